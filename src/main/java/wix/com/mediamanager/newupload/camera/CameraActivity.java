/*
 * Camera screen that reads mediaType from the launching intent and shows a CameraController as its
 * entire content. It hands the captured item back to the caller as the activity result.
 */
package wix.com.mediamanager.newupload.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class CameraActivity extends AppCompatActivity {

    private CameraController cameraController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String mediaType = getIntent().getStringExtra("mediaType");

        boolean photos;
        boolean videos;

        // Only the exact strings Videos and Photos restrict capture. A null or any other value
        // enables both.
        if ("Videos".equals(mediaType)) {
            videos = true;
            photos = false;
        } else if ("Photos".equals(mediaType)) {
            videos = false;
            photos = true;
        } else {
            videos = true;
            photos = true;
        }
        cameraController = new CameraController(this, photos, videos, new FileCreator(this), _any -> {
            // When the controller reports an item, its map is copied into a HashMap extra named
            // item, RESULT_OK is set and the activity finishes.
            Intent intent = new Intent();
            intent.putExtra("item", new HashMap<>(_any));
            setResult(Activity.RESULT_OK, intent);
            finish();
            return null;
        }, 0, 0);

        setContentView(cameraController);
    }

    @Override
    protected void onDestroy() {
        // The controller's resources are freed before the superclass teardown runs.
        cameraController.releaseAllResources();
        cameraController = null;
        super.onDestroy();
    }
}
