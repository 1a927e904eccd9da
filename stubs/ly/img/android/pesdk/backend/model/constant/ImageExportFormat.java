// Stand-in for the img.ly photo editor's export formats (not served).
package ly.img.android.pesdk.backend.model.constant;

public enum ImageExportFormat { AUTO, JPEG, PNG, WEBP }
