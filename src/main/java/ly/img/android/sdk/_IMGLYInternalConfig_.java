/*
 * Holds the SDK's version name and licence file paths as constants, with a single instance behind
 * a private constructor.
 */
package ly.img.android.sdk;

/**
 * Version and Licence information
 */
public final class _IMGLYInternalConfig_ {

  public static final _IMGLYInternalConfig_ INSTANCE = new _IMGLYInternalConfig_();

  public static final String versionName = "10.6.0";
  public static final String pesdkLicensePath = "";
  public static final String vesdkLicensePath = "";

  private _IMGLYInternalConfig_() {
  }
}
