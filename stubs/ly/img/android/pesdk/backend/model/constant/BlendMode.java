// Stand-in for the img.ly photo editor's blend modes (not served).
package ly.img.android.pesdk.backend.model.constant;

public enum BlendMode { NORMAL, MULTIPLY, OVERLAY, SCREEN, LIGHTEN, SOFT_LIGHT, HARD_LIGHT, DARKEN, COLOR_BURN }
