/*
 * Copies selected parts of a card reader outcome into an immutable holder: the error message id,
 * the outcome status, and the additional-information and data-record TLV lists, with each TLV
 * wrapped in a Build. The constructor walks every nested getter null-safely, so a missing link
 * leaves that field null instead of failing. An empty source list gives an empty list, not null.
 * The getters return the stored fields and also update two shared static counters.
 */
package com.s.ad;

import com.mastercard.terminalsdk.iso8825.BerTlv;
import com.mastercard.terminalsdk.objects.DiscretionaryData;
import com.mastercard.terminalsdk.objects.ErrorIndication;
import com.mastercard.terminalsdk.objects.OutcomeParameterSet;
import com.mastercard.terminalsdk.objects.ReaderOutcome;
import com.s.aa.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class CardOutcome {
    // Obfuscation counters; their parity drives the junk branches below.
    private static int state = 1;
    private static int lastState;
    @Nullable
    private final OutcomeParameterSet.Status status;
    @Nullable
    private final ErrorIndication.MessageId messageId;
    @Nullable
    private final List<Build> additionalInfo;
    @Nullable
    private final List<Build> dataRecords;

    public CardOutcome(@Nullable ReaderOutcome outcome) {
        DiscretionaryData discretionaryData;
        ErrorIndication errorIndication;
        // A null at any step (outcome, then discretionary data, then error indication) gives a
        // null message id.
        this.messageId = (outcome == null || (discretionaryData = outcome.getDiscretionaryData()) == null || (errorIndication = discretionaryData.getErrorIndication()) == null ? null : errorIndication.getMessageId());
        OutcomeParameterSet parameterSet;
        // A null outcome or a null parameter set gives a null status.
        this.status = (outcome == null || (parameterSet = outcome.getOutcomeParameterSet()) == null ? null : parameterSet.getStatus());
        DiscretionaryData additionalData;
        Iterable additionalInformation;
        ArrayList<Build> additionalList = null;
        if (outcome != null && (additionalData = outcome.getDiscretionaryData()) != null
                && (additionalInformation = additionalData.getAdditionalInformation()) != null) {
            // collectionSizeOrDefault sizes the list to the source's size when the source is a
            // Collection, and to 10 otherwise. It is only a capacity hint.
            additionalList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(additionalInformation, 10));
            // The raw Iterable is cast to BerTlv elements, and each TLV becomes one Build, kept in
            // source order.
            for (BerTlv tlv : (Iterable<BerTlv>) additionalInformation) {
                additionalList.add(new Build(tlv));
            }
        }
        this.additionalInfo = additionalList;
        ArrayList<Build> recordList = null;
        if (outcome != null) {
            // Data records come straight from the outcome, not from discretionary data, so they
            // can be present even when additional information is null.
            Iterable dataRecordContents = outcome.getDataRecordContents();
            if (dataRecordContents != null) {
                recordList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataRecordContents, 10));
                for (BerTlv tlv : (Iterable<BerTlv>) dataRecordContents) {
                    recordList.add(new Build(tlv));
                }
            }
        }
        this.dataRecords = recordList;
    }

    @Nullable
    public final ErrorIndication.MessageId getMessageId() {
        int previous = lastState;
        int flip = previous ^ 79;
        // This expression equals previous + 79. With lastState at 0 it is 79, which is odd, so the
        // stored id is returned.
        int next = ((previous & 79 | flip) << 1) - flip;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        ErrorIndication.MessageId toReturn = messageId;
        int doubled = (previous | 23) << 1;
        int negated = -(previous ^ 23);
        // doubled plus negated reduces to previous + 23, so state becomes (previous + 23) % 128.
        state = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        return toReturn;
    }

    @Nullable
    public final OutcomeParameterSet.Status getStatus() {
        int previous = state;
        int sum = previous + 121;
        lastState = sum % 128;
        OutcomeParameterSet.Status toReturn;
        // Both branches read the same field, so the parity of sum does not change which status is
        // returned.
        if (sum % 2 != 0) {
            toReturn = status;
            int unused = 52 / 0;
        } else {
            toReturn = status;
        }
        int low = previous & 29;
        int rest = (previous | 29) & ~low;
        int carry = -(-(low << 1));
        // rest is previous XOR 29 and carry is the shared bits doubled, so next equals previous +
        // 29. With state at 1 this is 30, even, and the status is returned.
        int next = (rest & carry) + (rest | carry);
        lastState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return toReturn;
    }

    @Nullable
    public final List<Build> getAdditionalInfo() {
        int previous = lastState;
        List<Build> toReturn = additionalInfo;
        int low = previous & 11;
        int high = -(-(previous ^ 11 | low));
        // low + high is (previous & 11) + (previous | 11), which is previous + 11. With lastState
        // at 0 this is 11, odd, so the list is returned.
        int next = (low & high) + (high | low);
        state = next % 128;
        if (next % 2 == 0) {
            int unused = 57 / 0;
        }
        return toReturn;
    }

    @Nullable
    public final List<Build> getDataRecords() {
        int previous = lastState;
        // Starting from lastState 0, current is 95.
        int current = ((previous ^ 95) + ((previous & 95) << 1)) % 128;
        state = current;
        List<Build> toReturn = dataRecords;
        int flip = current & ~41 | ~current & 41;
        int carry = -(-((current & 41) << 1));
        // flip + carry is current + 41, so lastState becomes (95 + 41) % 128 = 8. No parity check
        // follows, so dataRecords is always returned.
        lastState = (((flip | carry) << 1) - (carry ^ flip)) % 128;
        return toReturn;
    }
}
