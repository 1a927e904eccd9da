// Stand-in for the img.ly photo editor's frame buffer texture (not served): a texture that draw calls are recorded into.
package ly.img.android.opengl.textures;

public class GlFrameBufferTexture extends GlTexture {
    public int minFilter, magFilter, wrap;
    private boolean recording;

    public GlFrameBufferTexture() {
        this(1, 1);
    }

    public GlFrameBufferTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setBehave(int minFilter, int magFilter, int wrap) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrap = wrap;
    }

    /** Takes the size of the given texture. */
    public void changeSize(GlTexture texture) {
        this.width = texture.getWidth();
        this.height = texture.getHeight();
    }

    public void startRecord() {
        startRecord(false, 0);
    }

    public void startRecord(boolean clear, int clearColor) {
        recording = true;
    }

    public void stopRecord() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
