package com.alrolio.nativecomponents.scaleview

interface AnimationListener {
    fun onAnimationEnd() {}
}
