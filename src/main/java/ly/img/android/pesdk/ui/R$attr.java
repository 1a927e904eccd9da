package ly.img.android.pesdk.ui;

/**
 * Attribute resource IDs. Each value must match the resource table built with the app, or theme
 * lookups resolve a different attribute or fail.
 */
public abstract class R$attr {
  public static int imgly_icon_color;

  public static int imgly_text_on_image_color;

  public static int imgly_thumb_handle_color;

  public static int imgly_thumb_handle_has_default_value;

  public static int imgly_thumb_handle_limit_reached_color;

  public static int imgly_time_line_range_color;

  public static int imgly_time_line_range_limit_reached_color;

  public static int imgly_time_line_selected_area_color;

  public static int imgly_tooltip_background_color;

  static {
    // Assigned when the class first initializes. The fields are not final, so they are read at run
    // time rather than compiled in.
    R$attr.imgly_icon_color = 2130969851;
    R$attr.imgly_text_on_image_color = 2130969871;
    R$attr.imgly_thumb_handle_color = 2130969873;
    R$attr.imgly_thumb_handle_has_default_value = 2130969874;
    R$attr.imgly_thumb_handle_limit_reached_color = 2130969875;
    R$attr.imgly_time_line_range_color = 2130969876;
    R$attr.imgly_time_line_range_limit_reached_color = 2130969877;
    R$attr.imgly_time_line_selected_area_color = 2130969878;
    R$attr.imgly_tooltip_background_color = 2130969879;
  }
}
