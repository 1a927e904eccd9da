// Stand-in for the img.ly photo editor's ColorPipetteItem (not served): the swatch that takes the colour under the pipette.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.R;

public class ColorPipetteItem extends ColorItem {
    private float pipettePositionX, pipettePositionY;

    public ColorPipetteItem(int nameRes) {
        super(nameRes, new ColorAsset(0));
    }

    protected ColorPipetteItem(Parcel in) {
        super(in);
    }

    public void setPipettePositionX(float x) {
        pipettePositionX = x;
    }

    public void setPipettePositionY(float y) {
        pipettePositionY = y;
    }

    public float getPipettePositionX() {
        return pipettePositionX;
    }

    public float getPipettePositionY() {
        return pipettePositionY;
    }

    public void setColor(int color) {
        this.color = new ColorAsset(color);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_color_pipette;
    }

    public static final Creator<ColorPipetteItem> CREATOR = new Creator<ColorPipetteItem>() {
        public ColorPipetteItem createFromParcel(Parcel in) {
            return new ColorPipetteItem(in);
        }

        public ColorPipetteItem[] newArray(int size) {
            return new ColorPipetteItem[size];
        }
    };
}
