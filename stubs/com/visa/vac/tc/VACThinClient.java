// Stand-in for the Visa contactless kernel (com.visa.vac.tc.VACThinClient): a small EMV contactless flow (select PPSE,
// select the first AID, GET PROCESSING OPTIONS with the PDOL filled from the terminal tags) run against the card
// through the transaction's EmvReader. Written from its callers; a card kernel on a device, not rebuilt in full.
package com.visa.vac.tc;

import android.content.Context;
import android.util.ArrayMap;

import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class VACThinClient {
    public interface TransactionCallback {
        void onComplete(int code, Transaction transaction);

        void onFailure(int code, Transaction transaction);

        void onCVM(int code, Transaction transaction);

        void onProgress(int code, Transaction transaction);
    }

    private static VACThinClient instance;
    private Context context;
    private Transaction current;

    public static synchronized VACThinClient getInstance() {
        if (instance == null) instance = new VACThinClient();
        return instance;
    }

    public void init(Context context, String config, String version, Object listener) {
        this.context = context;
    }

    public void clearInternalData() {
        current = null;
    }

    public void startTransaction(Context context, Transaction t, TransactionCallback callback, ArrayMap<String, byte[]> tags) {
        current = t;
        EmvReader reader = t.emvReader;
        try {
            reader.start();
            if (!reader.isCardPresent()) {
                t.finalStatus = "TRYAGAIN";
                callback.onFailure(1, t);
                return;
            }
            callback.onProgress(0, t);
            byte[] ppse = reader.sendAndReceive(select("2PAY.SYS.DDF01".getBytes()));
            byte[] aid = ok(ppse) ? find(ppse, 0, ppse.length - 2, 0x4F) : null;
            byte[] fci = aid == null ? null : reader.sendAndReceive(select(aid));
            if (fci == null || !ok(fci)) {
                t.finalStatus = "TRYNEXT";
                callback.onFailure(2, t);
                return;
            }
            byte[] pdol = find(fci, 0, fci.length - 2, 0x9F38);
            byte[] data = pdol == null ? new byte[0] : fillPdol(pdol, tags);
            ByteArrayOutputStream gpo = new ByteArrayOutputStream();
            gpo.writeBytes(new byte[]{(byte) 0x80, (byte) 0xA8, 0, 0, (byte) (data.length + 2), (byte) 0x83, (byte) data.length});
            gpo.writeBytes(data);
            gpo.write(0);
            byte[] answer = reader.sendAndReceive(gpo.toByteArray());
            if (!ok(answer)) {
                t.finalStatus = "TERMINATED";
                callback.onFailure(3, t);
                return;
            }
            collect(fci, 0, fci.length - 2, t);
            collect(answer, 0, answer.length - 2, t);
            byte[] cid = find(answer, 0, answer.length - 2, 0x9F27);
            t.finalStatus = cid != null && (cid[0] & 0xC0) != 0 ? "COMPLETED" : "DECLINED";
            byte[] ctq = find(answer, 0, answer.length - 2, 0x9F6C);
            t.cvm = ctq == null ? "CVMNotRequired" : (ctq[0] & 0x80) != 0 ? "CVMOnlinePIN" : (ctq[0] & 0x40) != 0 ? "CVMSignature" : "CVMNotRequired";
            callback.onCVM(0, t);
            callback.onComplete(0, t);
        } catch (Exception e) {
            t.finalStatus = "TERMINATED";
            callback.onFailure(4, t);
        } finally {
            reader.stop();
        }
    }

    private static byte[] select(byte[] name) {
        byte[] apdu = new byte[6 + name.length];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) name.length;
        System.arraycopy(name, 0, apdu, 5, name.length);
        return apdu;
    }

    private static boolean ok(byte[] r) {
        return r != null && r.length >= 2 && r[r.length - 2] == (byte) 0x90 && r[r.length - 1] == 0;
    }

    // Walks BER-TLV in b[from, to), calling back for each primitive element; returns the value of `want` if met.
    private static byte[] find(byte[] b, int from, int to, int want) {
        int i = from;
        while (i < to) {
            int tag = b[i] & 0xFF;
            boolean constructed = (tag & 0x20) != 0;
            if ((b[i++] & 0x1F) == 0x1F) tag = (tag << 8) | (b[i++] & 0xFF);
            int len = b[i++] & 0xFF;
            if (len == 0x81) len = b[i++] & 0xFF;
            if (tag == want) return Arrays.copyOfRange(b, i, i + len);
            if (constructed) {
                byte[] inner = find(b, i, i + len, want);
                if (inner != null) return inner;
            }
            i += len;
        }
        return null;
    }

    private static void collect(byte[] b, int from, int to, Transaction t) {
        int i = from;
        while (i < to) {
            int start = i;
            boolean constructed = (b[i] & 0x20) != 0;
            if ((b[i++] & 0x1F) == 0x1F) i++;
            String tag = Utils.getHexString(Arrays.copyOfRange(b, start, i));
            int len = b[i++] & 0xFF;
            if (len == 0x81) len = b[i++] & 0xFF;
            if (constructed) collect(b, i, i + len, t);
            else t.resultTlv.put(tag, Utils.toTlv(tag, Arrays.copyOfRange(b, i, i + len)));
            i += len;
        }
    }

    // Concatenates each PDOL entry's terminal value, right-aligned in its length (zeros where the terminal has none).
    private static byte[] fillPdol(byte[] pdol, ArrayMap<String, byte[]> tags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < pdol.length) {
            int start = i;
            if ((pdol[i++] & 0x1F) == 0x1F) i++;
            String tag = Utils.getHexString(Arrays.copyOfRange(pdol, start, i));
            int len = pdol[i++] & 0xFF;
            byte[] value = tags.get(tag.length() == 2 ? "00" + tag : tag);
            if (value == null) value = tags.get(tag);
            byte[] field = new byte[len];
            if (value != null) {
                int n = Math.min(len, value.length);
                System.arraycopy(value, value.length - n, field, len - n, n);
            }
            out.writeBytes(field);
        }
        return out.toByteArray();
    }
}
