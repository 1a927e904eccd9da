/*
 * Converts an index to a contextual navigation orientation: 0 gives HORIZONTAL and 1 gives
 * VERTICAL.
 */
package com.fenvevo.designlib.circuitui.models;

public abstract class SumUpContextualNavigationOrientationKt {

    public static final SumUpContextualNavigationOrientation getSumUpContextualNavigationOrientationFromIndex(int index) {
        if (index == 0) {
            return SumUpContextualNavigationOrientation.HORIZONTAL;
        } else if (index == 1) {
            return SumUpContextualNavigationOrientation.VERTICAL;
        } else {
            // Every other index, negative or above 1, defaults to HORIZONTAL, the same result as
            // index 0.
            return SumUpContextualNavigationOrientation.HORIZONTAL;
        }
    }
}
