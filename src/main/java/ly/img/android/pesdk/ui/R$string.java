package ly.img.android.pesdk.ui;

/**
 * String resource IDs. The text is resolved per locale at run time through Resources or
 * Context.getString, so one ID serves every translation.
 */
public abstract class R$string {
  public static int pesdk_common_button_redo;

  public static int pesdk_common_button_undo;

  public static int pesdk_common_remove_bg;

  public static int pesdk_common_title_aquamarinColor;

  public static int pesdk_common_title_blackColor;

  public static int pesdk_common_title_blueColor;

  public static int pesdk_common_title_goldColor;

  public static int pesdk_common_title_grayColor;

  public static int pesdk_common_title_greenColor;

  public static int pesdk_common_title_lightBlueColor;

  public static int pesdk_common_title_oliveColor;

  public static int pesdk_common_title_orangeColor;

  public static int pesdk_common_title_orchidColor;

  public static int pesdk_common_title_pinkColor;

  public static int pesdk_common_title_pipettableColor;

  public static int pesdk_common_title_purpleColor;

  public static int pesdk_common_title_redColor;

  public static int pesdk_common_title_transparentColor;

  public static int pesdk_common_title_whiteColor;

  public static int pesdk_common_title_yellowColor;

  public static int pesdk_editor_compositionToShort_cancel;

  public static int pesdk_editor_compositionToShort_ok;

  public static int pesdk_editor_goto_settings_cancel;

  public static int pesdk_editor_goto_settings_message;

  public static int pesdk_editor_goto_settings_ok;

  public static int pesdk_editor_goto_settings_title;

  public static int pesdk_editor_text_closeImageEditorAlert;

  public static int pesdk_editor_text_closeVideoEditorAlert;

  public static int pesdk_editor_text_compositionTooShort;

  public static int pesdk_editor_text_exportProgress;

  public static int pesdk_editor_text_exportProgressUnknown;

  public static int pesdk_editor_text_loadProgressUnknown;

  public static int pesdk_editor_text_somethingWentWrongAlert;

  public static int pesdk_editor_text_videoTooShortAlert;

  public static int pesdk_editor_title_compositionTooShort;

  public static int pesdk_editor_title_name;

  public static int pesdk_editor_title_somethingWentWrongAlert;

  public static int pesdk_editor_title_videoTooShortAlert;

  public static int pesdk_editor_write_permission_denied;

  static {
    // IDs follow name order with gaps: goldColor is 2132017755, two after blueColor at 2132017753.
    // Code must never compute one string ID from another.
    R$string.pesdk_common_button_redo = 2132017748;
    R$string.pesdk_common_button_undo = 2132017749;
    R$string.pesdk_common_remove_bg = 2132017750;
    R$string.pesdk_common_title_aquamarinColor = 2132017751;
    R$string.pesdk_common_title_blackColor = 2132017752;
    R$string.pesdk_common_title_blueColor = 2132017753;
    R$string.pesdk_common_title_goldColor = 2132017755;
    R$string.pesdk_common_title_grayColor = 2132017756;
    R$string.pesdk_common_title_greenColor = 2132017757;
    R$string.pesdk_common_title_lightBlueColor = 2132017758;
    R$string.pesdk_common_title_oliveColor = 2132017759;
    R$string.pesdk_common_title_orangeColor = 2132017760;
    R$string.pesdk_common_title_orchidColor = 2132017761;
    R$string.pesdk_common_title_pinkColor = 2132017762;
    R$string.pesdk_common_title_pipettableColor = 2132017763;
    R$string.pesdk_common_title_purpleColor = 2132017764;
    R$string.pesdk_common_title_redColor = 2132017765;
    R$string.pesdk_common_title_transparentColor = 2132017766;
    R$string.pesdk_common_title_whiteColor = 2132017767;
    R$string.pesdk_common_title_yellowColor = 2132017768;
    // Lookups by name through Resources.getIdentifier must match these field names exactly as
    // spelled.
    R$string.pesdk_editor_compositionToShort_cancel = 2132017774;
    R$string.pesdk_editor_compositionToShort_ok = 2132017775;
    R$string.pesdk_editor_goto_settings_cancel = 2132017776;
    R$string.pesdk_editor_goto_settings_message = 2132017777;
    R$string.pesdk_editor_goto_settings_ok = 2132017778;
    R$string.pesdk_editor_goto_settings_title = 2132017779;
    R$string.pesdk_editor_text_closeImageEditorAlert = 2132017781;
    R$string.pesdk_editor_text_closeVideoEditorAlert = 2132017782;
    R$string.pesdk_editor_text_compositionTooShort = 2132017783;
    // exportProgress and exportProgressUnknown are separate strings with separate IDs, and the
    // caller picks which one to show.
    R$string.pesdk_editor_text_exportProgress = 2132017784;
    R$string.pesdk_editor_text_exportProgressUnknown = 2132017785;
    R$string.pesdk_editor_text_loadProgressUnknown = 2132017787;
    R$string.pesdk_editor_text_somethingWentWrongAlert = 2132017788;
    R$string.pesdk_editor_text_videoTooShortAlert = 2132017789;
    R$string.pesdk_editor_title_compositionTooShort = 2132017791;
    R$string.pesdk_editor_title_name = 2132017793;
    R$string.pesdk_editor_title_somethingWentWrongAlert = 2132017794;
    R$string.pesdk_editor_title_videoTooShortAlert = 2132017795;
    R$string.pesdk_editor_write_permission_denied = 2132017796;
  }
}
