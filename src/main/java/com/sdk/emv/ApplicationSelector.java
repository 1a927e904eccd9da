package com.sdk.emv;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.app.model.BuildRecord;
import com.app.model.EventRecord;
import com.s.aa.ByteCipher;
import com.s.aa.ByteCodec;
import com.sdk.config.ReaderConfig;
import com.sdk.loader.ClassResolver;
import com.sdk.strings.StringDecodeState;
import com.sdk.strings.TeaDecodeState;
import com.stripe.jvmcore.hardware.emv.ApplicationId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplicationSelector {
    private static int charBase;
    private static int indexBase;
    private static byte[] deltaBytes;
    private static int lengthBase;
    private static char teaKey1;
    private static char teaKey2;
    private static char teaKey0;
    private static char teaKey3;
    private static short[] deltaShorts;
    private static int sequenceCounter = 1;
    @NotNull
    public static final ApplicationSelector INSTANCE;
    private static int stateCounter;

    static {
        initDecoderKeys();
        INSTANCE = new ApplicationSelector();
        int i = sequenceCounter + 111;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @NotNull
    public static List<List<TlvEntry>> sortByPriority(@NotNull List<? extends List<TlvEntry>> list) {
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getScrollFriction();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getPressedStateDuration();
        List list1 = CollectionsKt.sortedWith((Iterable) list, new Comparator() {
            private static int compareState;
            private static int compareSequence = 1;

            @Override
            public final int compare(Object o, Object o1) {
                int i = compareState;
                int i1 = i & 0x17;
                int i2 = (i | 0x17) & ~i1;
                int i3 = -(-(i1 << 1));
                compareSequence = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
                List list = (List) o;
                ApplicationSelector selector = ApplicationSelector.INSTANCE;
                EmvTag tag = EmvTag.PRIORITY_INDICATOR;
                int compareValues = ComparisonsKt.compareValues(
                        ApplicationSelector.priorityOf(ApplicationSelector.find(list, tag)),
                        ApplicationSelector.priorityOf(ApplicationSelector.find((List) o1, tag)));
                int i4 = compareState;
                int i5 = i4 & 0xb;
                int i6 = i4 | 0xb;
                compareSequence = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
                return compareValues;
            }
        });
        int i = sequenceCounter + 51;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 14 / 0;
        }
        return list1;
    }

    public static int priorityOf(@Nullable TlvEntry entry) {
        if (entry != null && Arrays.equals(entry.getTag(), EmvTag.PRIORITY_INDICATOR.getTag())) {
            byte b = (byte) (entry.getValue()[0] & 0xf);
            if (b != 0) {
                int i = stateCounter + 89;
                sequenceCounter = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return b;
            }
        }
        int i = stateCounter + 5;
        sequenceCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return 15;
    }

    @NotNull
    public static List<List<TlvEntry>> filterSupported(@NotNull List<? extends List<TlvEntry>> list,
            @NotNull ReaderConfig config) {
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.getDeadChar(0, 0);
        TextUtils.getOffsetBefore("", 0);
        TextUtils.indexOf("", '0');
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf("", '0', 0, 0);
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getJumpTapTimeout();
        Color.rgb(0, 0, 0);
        Iterable<? extends List<TlvEntry>> iterable = (Iterable) list;
        ArrayList list1 = new ArrayList<>();
        Iterator<? extends List<TlvEntry>> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            stateCounter = (sequenceCounter + 117) % 128;
            Object o = iterator.next();
            if (isSupported((List) o, config)) {
                int i = sequenceCounter + 91;
                stateCounter = i % 128;
                if (i % 2 != 0) {
                    list1.add(o);
                    int i1 = 76 / 0;
                } else {
                    list1.add(o);
                }
                sequenceCounter = (stateCounter + 19) % 128;
            }
        }
        return list1;
    }

    @NotNull
    public static ByteCipher selectApplication(@NotNull List<TlvEntry> list, @NotNull byte[] bs) {
        try {
            Class c = byte[].class;
            ViewConfiguration.getGlobalActionKeyTimeout();
            PointF.length(0.0F, 0.0F);
            TextUtils.indexOf("", '0');
            ViewConfiguration.getKeyRepeatDelay();
            ViewConfiguration.getMaximumDrawingCacheSize();
            ExpandableListView.getPackedPositionForGroup(0);
            TlvEntry entry = find(list, EmvTag.APPLICATION_ID);
            if (entry != null) {
                byte[] bs1 = entry.getValue();
                String s;
                try {
                    Object[] os = {bs1};
                    short s1 = (short) (TextUtils.lastIndexOf("", '0', 0) + 126);
                    byte b = (byte) ExpandableListView.getPackedPositionGroup(0L);
                    int i = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1184215608;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i1 = -4612220 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i2 = -75 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] os1;
                    Object[] os2 = os1 = new Object[1];
                    deltaDecode(s1, b, i, i1, i2, os1);
                    Class<?> c1 = Class.forName(((String) os2[0]).intern());
                    short s2 = (short) (27 - (byte) KeyEvent.getModifierMetaStateMask());
                    byte b1 = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
                    int i3 = KeyEvent.normalizeMetaState(0) + 1184215607;
                    int i4 = View.MeasureSpec.getSize(0) - 4612176;
                    int i5 = View.resolveSizeAndState(0, 0, 0) - 102;
                    Object[] os3 = new Object[1];
                    deltaDecode(s2, b1, i3, i4, i5, os3);
                    s = (String) c1.getMethod(((String) os3[0]).intern(), c).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                SupportedApplication.Companion companion = SupportedApplication.Companion;
                TextUtils.indexOf("", '0', 0, 0);
                SupportedApplication application = companion.fromId(s);
                if (application != null) {
                    return new BuildRecord(application, entry, bs);
                }
                Enum e = (Enum) ((Class) ClassResolver.resolve((char) (23943
                        - (ViewConfiguration.getLongPressTimeout() >> 16)), TextUtils.indexOf("", "", 0) + 7572,
                        -16777198 - Color.rgb(0, 0, 0))).getField("").get(null);
                byte[] bs2 = entry.getValue();
                String s1;
                try {
                    Object[] os = {bs2};
                    short s2 = (short) (TextUtils.getOffsetBefore("", 0) + 125);
                    byte b = (byte) Drawable.resolveOpacity(0, 0);
                    int i = 1184215608 - TextUtils.getTrimmedLength("");
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int i1 = -4612220 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int i2 = android.os.Process.getGidForName("") - 75;
                    Object[] os1 = new Object[1];
                    deltaDecode(s2, b, i, i1, i2, os1);
                    Class<?> c1 = Class.forName(((String) os1[0]).intern());
                    float complexToFloat = TypedValue.complexToFloat(0);
                    short s3 = (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 28);
                    byte b1 = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i3 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1184215606;
                    float complexToFloat1 = TypedValue.complexToFloat(0);
                    int i4 = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) - 4612176;
                    int i5 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 102;
                    Object[] os2 = new Object[1];
                    deltaDecode(s3, b1, i3, i4, i5, os2);
                    s1 = (String) c1.getMethod(((String) os2[0]).intern(), c).invoke(null, os);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                TextUtils.indexOf("", '0', 0);
                View.MeasureSpec.getSize(0);
                ViewConfiguration.getWindowTouchSlop();
                Color.red(0);
                ViewConfiguration.getJumpTapTimeout();
                return new EventRecord(e, s1, bs);
            }
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Enum e = (Enum) ((Class) ClassResolver.resolve((char) (23944
                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                    7573 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (KeyEvent.getMaxKeyCode() >> 16) + 18)).getField("Build").get(null);
            int i = 29 - TextUtils.indexOf("", "", 0, 0);
            Object[] os = new Object[1];
            teaDecrypt("",
                    i, os);
            String s = ((String) os[0]).intern();
            return new EventRecord(e, s, bs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    public static TlvEntry find(@NotNull List<TlvEntry> list, @NotNull EmvTag tag) {
        sequenceCounter = (stateCounter + 83) % 128;
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.getCapsMode("", 0, 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getEdgeSlop();
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.getTrimmedLength("");
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getJumpTapTimeout();
        Iterator iterator = ((Iterable) list).iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            Object o = null;
            if (hasNext) {
                int i = stateCounter + 125;
                sequenceCounter = i % 128;
                if (i % 2 == 0) {
                    Arrays.equals(((TlvEntry) iterator.next()).getTag(), tag.getTag());
                    throw null;
                }
                o = iterator.next();
                if (!Arrays.equals(((TlvEntry) o).getTag(), tag.getTag())) {
                    continue;
                }
            }
            return (TlvEntry) o;
        }
    }

    private static boolean isSupported(List<TlvEntry> list, ReaderConfig config) {
        try {
            int i = stateCounter + 123;
            sequenceCounter = i % 128;
            TlvEntry entry;
            if (i % 2 == 0) {
                entry = find(list, EmvTag.APPLICATION_ID);
                int i1 = 0 / 0;
                if (entry == null) {
                    return false;
                }
            } else {
                entry = find(list, EmvTag.APPLICATION_ID);
                if (entry == null) {
                    return false;
                }
            }
            Iterable<ApplicationId> iterable = (Iterable) config.getApplicationIds();
            if (iterable instanceof Collection && !!((Collection) iterable).isEmpty()) {
                return false;
            }
            Iterator<ApplicationId> iterator = iterable.iterator();
            stateCounter = (sequenceCounter + 89) % 128;
            while (iterator.hasNext()) {
                String id = iterator.next().getId();
                stateCounter = (sequenceCounter + 95) % 128;
                byte[] bs;
                try {
                    Object[] os = {id};
                    short s = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 125);
                    byte b = (byte) View.MeasureSpec.getSize(0);
                    int i1 = 1184215608 - Gravity.getAbsoluteGravity(0, 0);
                    int i2 = -4612221 - Color.blue(0);
                    int i3 = -77 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] os1;
                    Object[] os2 = os1 = new Object[1];
                    deltaDecode(s, b, i1, i2, i3, os1);
                    Class<?> c = Class.forName(((String) os2[0]).intern());
                    short s1 = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 30);
                    byte b1 = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int i4 = 1184215613 + (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int i5 = -4612122 + (android.os.Process.myPid() >> 22);
                    int i6 = -102 - View.resolveSize(0, 0);
                    Object[] os3;
                    Object[] os4 = os3 = new Object[1];
                    deltaDecode(s1, b1, i4, i5, i6, os3);
                    bs = (byte[]) c.getMethod(((String) os4[0]).intern(), String.class).invoke(null, os);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (Arrays.equals(ByteCodec.truncate(entry.getValue(), bs.length), bs)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a string from a table of character deltas, walking the table backwards.
    private static void deltaDecode(short s, byte b, int i, int i1, int i2, Object[] os) {
        String s1;
        synchronized (StringDecodeState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int i3 = lengthBase;
            int i4 = i2 + i3;
            int i5;
            if (i4 == -1) {
                i5 = 1;
            } else {
                i5 = 0;
            }
            if (i5 != 0) {
                byte[] bs = deltaBytes;
                if (bs != null) {
                    i4 = (byte) (bs[indexBase + i1] + i3);
                } else {
                    i4 = (short) (deltaShorts[indexBase + i1] + i3);
                }
            }
            if (i4 > 0) {
                StringDecodeState.index = i1 + i4 - 2 + indexBase + i5;
                builder.append(StringDecodeState.current = (char) (i + charBase));
                StringDecodeState.previous = StringDecodeState.current;
                StringDecodeState.count = 1;
                while (StringDecodeState.count < i4) {
                    byte[] bs = deltaBytes;
                    if (bs != null) {
                        byte b1 = bs[StringDecodeState.index--];
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((byte) (b1 + s) ^ b));
                    } else {
                        short s2 = deltaShorts[StringDecodeState.index--];
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((short) (s2 + s) ^ b));
                    }
                    builder.append(StringDecodeState.current);
                    StringDecodeState.previous = StringDecodeState.current;
                    StringDecodeState.count++;
                }
            }
            s1 = builder.toString();
        }
        os[0] = s1;
    }

    // TEA decryption over 16-bit chars, 16 rounds, keyed by teaKey0..teaKey3.
    private static void teaDecrypt(String s, int i, Object[] os) {
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        String s1;
        synchronized (TeaDecodeState.LOCK) {
            char[] cs1 = new char[cs.length];
            TeaDecodeState.index = 0;
            char[] cs2 = new char[2];
            while (true) {
                int i1 = TeaDecodeState.index;
                if (i1 >= cs.length) {
                    break;
                }
                cs2[0] = cs[i1];
                i1++;
                cs2[1] = cs[i1];
                int i2 = 58224;
                for (int i3 = 0; i3 < 16; i3++) {
                    char c = cs2[1];
                    char c1 = cs2[0];
                    char c2 = (char) (c - (c1 + i2 ^ (c1 << 4) + teaKey2 ^ (c1 >>> 5) + teaKey3));
                    cs2[1] = c2;
                    int i4 = c2 + i2 ^ (c2 << 4) + teaKey0;
                    cs2[0] = (char) (c1 - ((c2 >>> 5) + teaKey1 ^ i4));
                    i2 -= 40503;
                }
                int i3 = TeaDecodeState.index;
                cs1[i3] = cs2[0];
                cs1[i3 + 1] = cs2[1];
                TeaDecodeState.index = i3 + 2;
            }
            s1 = new String(cs1, 0, i);
        }
        os[0] = s1;
    }

    private ApplicationSelector() {}

    static void initDecoderKeys() {
        indexBase = 4612241;
        lengthBase = 122;
        charBase = -1184215509;
        deltaBytes = new byte[]{};
        teaKey0 = '\u38ff';
        teaKey3 = '\u45f2';
        teaKey1 = '\u5ac6';
        teaKey2 = '\u4975';
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
