// Stand-in for the img.ly photo editor's GL shape (not served): vertex data for a draw call.
package ly.img.android.opengl.canvas;

import ly.img.android.opengl.programs.GlProgram;

public class GlShape {
    public static final float[] FILL_VIEWPORT_VERTICES_DATA = {-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f};
    private float[] vertices;
    private GlProgram enabled;

    public GlShape(float[] vertices, boolean isStatic) {
        this.vertices = vertices.clone();
    }

    public void updateVerticesData(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public float[] getVertices() {
        return vertices;
    }

    public void enable(GlProgram program) {
        enabled = program;
        program.use();
    }

    public void disable() {
        enabled = null;
    }
}
