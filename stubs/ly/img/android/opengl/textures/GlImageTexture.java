// Stand-in for the img.ly photo editor's image texture (not served): a texture filled from a Bitmap.
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;

public class GlImageTexture extends GlTexture {
    public int filter, wrap;
    private Bitmap bitmap;

    public void setBehave(int filter, int wrap) {
        this.filter = filter;
        this.wrap = wrap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
