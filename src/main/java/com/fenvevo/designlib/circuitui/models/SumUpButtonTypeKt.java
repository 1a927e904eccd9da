/*
 * Maps an integer index to a button type through a chain of equality checks, with a fallback for
 * unknown indexes.
 */
package com.fenvevo.designlib.circuitui.models;

public abstract class SumUpButtonTypeKt {

    public static final SumUpButtonType getButtonTypeFromIndex(int index) {
        if (index == 0) {
            return SumUpButtonType.PRIMARY;
        } else if (index == 1) {
            return SumUpButtonType.SECONDARY;
        } else if (index == 2) {
            return SumUpButtonType.TERTIARY;
        } else if (index == 3) {
            return SumUpButtonType.CTA;
        }
        // Any index outside 0 to 3, such as -1 or 7, reaches here and yields PRIMARY.
        return SumUpButtonType.PRIMARY;
    }
}
