// Stand-in for the img.ly photo editor's UI layer base (not served): keeps the last transformation it was told of.
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.state.EditorShowState;

public abstract class UILayer implements LayerI {
    protected EditorShowState showState;

    public void onTransformationUpdated(EditorShowState showState) {
        this.showState = showState;
    }
}
