/*
 * Converts an index to a contextual navigation style, with 1 selecting ICONS_ONLY.
 */
package com.fenvevo.designlib.circuitui.models;

public abstract class SumUpContextualNavigationStyleKt {

    public static final SumUpContextualNavigationStyle getSumUpContextualNavigationStyleFromIndex(int index) {
        if (index == 0) {
            return SumUpContextualNavigationStyle.NORMAL;
        } else if (index == 1) {
            return SumUpContextualNavigationStyle.ICONS_ONLY;
        } else {
            // Index 0 and any other value, for example 2, both give NORMAL.
            return SumUpContextualNavigationStyle.NORMAL;
        }
    }
}
