package com.fenvevo.designlib.circuitui;

/**
 * Resource ids of the Circuit UI components. The app links all resources into one table;
 * src/main/res/values/fenvevo.xml pins each id below with a public entry.
 */
public final class R {
  private R() {}

  public static final class attr {
    /** AppCompat's attribute, read through this class. */
    public static int actionBarSize = androidx.appcompat.R.attr.actionBarSize;
    public static int circuitUi_tokens_background_Accent = 0x7f010d00;
    public static int circuitUi_tokens_background_Danger_Strong = 0x7f010d01;
    public static int circuitUi_tokens_background_Highlight = 0x7f010d02;
    public static int circuitUi_tokens_background_Promo_Strong = 0x7f010d03;
    public static int circuitUi_tokens_background_Strong = 0x7f010d04;
    public static int circuitUi_tokens_background_Success_Strong = 0x7f010d05;
    public static int circuitUi_tokens_background_Transparent = 0x7f010d06;
    public static int circuitUi_tokens_background_Warning_Strong = 0x7f010d07;
    public static int circuitUi_tokens_border_Normal = 0x7f010d08;
    public static int circuitUi_tokens_foreground_Accent = 0x7f010d09;
    public static int circuitUi_tokens_foreground_Danger = 0x7f010d0a;
    public static int circuitUi_tokens_foreground_Normal = 0x7f010d0b;
    public static int circuitUi_tokens_foreground_OnStrong = 0x7f010d0c;
    public static int circuitUi_tokens_foreground_Success = 0x7f010d0d;
    public static int circuitUi_tokens_foreground_Warning = 0x7f010d0e;
    public static int sumupButtonHeightGiga = 0x7f010d0f;
    public static int sumupButtonHeightKilo = 0x7f010d10;
    public static int sumupButtonMaxWidth = 0x7f010d11;
    public static int sumupButtonSize = 0x7f010d12;
    public static int sumupButtonTextSize = 0x7f010d13;
    public static int sumupButtonType = 0x7f010d14;
    public static int sumupButtonWithExtraOptions = 0x7f010d15;
    public static int sumupHeaderBarActionItemEnabled = 0x7f010d16;
    public static int sumupHeaderBarActionItemIcon = 0x7f010d17;
    public static int sumupHeaderBarOverflowMenuItemIcon = 0x7f010d18;
    public static int sumupHeaderBarStyle = 0x7f010d19;
    public static int sumupHeaderBarSuperscriptTitle = 0x7f010d1a;
    public static int sumupHeaderBarTitle = 0x7f010d1b;
    public static int sumupHeaderBarTitleSuperscriptTitleStyle = 0x7f010d1c;

    private attr() {
    }
  }

  public static final class color {
    public static int sumup_btn_primary_text = 0x7f060d00;
    public static int sumup_btn_secondary_text = 0x7f060d01;
    public static int sumup_btn_tertiary_text = 0x7f060d02;
    public static int sumup_btn_cta_text = 0x7f060d03;

    private color() {
    }
  }

  public static final class dimen {
    public static int button_pressed_top_inset_spacing = 0x7f070d00;
    public static int button_min_width = 0x7f070d01;
    public static int button_icon_text_margin_giga = 0x7f070d02;
    public static int button_margin_giga = 0x7f070d03;
    public static int button_margin_kilo = 0x7f070d04;
    public static int circuit_ui_button_corner_radius = 0x7f070d05;
    public static int circuit_ui_button_corner_radius_kilo = 0x7f070d06;
    public static int sumup_header_bar_elevation = 0x7f070d07;
    public static int sumup_notification_toast_stroke_size = 0x7f070d08;
    public static int sumup_simple_toast_margin_bottom = 0x7f070d09;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int sumup_ic_chevron_down_24 = 0x7f080d00;
    public static int sumup_ic_arrow_left_24 = 0x7f080d01;
    public static int sumup_ic_close_24 = 0x7f080d02;
    public static int sumup_ic_home_24 = 0x7f080d03;
    public static int sumup_ic_close_16 = 0x7f080d04;
    public static int sumup_ic_confirm_24 = 0x7f080d05;
    public static int sumup_ic_info_24 = 0x7f080d06;
    public static int sumup_ic_notify_24 = 0x7f080d07;
    public static int sumup_ic_alert_24 = 0x7f080d08;
    public static int sumup_btn_primary_background = 0x7f080d09;
    public static int sumup_btn_secondary_background = 0x7f080d0a;
    public static int sumup_btn_tertiary_background = 0x7f080d0b;
    public static int sumup_btn_cta_background = 0x7f080d0c;
    public static int sumup_notification_toast_background = 0x7f080d0d;

