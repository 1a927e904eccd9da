/*
 * Registers RNViewfinderView with React Native, creating each instance from the ThemedReactContext
 * its camera binding requires.
 */
package wix.com.mediamanager.newupload

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

class RNViewfinderViewManager : SimpleViewManager<RNViewfinderView>() {

  override fun getName() = "RNViewfinderView"

  override fun createViewInstance(reactContext: ThemedReactContext) = RNViewfinderView(reactContext)
}
