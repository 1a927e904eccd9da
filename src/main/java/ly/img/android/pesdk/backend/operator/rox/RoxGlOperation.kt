package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI

/**
 * This abstract class defines some specifics and useful function to create an rox operation.
 *
 *
 * You have to override the [doOperation] call.
 */
abstract class RoxGlOperation : RoxOperation() {

  /**
   * Set when any source answer in the current run is incomplete or flagAsIncomplete is called, and
   * cleared at the start of each run.
   */
  var isIncomplete: Boolean = false
    private set

  override fun setup() {
    // The result of glSetup is not used here.
    glSetup()
  }

  protected open fun glSetup(): Boolean {
    return true
  }

  /**
   *
   * DO NOT OVERRIDE THIS METHOD UNLESS YOU KNOW WHAT YOU'RE DOING
   *
   * Call this method to get the texture of a source object with given constraints.
   *
   * @param requestI the request that describes the wanted source
   * @return A gl texture that exists in memory as long as the operation is rendering, or null
   */
  override fun requestSourceAsTextureOrNull(requestI: RequestI): GlTexture? {
    return super.requestSourceAsTextureOrNull(requestI)
  }

  /**
   * DO NOT OVERRIDE THIS METHOD UNLESS YOU KNOW WHAT YOU'RE DOING
   *
   * With this method you can request a source object.
   * If the answer is not complete, this operation is flagged as incomplete.
   *
   * @param requestI the request object
   * @return the pointer to the source result
   */
  override fun requestSourceAnswer(requestI: RequestI): SourceResultI {
    val answer = super.requestSourceAnswer(requestI)
    if (!answer.isComplete) {
      isIncomplete = true
    }
    return answer
  }

  fun flagAsIncomplete() {
    isIncomplete = true
  }

  override fun doOperation(requested: Requested, result: ResultI) {
    // Cleared before the subclass runs, so a flag from a previous run never carries over.
    isIncomplete = false
    val texture: GlTexture? = doOperation(requested)
    // A null texture leaves any earlier result in place.
    if (texture != null) {
      result.result = texture
    }
    // The result counts as complete only if no source request or explicit flag in this run marked
    // it incomplete.
    result.isComplete = !isIncomplete
  }

  override fun toString(): String {
    return "RoxGlOperation{" +
        "id=" + this.javaClass.name +
        '}'.toString()
  }

  protected abstract fun doOperation(requested: Requested): GlTexture?

}
