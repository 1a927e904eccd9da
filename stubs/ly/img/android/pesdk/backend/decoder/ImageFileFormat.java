// Stand-in for the img.ly photo editor's image formats (not served).
package ly.img.android.pesdk.backend.decoder;

public enum ImageFileFormat { UNSUPPORTED, JPEG, PNG, GIF, WEBP }
