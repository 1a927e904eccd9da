// Stand-in for the img.ly photo editor's licensed features (not served).
package ly.img.android;

public enum Feature {
    BRUSH
}
