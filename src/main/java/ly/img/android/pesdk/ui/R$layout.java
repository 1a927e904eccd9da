package ly.img.android.pesdk.ui;

/**
 * Layout resource IDs for inflation. A value out of step with the packaged resources inflates a
 * different layout or throws Resources.NotFoundException.
 */
public abstract class R$layout {
  public static int imgly_activity_photo_editor;

  public static int imgly_list_item_activatable_option;

  public static int imgly_list_item_color;

  public static int imgly_list_item_color_pipette;

  public static int imgly_list_item_folder;

  public static int imgly_list_item_option;

  public static int imgly_list_item_quick_option;

  public static int imgly_list_item_space;

  public static int imgly_list_item_tool;

  public static int imgly_panel_tool_color;

  public static int imgly_panel_tool_menu;

  public static int imgly_popup_activity_spinner;

  public static int imgly_popup_confirm_dialog;

  public static int imgly_popup_error_dialog;

  public static int imgly_widget_actionbar;

  public static int imgly_widget_actionbar_tabs;

  public static int imgly_widget_actionbar_title;

  public static int imgly_widget_color_picker;

  public static int imgly_widget_slider;

  static {
    // Numbering skips values between entries, such as 2131624028 followed by 2131624030. An ID
    // cannot be computed by adding to a neighbour, so use the named field.
    R$layout.imgly_activity_photo_editor = 2131624028;
    R$layout.imgly_list_item_activatable_option = 2131624030;
    R$layout.imgly_list_item_color = 2131624032;
    R$layout.imgly_list_item_color_pipette = 2131624033;
    R$layout.imgly_list_item_folder = 2131624039;
    R$layout.imgly_list_item_option = 2131624044;
    R$layout.imgly_list_item_quick_option = 2131624047;
    R$layout.imgly_list_item_space = 2131624048;
    R$layout.imgly_list_item_tool = 2131624053;
    R$layout.imgly_panel_tool_color = 2131624058;
    R$layout.imgly_panel_tool_menu = 2131624064;
    R$layout.imgly_popup_activity_spinner = 2131624075;
    R$layout.imgly_popup_confirm_dialog = 2131624077;
    R$layout.imgly_popup_error_dialog = 2131624078;
    R$layout.imgly_widget_actionbar = 2131624079;
    R$layout.imgly_widget_actionbar_tabs = 2131624081;
    R$layout.imgly_widget_actionbar_title = 2131624082;
    R$layout.imgly_widget_color_picker = 2131624083;
    R$layout.imgly_widget_slider = 2131624084;
  }
}
