/*
 * Runs a chain of GL operations over a texture, each step taking the previous step's output, with
 * every operation sized to the fixed stage dimensions. setGlOperation replaces the whole chain.
 * Old operations are unregistered from the state handler's settings events before the set is
 * cleared. New ones are created by reflection, then bound, sized and registered in that order.
 */
package ly.img.android.pesdk.backend.operator.preview

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.CallSet

class GlOperator(private val stateHandler: StateHandler,
                 private val stageWidth: Int,
                 private val stageHeight: Int)
  : GlOperation.Callback {

  private val operations: CallSet<GlOperation> = object : CallSet<GlOperation>() {}

  fun render(texture: GlTexture?, alpha: Boolean): GlTexture? {
    var lastTexture = texture
    for (operation in operations) {
      // Only screen operations receive the alpha flag; an empty chain returns the input texture
      // unchanged.
      if (operation is GlScreenOperation) {
        lastTexture = operation.render(lastTexture, alpha)
      } else {
        lastTexture = operation.render(lastTexture)
      }
    }
    return lastTexture
  }

  fun setGlOperation(vararg glOperations: Class<*>) {
    for (operation in operations) {
      stateHandler.unregisterSettingsEventListener(operation)
    }
    operations.clear()
    for (operationClass in glOperations) {
      val operation: GlOperation
      try {
        // Each class needs an accessible no-argument constructor. Reflection failures are rethrown
        // unchecked, so operations added before the failure stay in the chain.
        operation = operationClass.newInstance() as GlOperation
      } catch (e: InstantiationException) {
        throw RuntimeException(e)
      } catch (e: IllegalAccessException) {
        throw RuntimeException(e)
      }

      add(operation)
    }

  }

  private fun add(operation: GlOperation) {
    operation.bindStateHandler(stateHandler)
    operation.setSize(stageWidth, stageHeight)
    operation.setCallback(this)
    stateHandler.registerSettingsEventListener(operation)
    operations.add(operation)
  }


  override fun onDirtyFlag(operation: GlOperation) {

  }

}
