package com.fenvevo.designlib.circuitui.models

enum class SumUpTextFieldAction {
    DONE, NEXT, SEND,
}
