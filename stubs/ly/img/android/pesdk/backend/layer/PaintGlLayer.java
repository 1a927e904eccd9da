// Stand-in for the img.ly photo editor's paint layer (not served): the layer that draws BrushSettings' painting.
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.layer.base.GlLayerBase;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class PaintGlLayer extends GlLayerBase {
    public final StateHandler stateHandler;
    public final BrushSettings settings;

    public PaintGlLayer(StateHandler stateHandler, BrushSettings settings) {
        this.stateHandler = stateHandler;
        this.settings = settings;
    }
}
