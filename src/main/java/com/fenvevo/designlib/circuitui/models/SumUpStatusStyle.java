/*
 * Defines six status styles, each pairing an integer attribute value with a theme attribute for
 * its content color and one for its background color.
 */
package com.fenvevo.designlib.circuitui.models;

import com.fenvevo.designlib.circuitui.R;

public enum SumUpStatusStyle {
    Confirm(0, R.attr.circuitUi_tokens_foreground_OnStrong, R.attr.circuitUi_tokens_background_Success_Strong),
    Neutral(1, R.attr.circuitUi_tokens_foreground_Normal, R.attr.circuitUi_tokens_background_Highlight),
    Notify(2, R.attr.circuitUi_tokens_foreground_OnStrong, R.attr.circuitUi_tokens_background_Warning_Strong),
    Alert(3, R.attr.circuitUi_tokens_foreground_OnStrong, R.attr.circuitUi_tokens_background_Danger_Strong),
    Promo(4, R.attr.circuitUi_tokens_foreground_OnStrong, R.attr.circuitUi_tokens_background_Promo_Strong),
    Special(5, R.attr.circuitUi_tokens_foreground_OnStrong, R.attr.circuitUi_tokens_background_Strong);

    /**
     * Values 0 to 5 follow declaration order from Confirm to Special.
     */
    private final int attributeValue;
    /**
     * A theme attribute ID; every style except Neutral uses the OnStrong foreground token with a
     * Strong background, while Neutral pairs the Normal foreground with the Highlight background.
     */
    private final int contentColor;
    /**
     * Background theme attribute; like contentColor it is an attribute ID that must be resolved
     * against a theme before it can be used as a color.
     */
    private final int colorAttributeRes;

    SumUpStatusStyle(int attributeValue, int contentColor, int colorAttributeRes) {
        this.attributeValue = attributeValue;
        this.contentColor = contentColor;
        this.colorAttributeRes = colorAttributeRes;
    }

    public final int getAttributeValue() {
        return attributeValue;
    }

    public final int getContentColor() {
        return contentColor;
    }

    public final int getColorAttributeRes() {
        return colorAttributeRes;
    }
}
