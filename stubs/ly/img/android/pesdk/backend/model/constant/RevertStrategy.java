// Stand-in for the img.ly photo editor's revert strategies (not served).
package ly.img.android.pesdk.backend.model.constant;

public enum RevertStrategy { NONE, PRIMITIVE, REVERTIBLE_INTERFACE }
