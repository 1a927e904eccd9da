package com.alrolio.nativecomponents.scaleview.utils

enum class ScrollDirection {
    UP, DOWN
}
