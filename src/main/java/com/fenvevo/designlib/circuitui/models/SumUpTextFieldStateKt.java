/*
 * Maps an index to one of seven text field states in the order DEFAULT, FOCUSED, READ_ONLY,
 * DISABLED, ERROR, CONFIRM, WARNING.
 */
package com.fenvevo.designlib.circuitui.models;

public abstract class SumUpTextFieldStateKt {

    public static final SumUpTextFieldState getSumUpTextFieldStateFromIndex(int index) {
        switch (index) {
            case 0:
                return SumUpTextFieldState.DEFAULT;
            case 1:
                return SumUpTextFieldState.FOCUSED;
            case 2:
                return SumUpTextFieldState.READ_ONLY;
            case 3:
                return SumUpTextFieldState.DISABLED;
            case 4:
                return SumUpTextFieldState.ERROR;
            case 5:
                return SumUpTextFieldState.CONFIRM;
            case 6:
                return SumUpTextFieldState.WARNING;
            // Indexes outside 0 to 6, such as 7, return DEFAULT, so an unknown value cannot be
            // told apart from index 0.
            default:
                return SumUpTextFieldState.DEFAULT;
        }
    }
}
