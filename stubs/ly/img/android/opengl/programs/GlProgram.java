// Stand-in for the img.ly photo editor's GL program base (not served): keeps the uniforms a pass sets, so a pass can be
// checked without a GPU.
package ly.img.android.opengl.programs;

import java.util.HashMap;
import java.util.Map;

public abstract class GlProgram {
    public final Map<String, Object> uniforms = new HashMap<>();
    public boolean dynamicInput;

    protected void uniform(String name, Object value) {
        uniforms.put(name, value);
    }

    public void use() {
    }

    public void setUseDynamicInput(boolean dynamicInput) {
        this.dynamicInput = dynamicInput;
    }

    public void setUniformImage(ly.img.android.opengl.textures.GlTexture texture) {
        uniform("u_image", texture);
    }
}
