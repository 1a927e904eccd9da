/*
 * Maps an index to a text field action: 0 is DONE, 1 is NEXT and 2 is SEND.
 */
package com.fenvevo.designlib.circuitui.models;

public abstract class SumUpTextFieldActionKt {

    public static final SumUpTextFieldAction getSumUpTextFieldActionFromIndex(int index) {
        if (index == 0) {
            return SumUpTextFieldAction.DONE;
        } else if (index == 1) {
            return SumUpTextFieldAction.NEXT;
        } else if (index == 2) {
            return SumUpTextFieldAction.SEND;
        } else {
            // Any other index, for example 3 or -1, falls back to DONE.
            return SumUpTextFieldAction.DONE;
        }
    }
}
