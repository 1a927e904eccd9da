package ly.img.android.pesdk.ui;

/**
 * Theme style ID. It has to be applied before views inflate for them to resolve its attributes.
 */
public abstract class R$style {
  public static int Theme_Imgly;

  static {
    R$style.Theme_Imgly = 2132083787;
  }
}
