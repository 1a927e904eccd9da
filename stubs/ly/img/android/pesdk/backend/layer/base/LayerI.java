// Stand-in for the img.ly photo editor's layer interface (not served).
package ly.img.android.pesdk.backend.layer.base;

public interface LayerI {
}
