/*
 * Resolves a React Native view tag to a native view of a required class and passes it to a task
 * once the view is about to draw. Any failure is reported through the transition listener's
 * onError.
 */
package com.alrolio.nativecomponents.scaleview

import android.view.View
import android.view.ViewGroup

import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIManagerModule
import com.alrolio.nativecomponents.scaleview.sharedelement.SharedElementDelegate
import com.alrolio.nativecomponents.scaleview.utils.ReactHacks
import com.alrolio.utilities.ViewUtils

class ReactViewHelper(private val uiManager: UIManagerModule) {


    /**
     * If the resolved view is not of clazz, it is cast to ViewGroup and searched for a child of
     * that class. A null hierarchy manager, no matching child, or an IllegalViewOperationException
     * each end in onError, and the task is not run.
     */
    fun <T : View> performOnView(nativeViewId: Int, listener: SharedElementDelegate.TransitionListener, clazz: Class<T>, onViewFound: Task<T>) {
        val viewHierarchy: NativeViewHierarchyManager? = ReactHacks.getNativeViewHierarchyManager(uiManager)
        if (viewHierarchy == null) {
            listener.onError()
            return
        }
        try {
            var view: View? = viewHierarchy.resolveView(nativeViewId)
            if (!clazz.isAssignableFrom(view!!.javaClass)) {
                view = ViewUtils.findChildByClass(view as ViewGroup, clazz)
            }
            if (view == null) {
                listener.onError()
                return
            }
            // Any running animation is cleared and the task is deferred to pre-draw, so the task
            // gets a laid-out view with no animation in progress.
            view.clearAnimation()
            ViewUtils.runOnPreDraw(view) { onViewFound.run(clazz.cast(view)) }
        } catch (e: IllegalViewOperationException) {
            e.printStackTrace()
            listener.onError()
        }

    }
}
