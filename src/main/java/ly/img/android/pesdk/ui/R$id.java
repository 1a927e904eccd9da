package ly.img.android.pesdk.ui;

/**
 * View IDs for findViewById. Each value must match the IDs in the layouts packaged with this
 * build. Looking up an ID that is absent from the current view tree returns null.
 */
public abstract class R$id {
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
    R$id.actionBarTitleBox = 2131427391;
    R$id.agreeButton = 2131427425;
    R$id.colorPicker = 2131427625;
    R$id.colorView = 2131427626;
    R$id.color_picker_alpha = 2131427627;
    R$id.color_picker_hue = 2131427628;
    R$id.color_picker_select = 2131427629;
    R$id.contentHolder = 2131427671;
    R$id.contentText = 2131427673;
    R$id.disagreeButton = 2131427720;
    R$id.draggerThumb = 2131427737;
    R$id.image = 2131427940;
    R$id.imglyActionBar = 2131427946;
    R$id.itemOptionIcon = 2131427975;
    R$id.label = 2131428012;
    R$id.notificationBackground = 2131428218;
    R$id.optionList = 2131428269;
    R$id.progress = 2131428332;
    R$id.quickOptionList = 2131428342;
    R$id.rootView = 2131428391;
    R$id.seekBarSlider = 2131428431;
    R$id.tabBar = 2131428547;
    R$id.tabList = 2131428548;
    R$id.titleText = 2131428602;
  }
}
