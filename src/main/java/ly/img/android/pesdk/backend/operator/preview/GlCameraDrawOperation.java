/*
 * Draws the input texture over the whole viewport as one quad, and can draw it into a framebuffer.
 * glSetup must run before doOperation, because it creates the shape and shader program that
 * doOperation uses. Each call resets the quad's positions to the full -1..1 range, uploads them,
 * configures the program for an external or a normal texture, and draws a four-vertex triangle
 * strip. The result is the framebuffer when recording was requested, and null otherwise.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class GlCameraDrawOperation extends GlScreenOperation {

    private GlShape cameraShape;
    private GlProgramShapeDraw shapeDrawProgram;
    private float[] shape = new float[8];
    /**
     * Interleaved per vertex as x, y, u, v, in strip order: top-left, bottom-left, top-right,
     * bottom-right; u and v each span 0..1.
     */
    private float[] coordinates = new float[]{
            -1f, 1f, 0f, 0f,
            -1f, -1f, 0f, 1f,
            1f, 1f, 1f, 0f,
            1f, -1f, 1f, 1f
    };

    @Override
    protected void glSetup() {
        cameraShape = new GlShape(coordinates, false);
        shapeDrawProgram = new GlProgramShapeDraw();
    }


    @Override
    public GlTexture doOperation(GlTexture image, boolean recordIntoFrameBuffer,
                                 GlFrameBufferTexture frameBuffer) {
        if (recordIntoFrameBuffer) {
            frameBuffer.startRecord();
        }
        shapeDrawProgram.setProgramConfig(image.isExternalTexture());
        // Holds corner positions as x, y pairs; only indices 4 and 5, the top-right corner (1, 1),
        // are read back below.
        shape[0] = -1f;
        shape[1] = 1f;
        shape[2] = -1f;
        shape[3] = -1f;
        shape[4] = 1f;
        shape[5] = 1f;
        shape[6] = 1f;
        shape[7] = -1f;

        // Writes only the position slots 0-1, 4-5, 8-9 and 12-13 of the interleaved array; the
        // texture coordinates in the other slots keep their initial values.
        coordinates[0] = -1f;
        coordinates[1] = 1f;
        coordinates[4] = -1f;
        coordinates[5] = -1f;
        coordinates[8] = shape[4];
        coordinates[9] = shape[5];
        coordinates[12] = 1f;
        coordinates[13] = -1f;

        // Vertex data must be uploaded before enable and the draw, or the strip uses whatever
        // positions were uploaded last.
        cameraShape.updateVerticesData(coordinates);
        cameraShape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(image);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        cameraShape.disable();
        if (recordIntoFrameBuffer) {
            frameBuffer.stopRecord();
            return frameBuffer;
        }
        // Without recording, the quad is drawn into whatever target is currently bound, so there
        // is no texture to return.
        return null;
    }

    /**
     * Reads no settings, so nothing is taken from the state handler.
     */
    @Override
    public void bindStateHandler(StateHandler stateHandler) {
    }

}
