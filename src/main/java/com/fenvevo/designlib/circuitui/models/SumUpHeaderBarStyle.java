/*
 * Links each header bar style to a fixed integer attribute value and the drawable used as its
 * navigation icon.
 */
package com.fenvevo.designlib.circuitui.models;

import com.fenvevo.designlib.circuitui.R;

public enum SumUpHeaderBarStyle {
    Navigational(0, R.drawable.sumup_ic_arrow_left_24),
    Closable(1, R.drawable.sumup_ic_close_24),
    BackToHome(2, R.drawable.sumup_ic_home_24);

    /**
     * Values 0, 1 and 2 follow declaration order but are stored explicitly, so getAttributeValue
     * stays the same if constants are reordered.
     */
    private final int attributeValue;
    private final int navigationIcon;

    SumUpHeaderBarStyle(int attributeValue, int navigationIcon) {
        this.attributeValue = attributeValue;
        this.navigationIcon = navigationIcon;
    }

    public final int getAttributeValue() {
        return this.attributeValue;
    }

    public final int getNavigationIcon() {
        return this.navigationIcon;
    }
}
