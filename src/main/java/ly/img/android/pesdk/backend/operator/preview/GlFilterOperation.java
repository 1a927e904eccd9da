/*
 * Applies the filter selected in FilterSettings to an input texture by drawing into an offscreen
 * framebuffer, and handles lookup-table, hatch and duotone filters. bindStateHandler must run
 * before doOperation to supply the settings, and glSetup must first create the shape, the three
 * shader programs and both textures. doOperation compares the selected filter with the cached one
 * and uploads a new lookup bitmap when needed. It redraws only while the operation is flagged
 * dirty; otherwise it returns the framebuffer with its previous contents. A null selection or any
 * other filter type makes it return the input texture unchanged.
 */
package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Color;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.filter.FilterAssetHatch;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone;
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch;
import ly.img.android.pesdk.utils.MathUtils;

public class GlFilterOperation extends GlOperation {
    private GlShape shape;
    private GlProgram3DLut lutProgram;
    private GlProgramDuoTone duoToneProgram;
    private GlProgramHatch hatchProgram;
    private GlImageTexture lutTexture;
    private GlFrameBufferTexture frameBufferTexture;

    /**
     * Null until a supported filter is selected, and set back to null for unsupported ones; the
     * final return in doOperation depends on it.
     */
    private FilterAsset currentFilter = null;
    private FilterSettings filterSettings;


    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        lutProgram = new GlProgram3DLut();
        hatchProgram = new GlProgramHatch();
        duoToneProgram = new GlProgramDuoTone();
        // Holds the lookup table of the current lookup filter, replaced only when that filter
        // changes.
        lutTexture = new GlImageTexture();
        // Linear filtering makes each lookup blend neighbouring LUT cells instead of reading
        // a single cell.
        lutTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        // Created at stage size; doOperation resizes it to match the input before each redraw.
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTexture.setBehave(
                GLES20.GL_NEAREST,
                GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE
        );
    }

    @Override
    public GlTexture doOperation(GlTexture sourceInput) {
        FilterAsset newFilter = filterSettings.getFilter();

        // A null cache is always re-examined, so an unsupported selection is checked again on
        // every frame; equals decides whether a reselected asset counts as a change.
        if (currentFilter == null || !currentFilter.equals(newFilter)) {
            if (newFilter instanceof LutColorFilterAsset) {
                currentFilter = newFilter;
                LutColorFilterAsset lutColorFilterAsset = (LutColorFilterAsset) currentFilter;
                // The lookup bitmap is uploaded only when the filter changes, not on every redraw.
                lutTexture.setBitmap(lutColorFilterAsset.getLutBitmap());
                flagAsDirty();
            } else if (newFilter instanceof FilterAssetHatch || newFilter instanceof DuotoneFilterAsset) {
                currentFilter = newFilter;
                flagAsDirty();
            } else { // filter types not rendered by this operation pass the input through
                // With the cache cleared, no branch below draws anything and the input is returned
                // as it is.
                currentFilter = null;
            }
        }
        if (isDirty()) {
            // Matches the framebuffer to the input so the filtered output keeps the source
            // resolution.
            frameBufferTexture.changeSize(sourceInput);
            if (currentFilter instanceof LutColorFilterAsset) {
                LutColorFilterAsset lutColorFilterAsset = (LutColorFilterAsset) currentFilter;
                frameBufferTexture.startRecord();

                // Set before shape.enable so the enabled program fits whether the input is an
                // external texture or a regular one.
                lutProgram.setUseDynamicInput(sourceInput.isExternalTexture());
                shape.enable(lutProgram);
                // Texture size and the horizontal and vertical tile counts come from the asset and
                // tell the shader how lutTexture is tiled.
                lutProgram.setUniformTexRes(lutColorFilterAsset.getTextureSize());
                lutProgram.setUniformHTileCount(lutColorFilterAsset.getHorizontalTileCount());
                lutProgram.setUniformVTileCount(lutColorFilterAsset.getVerticalTileCount());
                // Intensity goes in as stored; the duotone branch rescales it first.
                lutProgram.setUniformIntensity(filterSettings.getIntensity());
                lutProgram.setUniformImage(sourceInput);
                lutProgram.setUniformLutTexture(lutTexture);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();

                frameBufferTexture.stopRecord();
            } else if (currentFilter instanceof FilterAssetHatch) {
                frameBufferTexture.startRecord();
                shape.enable(hatchProgram);
                // Hatch spacing grows with the smaller stage side: a 1080 x 1920 stage gives 1080
                // / 60 = 18, and integer division gives 0 when that side is under 60.
                int delta = Math.min(stageWidth, stageHeight) / 60;
                hatchProgram.setDelta(delta);
                // Width and height are the stage size, not the size of the input texture.
                hatchProgram.setWidth(stageWidth);
                hatchProgram.setHeight(stageHeight);
                hatchProgram.setUniformImage(sourceInput);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();
                frameBufferTexture.stopRecord();
            } else if (currentFilter instanceof DuotoneFilterAsset) {
                DuotoneFilterAsset duotoneFilterAsset = (DuotoneFilterAsset) currentFilter;
                // Colours are packed ARGB ints; each channel is split out and divided by 255f
                // below to give 0..1, so a red byte of 128 becomes about 0.502.
                int lightColor = duotoneFilterAsset.getLightColor();
                int darkColor = duotoneFilterAsset.getDarkColor();
                frameBufferTexture.startRecord();

                duoToneProgram.setUseDynamicInput(sourceInput.isExternalTexture());
                shape.enable(duoToneProgram);
                float intensity = filterSettings.getIntensity();
                // Rescales 0..1 to -1..1: intensity 0 gives -1, 0.5 gives 0 and 1 gives 1.
                float mappedIntensity = MathUtils.mapRange(intensity, 0, 1, -1, 1);
                duoToneProgram.setUniformIntensity(mappedIntensity);
                duoToneProgram.setUniformLight(
                        Color.red(lightColor) / 255f,
                        Color.green(lightColor) / 255f,
                        Color.blue(lightColor) / 255f,
                        Color.alpha(lightColor) / 255f
                );
                duoToneProgram.setUniformDark(
                        Color.red(darkColor) / 255f,
                        Color.green(darkColor) / 255f,
                        Color.blue(darkColor) / 255f,
                        Color.alpha(darkColor) / 255f
                );
                duoToneProgram.setUniformImage(sourceInput);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();

                frameBufferTexture.stopRecord();
            }

        }
        // The framebuffer is returned even on frames that do not redraw, and then still holds the
        // last drawn result.
        if (currentFilter != null) {
            return frameBufferTexture;
        }
        return sourceInput;
    }


    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        // Must run before doOperation, which reads filterSettings without a null check.
        filterSettings = stateHandler.getSettingsModel(FilterSettings.class);
    }

    /**
     * Delegates to the superclass; the filter callbacks in the event accessor and the
     * filter-change path in doOperation both call it.
     */
    @Override
    public void flagAsDirty() {
        super.flagAsDirty();
    }
}
