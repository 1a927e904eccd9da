/*
 * Parses a reader's reply to the tip-entry command as part of construction. The constructor passes
 * the raw bytes to parseMessage. parseMessage rejects protected messages, drops a five-byte
 * header, reads a two-byte status and maps it through EnterTipCommandStatusCodeHelper. The status
 * then decides the result: the amount TLVs are read on OK, a flag is set on timeout or abort, and
 * an error name is stored otherwise. The amounts are kept as raw bytes and decoded only when a
 * getter is called.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.android.logging.Log;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.util.Utils;
import com.fenvevo.reader.core.utils.HexUtils;
import com.fenvevo.reader.core.utils.tlv.Parser;
import com.fenvevo.reader.core.utils.tlv.TlvObj;

import java.util.Arrays;
import java.util.Objects;
import java.util.Vector;

import javax.inject.Inject;

public class EnterTipResponse {
    /**
     * Raw TLV value bytes, left null when the matching tag is absent or the status was not OK.
     */
    private byte[] mBaseAmount;
    private byte[] mTipAmount;
    private byte[] mTotalAmount;

    /**
     * At most one of these two flags and mErrorStatusCode is set per parse; all three stay unset
     * on a successful parse.
     */
    private boolean mIsProcessCanceled;
    private boolean mIsProcessTimeout;
    private String mErrorStatusCode;

    @Inject
    public EnterTipResponse(final ReaderResponse readerResponse) {
        byte[] responseBytes = readerResponse.getBytes();
        parseMessage(responseBytes);
    }

    private void parseMessage(byte[] responseCmd) {
        HexUtils.bsToString(responseCmd, false);

        // A protected message stops parsing before the header is stripped, so only
        // mErrorStatusCode is set and every amount stays null.
        if (Utils.isProtected(responseCmd, false)) {
            Log.e("Cannot parse protected message");
            mErrorStatusCode = "PARSING_PROTECTED_MESSAGE";
            return;
        }

        // The input must hold at least five bytes, or Arrays.copyOfRange throws because the start
        // would exceed the length.
        byte[] responseStrippedBytes = stripHeader(responseCmd);

        // the first two bytes carry the status code
        int status = HexUtils.binaryBsToInt(Arrays.copyOfRange(responseStrippedBytes, 0, 2));
        EnterTipCommandStatusCode statusCode = EnterTipCommandStatusCodeHelper.INSTANCE
                .getStatusCode(status);
        Objects.toString(statusCode);

        switch (statusCode) {
            case OK:
                // TLV parsing starts at offset 4 of the stripped bytes, past the two status bytes
                // and two more. Tags other than the three below are ignored. A repeated tag
                // overwrites the earlier value.
                Vector<TlvObj> tlvObjVector = (Vector<TlvObj>) Parser.parse(responseStrippedBytes, 4);
                for (TlvObj obj : tlvObjVector) {
                    int tag = obj.getTagAsInteger();
                    switch (tag) {
                        case 192:
                            mBaseAmount = obj.getValueBytes();
                            break;
                        case 198:
                            mTipAmount = obj.getValueBytes();
                            break;
                        case 199:
                            mTotalAmount = obj.getValueBytes();
                            break;
                    }
                }

                break;
            case TIMEOUT:
                mIsProcessTimeout = true;
                break;
            case COMMAND_ABORTED:
                mIsProcessCanceled = true;
                break;
            default:
                mErrorStatusCode = statusCode.name();
                break;
        }
    }

    private static byte[] stripHeader(final byte[] bytes) {
        return Arrays.copyOfRange(bytes, 5, bytes.length);
    }

    /**
     * Returns null when no value was stored. Otherwise the bytes are decoded through
     * HexUtils.binaryBsToInt with 4 as its second argument. The other two amount getters follow
     * the same rule.
     */
    public Integer getBaseAmount() {
        if (mBaseAmount == null) {
            return null;
        }
        return HexUtils.binaryBsToInt(mBaseAmount, 4);
    }

    public Integer getTipAmount() {
        if (mTipAmount == null) {
            return null;
        }
        return HexUtils.binaryBsToInt(mTipAmount, 4);
    }

    public Integer getTotalAmount() {
        if (mTotalAmount == null) {
            return null;
        }
        return HexUtils.binaryBsToInt(mTotalAmount, 4);
    }

    public boolean isProcessCanceled() {
        return mIsProcessCanceled;
    }

    public boolean isProcessTimeout() {
        return mIsProcessTimeout;
    }

    public String getErrorStatusCode() {
        return mErrorStatusCode;
    }

    /**
     * Uses the getters, so amounts print as decoded integers or null rather than as byte arrays.
     */
    @Override
    public String toString() {
        return "EnterTipResponse" +
                "{" +
                ", mBaseAmount=" + getBaseAmount() +
                ", mTipAmount=" + getTipAmount() +
                ", mTotalAmount=" + getTotalAmount() +
                ", mIsProcessCanceled=" + mIsProcessCanceled +
                ", mIsProcessTimeout=" + mIsProcessTimeout +
                ", mErrorStatusCode=" + mErrorStatusCode +
                '}';
    }
}
