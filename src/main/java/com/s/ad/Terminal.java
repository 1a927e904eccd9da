/*
 * Runs a charge through a PaymentService only when the secure argument is null: it calls process
 * with a null reader and a null message and returns the resulting Stripe. Any non-null secure
 * argument ends in an UnsupportedOperationException whose message decode builds from the encoded
 * table. decode fills a char buffer while holding the DecodeState lock and uses DecodeState.index
 * as its loop position, so decodes that take that lock run one at a time.
 */
package com.s.ad;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.n.DecodeState;

public final class Terminal
{
    public static Stripe chargeOrThrow(final PaymentService service, final Object secure)
    {
        state = (cursor + 71) % 128;
        if (secure == null)
        {
            // With SaaS as the service, the null reader becomes a CardOutcome whose fields are all
            // null.
            Stripe result = service.process(null, null);
            int next = cursor + 121;
            state = next % 128;
            if ((next % 2) == 0) {
                throw null;
            }
            return result;
        }
        int length = ExpandableListView.getPackedPositionGroup(0L) + 81;
        int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
        char mask = (char) (ViewConfiguration.getTapTimeout() >> 16);
        Object[] out = new Object[1];
        decode(length, offset, mask, out);
        // The decoded text is interned before it becomes the exception message.
        String message = ((String) out[0]).intern();
        throw new UnsupportedOperationException(message);
    }

    // Decodes a string from the encoded table into out[0].
    private static void decode(int length, int offset, char mask, Object[] out)
    {
        String result;
        synchronized (DecodeState.lock)
        {
            char[] buffer = new char[length];
            DecodeState.index = 0;
            while (true)
            {
                int index = DecodeState.index;
                if (index >= length)
                {
                    break;
                }
                // Each char is the table entry at offset + index, XORed with index times key and
                // with mask. The product is a long, and the casts keep only its low 16 bits.
                buffer[index] = (char) (int) (encoded[offset + index] ^ index * key ^ mask);
                index++;
                // The advanced index is written back to the shared DecodeState after each char.
                DecodeState.index = index;
            }
            result = new String(buffer);
        }
        out[0] = result;
    }

    // Obfuscation counters; their parity drives the junk branches above.
    private static int cursor;
    private static int state = 1;
    private static char[] encoded = {};
    private static long key = -8663598477073183462L;
}
