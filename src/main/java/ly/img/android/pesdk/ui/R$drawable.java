package ly.img.android.pesdk.ui;

/**
 * Drawable resource IDs. A value out of step with the packaged resource table loads a different
 * image or throws Resources.NotFoundException.
 */
public abstract class R$drawable {
  /**
   * These fields are not constant expressions, so they cannot serve as switch case labels; compare
   * with if/else instead.
   */
  public static int imgly_icon_add;

  public static int imgly_icon_bgremoval;

  public static int imgly_icon_cancel;

  public static int imgly_icon_confirm;

  public static int imgly_icon_default_color_bg;

  public static int imgly_icon_delete;

  public static int imgly_icon_edit;

  public static int imgly_icon_horizontal_flip;

  public static int imgly_icon_mute_unmute;

  public static int imgly_icon_option_add;

  public static int imgly_icon_option_align_resize;

  public static int imgly_icon_option_bgremoval;

  public static int imgly_icon_option_bring_to_front;

  public static int imgly_icon_option_flip_horizontal;

  public static int imgly_icon_option_flip_vertical;

  public static int imgly_icon_option_opacity;

  public static int imgly_icon_option_selected_brush_color_bg;

  public static int imgly_icon_option_selected_brush_color_fill;

  public static int imgly_icon_option_sprite_duration;

  public static int imgly_icon_option_sticker_color_bg;

  public static int imgly_icon_option_sticker_color_fill;

  public static int imgly_icon_option_text_background_color_bg;

  public static int imgly_icon_option_text_background_color_fill;

  public static int imgly_icon_option_text_color_bg;

  public static int imgly_icon_option_text_color_fill;

  public static int imgly_icon_play_pause_option;

  public static int imgly_icon_redo;

  public static int imgly_icon_replace;

  public static int imgly_icon_reset;

  public static int imgly_icon_save_compat;

  public static int imgly_icon_straighten;

  public static int imgly_icon_to_front;

  public static int imgly_icon_tool_adjust;

  public static int imgly_icon_tool_audio;

  public static int imgly_icon_tool_brush;

  public static int imgly_icon_tool_filters;

  public static int imgly_icon_tool_focus;

  public static int imgly_icon_tool_frame;

  public static int imgly_icon_tool_overlay;

  public static int imgly_icon_tool_sticker;

  public static int imgly_icon_tool_text;

  public static int imgly_icon_tool_text_design;

  public static int imgly_icon_tool_transform;

  public static int imgly_icon_tool_trim;

  public static int imgly_icon_tool_video_composition;

  public static int imgly_icon_undo;

  public static int imgly_icon_vertical_flip;

  public static int imgly_slider_thumb;

  public static int imgly_transparent_identity_alpha_slider;

  static {
    // IDs ascend in the same order as the field names. The gaps, such as 2131231414 followed by
    // 2131231416, mean other drawables sit between entries, so never derive one ID from a
    // neighbour.
    R$drawable.imgly_icon_add = 2131231414;
    R$drawable.imgly_icon_bgremoval = 2131231416;
    R$drawable.imgly_icon_cancel = 2131231421;
    R$drawable.imgly_icon_confirm = 2131231424;
    R$drawable.imgly_icon_default_color_bg = 2131231426;
    R$drawable.imgly_icon_delete = 2131231428;
    R$drawable.imgly_icon_edit = 2131231430;
    R$drawable.imgly_icon_horizontal_flip = 2131231434;
    R$drawable.imgly_icon_mute_unmute = 2131231437;
    R$drawable.imgly_icon_option_add = 2131231439;
    R$drawable.imgly_icon_option_align_resize = 2131231449;
    R$drawable.imgly_icon_option_bgremoval = 2131231455;
    R$drawable.imgly_icon_option_bring_to_front = 2131231464;
    R$drawable.imgly_icon_option_flip_horizontal = 2131231475;
    R$drawable.imgly_icon_option_flip_vertical = 2131231478;
    R$drawable.imgly_icon_option_opacity = 2131231511;
    // Each bg and fill pair has neighbouring IDs, for example 2131231524 and 2131231525. Still
    // look each one up through its own field.
    R$drawable.imgly_icon_option_selected_brush_color_bg = 2131231524;
    R$drawable.imgly_icon_option_selected_brush_color_fill = 2131231525;
    R$drawable.imgly_icon_option_sprite_duration = 2131231532;
    R$drawable.imgly_icon_option_sticker_color_bg = 2131231536;
    R$drawable.imgly_icon_option_sticker_color_fill = 2131231537;
    R$drawable.imgly_icon_option_text_background_color_bg = 2131231547;
    R$drawable.imgly_icon_option_text_background_color_fill = 2131231548;
    R$drawable.imgly_icon_option_text_color_bg = 2131231549;
    R$drawable.imgly_icon_option_text_color_fill = 2131231550;
    R$drawable.imgly_icon_play_pause_option = 2131231561;
    R$drawable.imgly_icon_redo = 2131231562;
    R$drawable.imgly_icon_replace = 2131231566;
    R$drawable.imgly_icon_reset = 2131231567;
    R$drawable.imgly_icon_save_compat = 2131231571;
    R$drawable.imgly_icon_straighten = 2131231579;
    R$drawable.imgly_icon_to_front = 2131231600;
    R$drawable.imgly_icon_tool_adjust = 2131231603;
    R$drawable.imgly_icon_tool_audio = 2131231604;
    R$drawable.imgly_icon_tool_brush = 2131231605;
    R$drawable.imgly_icon_tool_filters = 2131231606;
    R$drawable.imgly_icon_tool_focus = 2131231607;
    R$drawable.imgly_icon_tool_frame = 2131231608;
    R$drawable.imgly_icon_tool_overlay = 2131231609;
    R$drawable.imgly_icon_tool_sticker = 2131231610;
    R$drawable.imgly_icon_tool_text = 2131231611;
    R$drawable.imgly_icon_tool_text_design = 2131231612;
    R$drawable.imgly_icon_tool_transform = 2131231613;
    R$drawable.imgly_icon_tool_trim = 2131231614;
    R$drawable.imgly_icon_tool_video_composition = 2131231615;
    R$drawable.imgly_icon_undo = 2131231616;
    R$drawable.imgly_icon_vertical_flip = 2131231620;
    R$drawable.imgly_slider_thumb = 2131231718;
    R$drawable.imgly_transparent_identity_alpha_slider = 2131231864;
  }
}
