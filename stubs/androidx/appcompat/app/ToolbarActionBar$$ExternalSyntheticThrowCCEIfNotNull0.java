// Stand-in for a D8-generated helper that an APK's appcompat holds and no served appcompat AAR does
// (the decompiled AcceptTextButton/CancelTextButton accessors call it): a cast check that throws
// ClassCastException for any non-null object.
package androidx.appcompat.app;

public final class ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0 {
    public static void m(Object o) {
        if (o != null) throw new ClassCastException(o.getClass().getName());
    }
}
