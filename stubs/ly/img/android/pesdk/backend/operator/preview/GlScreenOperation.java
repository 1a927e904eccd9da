// Stand-in for the img.ly photo editor's screen operation base (not served): draws to the screen, or into a frame buffer
// when the result must keep alpha.
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlScreenOperation extends GlOperation {
    private GlFrameBufferTexture frameBuffer;

    public abstract GlTexture doOperation(GlTexture texture, boolean recordIntoFrameBuffer, GlFrameBufferTexture frameBuffer);

    @Override
    public GlTexture doOperation(GlTexture texture) {
        return render(texture, true);
    }

    public GlTexture render(GlTexture texture, Boolean alpha) {
        if (texture == null) return null;
        setupOnce();
        if (frameBuffer == null) frameBuffer = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBuffer.changeSize(texture);
        return doOperation(texture, alpha, frameBuffer);
    }
}
