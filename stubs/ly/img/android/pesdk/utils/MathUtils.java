// Stand-in for the img.ly photo editor's MathUtils (not served).
package ly.img.android.pesdk.utils;

public class MathUtils {
    /** Maps value linearly from [inStart, inEnd] to [outStart, outEnd]. */
    public static float mapRange(float value, float inStart, float inEnd, float outStart, float outEnd) {
        return outStart + (value - inStart) * (outEnd - outStart) / (inEnd - inStart);
    }
}
