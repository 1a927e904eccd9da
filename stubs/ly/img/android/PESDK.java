// Stand-in for the img.ly photo editor's licence and resources entry (not served). Its licence
// check always refuses: there is no licence server or key here, so no licence data is accepted
// and no feature is granted.
package ly.img.android;

import android.content.res.Resources;

public class PESDK {
    private static boolean authorized = false;

    public static Resources getAppResource() {
        if (IMGLY.appContext == null) throw new IllegalStateException("IMGLY.initSDK was not called");
        return IMGLY.appContext.getResources();
    }

    /** Refuses every licence. */
    public static void initSDKWithLicenseData(String licenseData) {
        authorized = false;
        throw new SecurityException("PESDK licence refused");
    }

    static boolean isAuthorized() {
        return authorized;
    }

    public static boolean hasFeature(Feature feature) {
        return authorized;
    }
}
