/*
 * Applies a clarity adjustment on the GPU and writes the result into a frame buffer texture that
 * is reused across calls and returned. The source is requested for the same region, and the
 * request is recycled at once. The shader gets the reciprocal pixel size, the clarity value and a
 * colour matrix that lowers saturation and raises contrast in proportion to clarity.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.manager.stateHandlerResolve
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

/**
 * This operation applies the clarity adjustment, combined with a slight saturation and contrast change.
 */
class RoxClarityOperation : RoxGlOperation() {

  private val clarityProgram: GlProgramClarity by SetupInit { GlProgramClarity() }
  private val frameBufferTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }
  private val adjustmentSettings: ColorAdjustmentSettings by stateHandlerResolve()
  private val colorMatrix = ColorMatrix()

  override val estimatedMemoryConsumptionFactor = 1f

  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override fun doOperation(requested: Requested): GlTexture? {
    val sourceRequest = Request.generateSourceRequest(requested)
    val inputTexture = requestSourceAsTexture(sourceRequest)
    sourceRequest.recycle()

    // Early exit
    val getSharpness = adjustmentSettings.clarity
    // With zero clarity the source texture is returned as is, and no frame buffer pass is drawn.
    if (getSharpness == 0f) return inputTexture

    val texture = frameBufferTexture
    texture.changeSize(inputTexture)
    try {
      texture.startRecord(true, 0)
      val clarity = adjustmentSettings.clarity

      clarityProgram.apply {
        use()
        setUniformImage(inputTexture)
        setUniformPixelDimension(1F / requested.width, 1F / requested.height)
        setUniformClarity(clarity)

        colorMatrix.apply {
          // Resetting first keeps earlier matrices from piling up. For clarity 0.5, saturation is
          // changed by -0.15 and contrast by 0.05.
          reset()
          postConcat(ColorMatrixUtils.generateSaturationMatrix(-0.3f * clarity))
          postConcat(ColorMatrixUtils.generateContrastMatrix(0.1f * clarity))
        }
        setAndroidColorMatrix(colorMatrix)

        blitToViewPort()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      texture.stopRecord()
    }
    return frameBufferTexture
  }
}
