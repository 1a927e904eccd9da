// Stand-in for the img.ly photo editor's shape draw program (not served).
package ly.img.android.opengl.programs;

public class GlProgramShapeDraw extends GlProgram {
    public void setProgramConfig(boolean externalTexture) {
        setUseDynamicInput(externalTexture);
    }
}
