/*
 * Connects a React image view to the gesture handler. The transformer is installed even for a null
 * view, but isInitialized turns true only once the image's current scale type is replaced by one
 * from ScaleTypeFactory.
 */
package com.alrolio.nativecomponents.scaleview

import com.facebook.react.views.image.ReactImageView
import com.alrolio.nativecomponents.scaleview.gestures.GestureHandler
import com.alrolio.nativecomponents.scaleview.gestures.scale.types.ScaleTypeFactory
import com.alrolio.nativecomponents.scaleview.gestures.transformers.ReactImageViewTransformer

class ScaleViewInitializer(private val gestureHandler: GestureHandler, private val verticalScrollListener: OnVerticalScrollListener) {

    var isInitialized: Boolean = false
        private set

    fun init(view: ReactImageView?) {
        gestureHandler.setViewTransformer(ReactImageViewTransformer(view, verticalScrollListener))

        // Without a hierarchy or a current scale type, nothing is replaced and isInitialized keeps
        // its value.
        view?.hierarchy?.run {
            actualImageScaleType?.let {
                actualImageScaleType = ScaleTypeFactory.create(it)
                isInitialized = true
            }
        }
    }
}