    private drawable() {
    }
  }

  public static final class id {
    public static int tv_notification_toast_title = 0x7f0b0d00;
    public static int tv_notification_toast_description = 0x7f0b0d01;
    public static int iv_notification_toast_icon = 0x7f0b0d02;
    public static int item_title = 0x7f0b0d03;
    public static int item_description = 0x7f0b0d04;
    public static int radio_button = 0x7f0b0d05;
    public static int divider = 0x7f0b0d06;
    public static int notification_modal_image = 0x7f0b0d07;
    public static int notification_modal_title = 0x7f0b0d08;
    public static int notification_modal_description = 0x7f0b0d09;
    public static int sumup_notification_modal_positive_button = 0x7f0b0d0a;
    public static int sumup_notification_modal_negative_button = 0x7f0b0d0b;
    public static int navigation_icon = 0x7f0b0d0c;
    public static int chevron_navigation_icon = 0x7f0b0d0d;
    public static int home_navigation_icon = 0x7f0b0d0e;
    public static int action_item = 0x7f0b0d0f;
    public static int overflow_menu_item = 0x7f0b0d10;
    public static int title_text = 0x7f0b0d11;
    public static int superscript_title_text = 0x7f0b0d12;

    private id() {
    }
  }

  public static final class layout {
    public static int sumup_notification_toast = 0x7f0e0d00;
    public static int sumup_radio_button_list_item = 0x7f0e0d01;
    public static int sumup_header_bar = 0x7f0e0d02;
    public static int sumup_notification_modal_hotizontal = 0x7f0e0d03;
    public static int sumup_notification_modal_vertical = 0x7f0e0d04;
    public static int sumup_notification_modal_horizontal_destructive = 0x7f0e0d05;
    public static int sumup_notification_modal_vertical_destructive = 0x7f0e0d06;

    private layout() {
    }
  }

  public static final class style {
    public static int SumUpTextBody = 0x7f150d00;
    public static int SumUpTextHeadline_4 = 0x7f150d01;
    public static int CircuitUITheme = 0x7f150d02;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] SumUpButton = { attr.sumupButtonSize, attr.sumupButtonType, attr.sumupButtonWithExtraOptions };
    public static int SumUpButton_sumupButtonSize = 0;
    public static int SumUpButton_sumupButtonType = 1;
    public static int SumUpButton_sumupButtonWithExtraOptions = 2;
    public static int[] SumUpHeaderBar = { attr.sumupHeaderBarActionItemEnabled, attr.sumupHeaderBarActionItemIcon, attr.sumupHeaderBarOverflowMenuItemIcon, attr.sumupHeaderBarStyle, attr.sumupHeaderBarSuperscriptTitle, attr.sumupHeaderBarTitle, attr.sumupHeaderBarTitleSuperscriptTitleStyle };
    public static int SumUpHeaderBar_sumupHeaderBarActionItemEnabled = 0;
    public static int SumUpHeaderBar_sumupHeaderBarActionItemIcon = 1;
    public static int SumUpHeaderBar_sumupHeaderBarOverflowMenuItemIcon = 2;
    public static int SumUpHeaderBar_sumupHeaderBarStyle = 3;
    public static int SumUpHeaderBar_sumupHeaderBarSuperscriptTitle = 4;
    public static int SumUpHeaderBar_sumupHeaderBarTitle = 5;
    public static int SumUpHeaderBar_sumupHeaderBarTitleSuperscriptTitleStyle = 6;

    private styleable() {
    }
  }
}
