package com.alrolio.nativecomponents.scaleview.utils

import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIManagerModule

object ReactHacks {

    /**
     * The registry of the native views by React tag that the UI manager owns.
     */
    fun getNativeViewHierarchyManager(uiManager: UIManagerModule): NativeViewHierarchyManager? =
        uiManager.nativeViewHierarchyManager
}
