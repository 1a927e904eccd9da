// Stand-in for the img.ly photo editor's EditorSDKResult (not served): reads the editor's result
// intent.
package ly.img.android.pesdk.backend.model;

import android.content.Intent;
import android.net.Uri;

public class EditorSDKResult {
    public static final String SOURCE_URI = "SOURCE_IMAGE_URI";
    public static final String RESULT_URI = "RESULT_IMAGE_URI";
    private final Intent intent;

    public EditorSDKResult(Intent intent) {
        this.intent = intent;
    }

    public Uri getSourceUri() {
        return intent.getParcelableExtra(SOURCE_URI);
    }

    public Uri getResultUri() {
        return intent.getParcelableExtra(RESULT_URI);
    }
}
