// Stand-in for the img.ly photo editor's preview operation base (not served): one step of the preview chain, set up on first
// render and redrawn while dirty.
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public abstract class GlOperation {
    protected int stageWidth, stageHeight;
    private boolean dirty = true;
    private boolean isSetup = false;
    private Callback callback;

    protected void glSetup() {
    }

    public abstract GlTexture doOperation(GlTexture texture);

    public abstract void bindStateHandler(StateHandler stateHandler);

    public void flagAsDirty() {
        dirty = true;
        if (callback != null) callback.onDirtyFlag(this);
    }

    public boolean isDirty() {
        return dirty;
    }

    protected void setupOnce() {
        if (!isSetup) {
            isSetup = true;
            glSetup();
        }
    }

    public GlTexture render(GlTexture texture) {
        if (texture == null) return null;
        setupOnce();
        GlTexture result = doOperation(texture);
        dirty = false;
        return result;
    }

    public void setSize(int width, int height) {
        stageWidth = width;
        stageHeight = height;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDirtyFlag(GlOperation operation);
    }
}
