// Stand-in for the img.ly photo editor's id item (not served): a list item with a string id that names its asset.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;

public abstract class AbstractIdItem extends AbstractItem {
    protected String id;

    public AbstractIdItem(String id, int strId, ImageSource thumbnail) {
        super(strId, thumbnail);
        this.id = id;
    }

    protected AbstractIdItem(String id, String name, ImageSource thumbnail) {
        super(name, thumbnail);
        this.id = id;
    }

    protected AbstractIdItem(Parcel in) {
        super(in);
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    /** The asset with this item's id. */
    public AbstractAsset getData(ConfigMap configMap) {
        return configMap.get(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }
}
