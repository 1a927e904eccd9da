/*
 * Pairs each button variant with a text color resource and a background drawable resource, fixed
 * at construction and read through two getters.
 */
package com.fenvevo.designlib.circuitui.models;

import com.fenvevo.designlib.circuitui.R;

public enum SumUpButtonType {
    /**
     * Declaration order (ordinals 0 to 3) matches the indexes that getButtonTypeFromIndex maps,
     * though that mapping uses explicit checks, not ordinal().
     */
    PRIMARY(R.color.sumup_btn_primary_text, R.drawable.sumup_btn_primary_background),
    SECONDARY(R.color.sumup_btn_secondary_text, R.drawable.sumup_btn_secondary_background),
    TERTIARY(R.color.sumup_btn_tertiary_text, R.drawable.sumup_btn_tertiary_background),
    CTA(R.color.sumup_btn_cta_text, R.drawable.sumup_btn_cta_background);

    private final int textColorRes;
    private final int backgroundDrawableRes;

    SumUpButtonType(int textColorRes, int backgroundDrawableRes) {
        this.textColorRes = textColorRes;
        this.backgroundDrawableRes = backgroundDrawableRes;
    }

    public final int getBackgroundDrawableRes() {
        return backgroundDrawableRes;
    }

    public final int getTextColorRes() {
        return textColorRes;
    }
}
