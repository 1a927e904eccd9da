// Stand-in for the img.ly photo editor's AutoRotateImageSource (not served): an ImageSourceView that the editor turns with the
// screen; here it shows its source upright.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class AutoRotateImageSource extends ImageSourceView {
    public AutoRotateImageSource(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
