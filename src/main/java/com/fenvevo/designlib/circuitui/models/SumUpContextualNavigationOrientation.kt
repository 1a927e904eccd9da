package com.fenvevo.designlib.circuitui.models

enum class SumUpContextualNavigationOrientation {
    HORIZONTAL, VERTICAL,
}
