// Stand-in for the img.ly photo editor's Overlay row (not served): a default row that shows the intensity of the selected
// OverlayOverlay as its progress.
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.OverlaySettings;

@Keep
public class OverlayViewHolder extends DefaultViewHolder {
    public float intensity;

    @Keep
    public OverlayViewHolder(View itemView) {
        super(itemView);
    }

    protected void onValueChanged(OverlaySettings settings) {
        intensity = settings.getIntensity();
        contentHolder.setActivated(contentHolder.isSelected() && intensity > 0f);
    }
}
