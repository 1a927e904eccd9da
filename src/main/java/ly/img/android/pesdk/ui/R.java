package ly.img.android.pesdk.ui;

public final class R {
  private R() {}

  /**
   * Attribute resource IDs. Each value must match the resource table built with the app, or theme
   * lookups resolve a different attribute or fail.
   */
  public static final class attr {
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
      R.attr.imgly_icon_color = 2130969851;
      R.attr.imgly_text_on_image_color = 2130969871;
      R.attr.imgly_thumb_handle_color = 2130969873;
      R.attr.imgly_thumb_handle_has_default_value = 2130969874;
      R.attr.imgly_thumb_handle_limit_reached_color = 2130969875;
      R.attr.imgly_time_line_range_color = 2130969876;
      R.attr.imgly_time_line_range_limit_reached_color = 2130969877;
      R.attr.imgly_time_line_selected_area_color = 2130969878;
      R.attr.imgly_tooltip_background_color = 2130969879;
    }
  }

  /**
   * Drawable resource IDs. A value out of step with the packaged resource table loads a different
   * image or throws Resources.NotFoundException.
   */
  public static final class drawable {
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
      R.drawable.imgly_icon_add = 2131231414;
      R.drawable.imgly_icon_bgremoval = 2131231416;
      R.drawable.imgly_icon_cancel = 2131231421;
      R.drawable.imgly_icon_confirm = 2131231424;
      R.drawable.imgly_icon_default_color_bg = 2131231426;
      R.drawable.imgly_icon_delete = 2131231428;
      R.drawable.imgly_icon_edit = 2131231430;
      R.drawable.imgly_icon_horizontal_flip = 2131231434;
      R.drawable.imgly_icon_mute_unmute = 2131231437;
      R.drawable.imgly_icon_option_add = 2131231439;
      R.drawable.imgly_icon_option_align_resize = 2131231449;
      R.drawable.imgly_icon_option_bgremoval = 2131231455;
      R.drawable.imgly_icon_option_bring_to_front = 2131231464;
      R.drawable.imgly_icon_option_flip_horizontal = 2131231475;
      R.drawable.imgly_icon_option_flip_vertical = 2131231478;
      R.drawable.imgly_icon_option_opacity = 2131231511;
      // Each bg and fill pair has neighbouring IDs, for example 2131231524 and 2131231525. Still
      // look each one up through its own field.
      R.drawable.imgly_icon_option_selected_brush_color_bg = 2131231524;
      R.drawable.imgly_icon_option_selected_brush_color_fill = 2131231525;
      R.drawable.imgly_icon_option_sprite_duration = 2131231532;
      R.drawable.imgly_icon_option_sticker_color_bg = 2131231536;
      R.drawable.imgly_icon_option_sticker_color_fill = 2131231537;
      R.drawable.imgly_icon_option_text_background_color_bg = 2131231547;
      R.drawable.imgly_icon_option_text_background_color_fill = 2131231548;
      R.drawable.imgly_icon_option_text_color_bg = 2131231549;
      R.drawable.imgly_icon_option_text_color_fill = 2131231550;
      R.drawable.imgly_icon_play_pause_option = 2131231561;
      R.drawable.imgly_icon_redo = 2131231562;
      R.drawable.imgly_icon_replace = 2131231566;
      R.drawable.imgly_icon_reset = 2131231567;
      R.drawable.imgly_icon_save_compat = 2131231571;
      R.drawable.imgly_icon_straighten = 2131231579;
      R.drawable.imgly_icon_to_front = 2131231600;
      R.drawable.imgly_icon_tool_adjust = 2131231603;
      R.drawable.imgly_icon_tool_audio = 2131231604;
      R.drawable.imgly_icon_tool_brush = 2131231605;
      R.drawable.imgly_icon_tool_filters = 2131231606;
      R.drawable.imgly_icon_tool_focus = 2131231607;
      R.drawable.imgly_icon_tool_frame = 2131231608;
      R.drawable.imgly_icon_tool_overlay = 2131231609;
      R.drawable.imgly_icon_tool_sticker = 2131231610;
      R.drawable.imgly_icon_tool_text = 2131231611;
      R.drawable.imgly_icon_tool_text_design = 2131231612;
      R.drawable.imgly_icon_tool_transform = 2131231613;
      R.drawable.imgly_icon_tool_trim = 2131231614;
      R.drawable.imgly_icon_tool_video_composition = 2131231615;
      R.drawable.imgly_icon_undo = 2131231616;
      R.drawable.imgly_icon_vertical_flip = 2131231620;
      R.drawable.imgly_slider_thumb = 2131231718;
      R.drawable.imgly_transparent_identity_alpha_slider = 2131231864;
    }
  }

  /**
   * View IDs for findViewById. Each value must match the IDs in the layouts packaged with this
   * build. Looking up an ID that is absent from the current view tree returns null.
   */
  public static final class id {
    public static int actionBarTitleBox;

    public static int agreeButton;

    public static int colorPicker;

    public static int colorView;

    public static int color_picker_alpha;

    public static int color_picker_hue;

    public static int color_picker_select;

    public static int contentHolder;

    public static int contentText;

    public static int disagreeButton;

    public static int draggerThumb;

    public static int image;

    public static int imglyActionBar;

    public static int itemOptionIcon;

    public static int label;

    public static int notificationBackground;

    public static int optionList;

    public static int progress;

    public static int quickOptionList;

    public static int rootView;

    public static int seekBarSlider;

    public static int tabBar;

    public static int tabList;

    public static int titleText;

    static {
      // These are assigned once when the class initializes and are not constant expressions.
      R.id.actionBarTitleBox = 2131427391;
      R.id.agreeButton = 2131427425;
      R.id.colorPicker = 2131427625;
      R.id.colorView = 2131427626;
      R.id.color_picker_alpha = 2131427627;
      R.id.color_picker_hue = 2131427628;
      R.id.color_picker_select = 2131427629;
      R.id.contentHolder = 2131427671;
      R.id.contentText = 2131427673;
      R.id.disagreeButton = 2131427720;
      R.id.draggerThumb = 2131427737;
      R.id.image = 2131427940;
      R.id.imglyActionBar = 2131427946;
      R.id.itemOptionIcon = 2131427975;
      R.id.label = 2131428012;
      R.id.notificationBackground = 2131428218;
      R.id.optionList = 2131428269;
      R.id.progress = 2131428332;
      R.id.quickOptionList = 2131428342;
      R.id.rootView = 2131428391;
      R.id.seekBarSlider = 2131428431;
      R.id.tabBar = 2131428547;
      R.id.tabList = 2131428548;
      R.id.titleText = 2131428602;
    }
  }

  /**
   * Layout resource IDs for inflation. A value out of step with the packaged resources inflates a
   * different layout or throws Resources.NotFoundException.
   */
  public static final class layout {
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
      R.layout.imgly_activity_photo_editor = 2131624028;
      R.layout.imgly_list_item_activatable_option = 2131624030;
      R.layout.imgly_list_item_color = 2131624032;
      R.layout.imgly_list_item_color_pipette = 2131624033;
      R.layout.imgly_list_item_folder = 2131624039;
      R.layout.imgly_list_item_option = 2131624044;
      R.layout.imgly_list_item_quick_option = 2131624047;
      R.layout.imgly_list_item_space = 2131624048;
      R.layout.imgly_list_item_tool = 2131624053;
      R.layout.imgly_panel_tool_color = 2131624058;
      R.layout.imgly_panel_tool_menu = 2131624064;
      R.layout.imgly_popup_activity_spinner = 2131624075;
      R.layout.imgly_popup_confirm_dialog = 2131624077;
      R.layout.imgly_popup_error_dialog = 2131624078;
      R.layout.imgly_widget_actionbar = 2131624079;
      R.layout.imgly_widget_actionbar_tabs = 2131624081;
      R.layout.imgly_widget_actionbar_title = 2131624082;
      R.layout.imgly_widget_color_picker = 2131624083;
      R.layout.imgly_widget_slider = 2131624084;
    }
  }

  /**
   * String resource IDs. The text is resolved per locale at run time through Resources or
   * Context.getString, so one ID serves every translation.
   */
  public static final class string {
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
      R.string.pesdk_common_button_redo = 2132017748;
      R.string.pesdk_common_button_undo = 2132017749;
      R.string.pesdk_common_remove_bg = 2132017750;
      R.string.pesdk_common_title_aquamarinColor = 2132017751;
      R.string.pesdk_common_title_blackColor = 2132017752;
      R.string.pesdk_common_title_blueColor = 2132017753;
      R.string.pesdk_common_title_goldColor = 2132017755;
      R.string.pesdk_common_title_grayColor = 2132017756;
      R.string.pesdk_common_title_greenColor = 2132017757;
      R.string.pesdk_common_title_lightBlueColor = 2132017758;
      R.string.pesdk_common_title_oliveColor = 2132017759;
      R.string.pesdk_common_title_orangeColor = 2132017760;
      R.string.pesdk_common_title_orchidColor = 2132017761;
      R.string.pesdk_common_title_pinkColor = 2132017762;
      R.string.pesdk_common_title_pipettableColor = 2132017763;
      R.string.pesdk_common_title_purpleColor = 2132017764;
      R.string.pesdk_common_title_redColor = 2132017765;
      R.string.pesdk_common_title_transparentColor = 2132017766;
      R.string.pesdk_common_title_whiteColor = 2132017767;
      R.string.pesdk_common_title_yellowColor = 2132017768;
      // Lookups by name through Resources.getIdentifier must match these field names exactly as
      // spelled.
      R.string.pesdk_editor_compositionToShort_cancel = 2132017774;
      R.string.pesdk_editor_compositionToShort_ok = 2132017775;
      R.string.pesdk_editor_goto_settings_cancel = 2132017776;
      R.string.pesdk_editor_goto_settings_message = 2132017777;
      R.string.pesdk_editor_goto_settings_ok = 2132017778;
      R.string.pesdk_editor_goto_settings_title = 2132017779;
      R.string.pesdk_editor_text_closeImageEditorAlert = 2132017781;
      R.string.pesdk_editor_text_closeVideoEditorAlert = 2132017782;
      R.string.pesdk_editor_text_compositionTooShort = 2132017783;
      // exportProgress and exportProgressUnknown are separate strings with separate IDs, and the
      // caller picks which one to show.
      R.string.pesdk_editor_text_exportProgress = 2132017784;
      R.string.pesdk_editor_text_exportProgressUnknown = 2132017785;
      R.string.pesdk_editor_text_loadProgressUnknown = 2132017787;
      R.string.pesdk_editor_text_somethingWentWrongAlert = 2132017788;
      R.string.pesdk_editor_text_videoTooShortAlert = 2132017789;
      R.string.pesdk_editor_title_compositionTooShort = 2132017791;
      R.string.pesdk_editor_title_name = 2132017793;
      R.string.pesdk_editor_title_somethingWentWrongAlert = 2132017794;
      R.string.pesdk_editor_title_videoTooShortAlert = 2132017795;
      R.string.pesdk_editor_write_permission_denied = 2132017796;
    }
  }

  /**
   * Theme style ID. It has to be applied before views inflate for them to resolve its attributes.
   */
  public static final class style {
    public static int Theme_Imgly;

    static {
      R.style.Theme_Imgly = 2132083787;
    }
  }

  /**
   * Attribute arrays and their indexes for Context.obtainStyledAttributes. An index field is a
   * position in the array with the same prefix, and it is valid only for a TypedArray obtained with
   * that array.
   */
  public static final class styleable {
    public static int GridListView_spanSize;

    public static int HorizontalListView_animateItems;

    public static int ImgLyTitleBar_tabContent;

    public static int SeekSlider_maxValue;

    /**
     * The array fields are public and not final. Replacing one, or writing into it, changes what
     * every later obtainStyledAttributes call that uses it reads.
     */
    public static int[] ActionBar;

    public static int[] ActionBarLayout;

    public static int[] ActionMenuItemView;

    public static int[] ActionMenuView;

    public static int[] ActionMode;

    public static int[] ActivityChooserView;

    public static int[] AlertDialog;

    public static int[] AnimatedStateListDrawableCompat;

    public static int[] AnimatedStateListDrawableItem;

    public static int[] AnimatedStateListDrawableTransition;

    public static int[] AppCompatEmojiHelper;

    public static int[] AppCompatImageView;

    public static int[] AppCompatSeekBar;

    public static int[] AppCompatTextHelper;

    public static int[] AppCompatTextView;

    public static int[] AppCompatTheme;

    public static int[] BorderRadius;

    public static int[] ButtonBarLayout;

    public static int[] Capability;

    public static int[] CheckedTextView;

    public static int[] ColorStateListItem;

    public static int[] CompoundButton;

    public static int[] DrawerArrowToggle;

    public static int[] FontFamily;

    public static int[] FontFamilyFont;

    public static int[] Fragment;

    public static int[] FragmentContainerView;

    public static int[] GradientColor;

    public static int[] GradientColorItem;

    public static int[] GridListView;

    public static int[] HorizontalListView;

    public static int[] ImgLyTabContent;

    public static int[] ImgLyTitleBar;

    public static int[] LinearLayoutCompat;

    public static int[] LinearLayoutCompat_Layout;

    public static int[] ListPopupWindow;

    public static int[] MenuGroup;

    public static int[] MenuItem;

    public static int[] MenuView;

    public static int[] PopupWindow;

    public static int[] PopupWindowBackgroundState;

    public static int[] RecycleListView;

    public static int[] RecyclerView;

    public static int[] SearchView;

    public static int[] SeekSlider;

    public static int SeekSlider_minValue;

    public static int SeekSlider_rangeBackgroundColor;

    public static int SeekSlider_selectedRangeBackgroundColor;

    public static int SeekSlider_thumbDrawable;

    public static int[] Spinner;

    public static int[] StateListDrawable;

    public static int[] StateListDrawableItem;

    public static int[] SwitchCompat;

    public static int[] TextAppearance;

    public static int[] Toolbar;

    public static int[] View;

    public static int[] ViewBackgroundHelper;

    public static int[] ViewStubCompat;

    static {
      // GridListView, HorizontalListView and ImgLyTitleBar each hold a single attribute, so each of
      // their index fields is 0.
      R.styleable.GridListView_spanSize = 0;
      R.styleable.HorizontalListView_animateItems = 0;
      R.styleable.ImgLyTitleBar_tabContent = 0;
      // SeekSlider indexes 0 to 4 cover all five SeekSlider entries: maxValue = 0 reads 2130970136
      // and thumbDrawable = 4 reads 2130970809. Reordering that array without updating these indexes
      // makes every read hit a different attribute.
      R.styleable.SeekSlider_maxValue = 0;
      R.styleable.SeekSlider_minValue = 1;
      R.styleable.SeekSlider_rangeBackgroundColor = 2;
      R.styleable.SeekSlider_selectedRangeBackgroundColor = 3;
      R.styleable.SeekSlider_thumbDrawable = 4;
      // Every array is in ascending order, which obtainStyledAttributes expects. Keep that order
      // when editing any entry.
      R.styleable.ActionBar = new int[] { 2130968976, 2130968984, 2130968985, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969553, 2130969582, 2130969583, 2130969621, 2130969786, 2130969794, 2130969802, 2130969803, 2130969807, 2130969885, 2130969912, 2130970048, 2130970264, 2130970336, 2130970351, 2130970352, 2130970546, 2130970550, 2130970854, 2130970868 };
      R.styleable.ActionBarLayout = new int[] { 16842931 };
      R.styleable.ActionMenuItemView = new int[] { 16843071 };
      // An empty array yields a TypedArray with no entries, so any index read from it is out of
      // range.
      R.styleable.ActionMenuView = new int[0];
      R.styleable.ActionMode = new int[] { 2130968976, 2130968984, 2130969400, 2130969786, 2130970550, 2130970868 };
      R.styleable.ActivityChooserView = new int[] { 2130969650, 2130969893 };
      R.styleable.AlertDialog = new int[] { 16842994, 2130969058, 2130969061, 2130970036, 2130970037, 2130970259, 2130970469, 2130970489 };
      R.styleable.AnimatedStateListDrawableCompat = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
      R.styleable.AnimatedStateListDrawableItem = new int[] { 16842960, 16843161 };
      R.styleable.AnimatedStateListDrawableTransition = new int[] { 16843161, 16843849, 16843850, 16843851 };
      R.styleable.AppCompatEmojiHelper = new int[0];
      R.styleable.AppCompatImageView = new int[] { 16843033, 2130970514, 2130970851, 2130970852 };
      R.styleable.AppCompatSeekBar = new int[] { 16843074, 2130970827, 2130970828, 2130970829 };
      R.styleable.AppCompatTextHelper = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
      R.styleable.AppCompatTextView = new int[] { 16842804, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969599, 2130969600, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606, 2130969607, 2130969625, 2130969713, 2130969751, 2130969760, 2130969941, 2130970029, 2130970741, 2130970796 };
      // Because the order is ascending, the smaller values come before the large block. Adding an
      // entry shifts the index of every entry after it.
      R.styleable.AppCompatTheme = new int[] { 16842839, 16842926, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968921, 2130968930, 2130968931, 2130968932, 2130968933, 2130968958, 2130969030, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969063, 2130969064, 2130969202, 2130969213, 2130969413, 2130969414, 2130969415, 2130969417, 2130969418, 2130969419, 2130969420, 2130969445, 2130969447, 2130969469, 2130969518, 2130969577, 2130969578, 2130969579, 2130969585, 2130969590, 2130969612, 2130969613, 2130969618, 2130969619, 2130969620, 2130969802, 2130969820, 2130970032, 2130970033, 2130970034, 2130970035, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970296, 2130970297, 2130970298, 2130970335, 2130970337, 2130970359, 2130970362, 2130970363, 2130970364, 2130970428, 2130970436, 2130970437, 2130970438, 2130970501, 2130970502, 2130970697, 2130970764, 2130970766, 2130970767, 2130970768, 2130970770, 2130970771, 2130970772, 2130970773, 2130970784, 2130970785, 2130970872, 2130970873, 2130970875, 2130970876, 2130970934, 2130970949, 2130970950, 2130970951, 2130970952, 2130970953, 2130970954, 2130970955, 2130970956, 2130970957, 2130970958 };
      R.styleable.BorderRadius = new int[] { 2130969026 };
      R.styleable.ButtonBarLayout = new int[] { 2130968935 };
      R.styleable.Capability = new int[] { 2130970358, 2130970457 };
      R.styleable.CheckedTextView = new int[] { 16843016, 2130969199, 2130969200, 2130969201 };
      R.styleable.ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968936, 2130969936 };
      R.styleable.CompoundButton = new int[] { 16843015, 2130969055, 2130969065, 2130969066 };
      R.styleable.DrawerArrowToggle = new int[] { 2130968952, 2130968953, 2130969005, 2130969412, 2130969603, 2130969777, 2130970500, 2130970807 };
      R.styleable.FontFamily = new int[] { 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758 };
      R.styleable.FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969750, 2130969759, 2130969760, 2130969761, 2130970909 };
      R.styleable.Fragment = new int[] { 16842755, 16842960, 16842961 };
      R.styleable.FragmentContainerView = new int[] { 16842755, 16842961 };
      R.styleable.GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
      R.styleable.GradientColorItem = new int[] { 16843173, 16844052 };
      R.styleable.GridListView = new int[] { 2130970499 };
      R.styleable.HorizontalListView = new int[] { 2130968942 };
      R.styleable.ImgLyTabContent = new int[] { 2130970729 };
      R.styleable.ImgLyTitleBar = new int[] { 2130970700 };
      R.styleable.LinearLayoutCompat = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969583, 2130969588, 2130970139, 2130970462 };
      R.styleable.LinearLayoutCompat_Layout = new int[] { 16842931, 16842996, 16842997, 16843137 };
      R.styleable.ListPopupWindow = new int[] { 16843436, 16843437 };
      R.styleable.MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
      R.styleable.MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968896, 2130968916, 2130968918, 2130968937, 2130969501, 2130969813, 2130969814, 2130970274, 2130970460, 2130970878 };
      R.styleable.MenuView = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970343, 2130970539 };
      R.styleable.PopupWindow = new int[] { 16843126, 16843465, 2130970283 };
      R.styleable.PopupWindowBackgroundState = new int[] { 2130970525 };
      R.styleable.RecycleListView = new int[] { 2130970287, 2130970294 };
      R.styleable.RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969951, 2130970383, 2130970498, 2130970515 };
      R.styleable.SearchView = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968943, 2130968944, 2130968961, 2130968975, 2130968986, 2130969393, 2130969491, 2130969569, 2130969779, 2130969785, 2130969793, 2130969815, 2130969948, 2130970356, 2130970357, 2130970424, 2130970425, 2130970427, 2130970544, 2130970556, 2130970922, 2130970940 };
      R.styleable.SeekSlider = new int[] { 2130970136, 2130970205, 2130970360, 2130970440, 2130970809 };
      // One attribute can sit at different positions in different arrays. 2130970336 is index 4 here
      // but index 17 in Toolbar, so indexes never carry across arrays.
      R.styleable.Spinner = new int[] { 16842930, 16843126, 16843131, 16843362, 2130970336 };
      // Holds the same values as AnimatedStateListDrawableCompat but is a separate array object.
      // Index positions line up between the two.
      R.styleable.StateListDrawable = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
      R.styleable.StateListDrawableItem = new int[] { 16843161 };
      R.styleable.SwitchCompat = new int[] { 16843044, 16843045, 16843074, 2130970466, 2130970508, 2130970695, 2130970696, 2130970698, 2130970819, 2130970820, 2130970821, 2130970884, 2130970896, 2130970897 };
      R.styleable.TextAppearance = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969751, 2130969760, 2130970741, 2130970796 };
      R.styleable.Toolbar = new int[] { 16842927, 16843072, 2130969056, 2130969401, 2130969402, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130970048, 2130970050, 2130970130, 2130970157, 2130970261, 2130970262, 2130970336, 2130970546, 2130970548, 2130970549, 2130970854, 2130970858, 2130970859, 2130970860, 2130970861, 2130970862, 2130970863, 2130970865, 2130970866 };
      R.styleable.View = new int[] { 16842752, 16842970, 2130970289, 2130970292, 2130970806 };
      R.styleable.ViewBackgroundHelper = new int[] { 16842964, 2130968986, 2130968987 };
      R.styleable.ViewStubCompat = new int[] { 16842960, 16842994, 16842995 };
    }
  }
}
