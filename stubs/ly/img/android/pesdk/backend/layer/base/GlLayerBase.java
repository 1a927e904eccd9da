// Stand-in for the img.ly photo editor's GL layer base (not served): keeps the last world transformation it was told of.
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.state.EditorShowState;

public abstract class GlLayerBase implements LayerI {
    protected EditorShowState showState;

    public void onWorldTransformationChanged(EditorShowState showState) {
        this.showState = showState;
    }
}
