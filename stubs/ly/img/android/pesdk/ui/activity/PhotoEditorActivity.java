// Stand-in for the img.ly photo editor's editor screen (not served). The editor is a renderer and isn't rebuilt: this plain
// activity shows the source image with the accept and cancel buttons, and hands back an
// EditorSDKResult. With no tool to change the image, the result is the source itself unless the
// save settings ask to export always; then the source is written out again in the export format.
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.constant.ImageExportFormat;
import ly.img.android.pesdk.backend.model.constant.OutputMode;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;

public class PhotoEditorActivity extends Activity implements StateHandler.Holder {
    private StateHandler stateHandler;
    protected ImageView imageView;

    @Override
    public StateHandler getStateHandler() {
        return stateHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsList settings = getIntent().getParcelableExtra(PhotoEditorBuilder.SETTINGS_LIST);
        stateHandler = new StateHandler(IMGLYProduct.PESDK, settings != null ? settings : new SettingsList());
        stateHandler.getStateModel(UiStateMenu.class);
        stateHandler.registerSettingsEventListener(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(new CancelButton(this, null));
        bar.addView(new AcceptButton(this, null));
        imageView = new ImageView(this);
        root.addView(bar);
        root.addView(imageView);
        setContentView(root);

        Bitmap source = decode(getSource());
        stateHandler.getStateModel(LoadState.class).setSourceBroken(source == null);
        imageView.setImageBitmap(source);
    }

    private Uri getSource() {
        return stateHandler.getSettingsModel(LoadSettings.class).getSource();
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Save on the ground tool: hands back the result. */
    protected void onSaveClicked() {
        Uri source = getSource();
        Uri result = source;
        PhotoEditorSaveSettings save = stateHandler.getSettingsModel(PhotoEditorSaveSettings.class);
        Bitmap bitmap = decode(source);
        if (save.getOutputMode() != OutputMode.EXPORT_IF_NECESSARY && bitmap != null) {
            boolean png = save.getExportFormat() == ImageExportFormat.PNG;
            File dir = getExternalFilesDir(save.getOutputFolder());
            File out = new File(dir, save.getOutputName() + (png ? ".png" : ".jpg"));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
                result = Uri.fromFile(out);
            } catch (Exception e) {
                result = null;
            }
        }
        Intent data = new Intent();
        data.putExtra(EditorSDKResult.SOURCE_URI, source);
        data.putExtra(EditorSDKResult.RESULT_URI, result);
        setResult(result != null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    /** Close on the ground tool: ends without a result. */
    protected void onCloseClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        stateHandler.unregisterSettingsEventListener(this);
        super.onDestroy();
    }
}
