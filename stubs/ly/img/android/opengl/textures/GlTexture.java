// Stand-in for the img.ly photo editor's GL texture base (not served). The renderer isn't rebuilt: textures keep their
// size and state, and their GL calls go to android.opengl.GLES20.
package ly.img.android.opengl.textures;

public abstract class GlTexture {
    protected int width, height;

    public boolean isExternalTexture() {
        return false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
