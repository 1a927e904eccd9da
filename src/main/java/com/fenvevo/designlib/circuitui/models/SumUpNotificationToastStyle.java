/*
 * Describes four notification toast styles, each holding an integer attribute value, an icon
 * drawable and a theme attribute for its highlight color.
 */
package com.fenvevo.designlib.circuitui.models;

import com.fenvevo.designlib.circuitui.R;

public enum SumUpNotificationToastStyle {
    Confirm(0, R.drawable.sumup_ic_confirm_24, R.attr.circuitUi_tokens_foreground_Success),
    Neutral(1, R.drawable.sumup_ic_info_24, R.attr.circuitUi_tokens_foreground_Accent),
    Notify(2, R.drawable.sumup_ic_notify_24, R.attr.circuitUi_tokens_foreground_Warning),
    Alert(3, R.drawable.sumup_ic_alert_24, R.attr.circuitUi_tokens_foreground_Danger);

    /**
     * Values 0 to 3 follow declaration order from Confirm to Alert and are stored apart from
     * ordinal().
     */
    private final int attributeValue;
    private final int notificationIcon;
    /**
     * Holds a theme attribute ID, not a color, so it must be resolved against a theme to get the
     * actual color; for Alert this is the Danger foreground token.
     */
    private final int highlightColorAttrRes;

    SumUpNotificationToastStyle(int attributeValue, int notificationIcon, int highlightColorAttrRes) {
        this.attributeValue = attributeValue;
        this.notificationIcon = notificationIcon;
        this.highlightColorAttrRes = highlightColorAttrRes;
    }

    public final int getAttributeValue() {
        return attributeValue;
    }

    public final int getNotificationIcon() {
        return notificationIcon;
    }

    public final int getHighlightColorAttrRes() {
        return highlightColorAttrRes;
    }
}
