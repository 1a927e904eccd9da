// Stand-in for the img.ly photo editor's ColorMatrixUtils (not served): saturation and contrast
// matrices for android.graphics.ColorMatrix.
package ly.img.android.pesdk.utils;

import android.graphics.ColorMatrix;

public class ColorMatrixUtils {
    /** value 0 is identity; -1 gives grey, positive values raise saturation. */
    public static ColorMatrix generateSaturationMatrix(float value) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1f + value);
        return m;
    }

    /** value 0 is identity; scales around mid grey by (1 + value). */
    public static ColorMatrix generateContrastMatrix(float value) {
        float scale = 1f + value;
        float translate = (1f - scale) * 127.5f;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
    }
}
