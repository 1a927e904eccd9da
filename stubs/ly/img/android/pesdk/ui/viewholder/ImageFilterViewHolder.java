// Stand-in for the img.ly photo editor's ImageFilter row (not served): a default row that shows the intensity of the selected
// ImageFilter as its progress.
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.FilterSettings;

@Keep
public class ImageFilterViewHolder extends DefaultViewHolder {
    public float intensity;

    @Keep
    public ImageFilterViewHolder(View itemView) {
        super(itemView);
    }

    protected void onValueChanged(FilterSettings settings) {
        intensity = settings.getIntensity();
        contentHolder.setActivated(contentHolder.isSelected() && intensity > 0f);
    }
}
