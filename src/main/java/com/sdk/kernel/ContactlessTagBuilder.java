/*
 * Fills the shared TagStore map with byte entries for a contactless payment and returns the
 * TagStore. The amount, currency numeric code and request numeric code are BCD-encoded, and
 * further entries come from the ContactlessCombination through CombinationLookup. Two values are
 * read from a nested object of the combination by reflection, with class and field names produced
 * by decodeName from lookupBytes. Missing nested values fall back to fixed BCD defaults, and the
 * settings bytes from SessionConfig are added last.
 */
package com.sdk.kernel;

import com.s.aa.ByteCodec;
import com.sdk.contactless.CombinationLookup;
import com.sdk.common.SessionConfig;
import com.s.config.TagStore;
import com.sdk.model.PaymentRequest;
import com.stripe.proto.model.config.ContactlessCombination;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ContactlessTagBuilder implements TagBuilder {
    /**
     * Source bytes for decodeName; buildTags also takes start, offset and seed arguments from it.
     */
    private static byte[] lookupBytes = {};
    /**
     * Halved with >>> to give the start argument 33 for the holder field-name lookups.
     */
    public static final int LOOKUP_INDEX = 66;

    @NotNull
    private final ContactlessCombination contactlessCombination;

    public ContactlessTagBuilder(@NotNull ContactlessCombination combination) {
        this.contactlessCombination = combination;
    }

    @Override
    @NotNull
    public final TagStore buildTags(@NotNull PaymentRequest request, @NotNull SessionConfig config) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        byte[] bcdAppUnpredictNumberBackup;
        byte[] bcdCurrencyCode;
        Map hashMap = TagStore.getInstance().getValues();
        hashMap.put("", ByteCodec.toBcd(request.getAmount().getValue(), 6));
        hashMap.put("", ByteCodec.toBcd(request.getAmount().getCurrency().getNumeric(), 2));
        hashMap.put("", CombinationLookup.getFieldBytes(this.contactlessCombination, "", new byte[]{0}));
        hashMap.put("", new byte[0]);
        // The numeric code is a string parsed with Long.parseLong, so a non-numeric code throws
        // NumberFormatException, which buildTags does not catch.
        hashMap.put("", ByteCodec.toBcd(Long.parseLong(request.getNumericCode()), 2));

        // Nested object of the combination, read by reflection
        ContactlessCombination contactlessCombination = this.contactlessCombination;
        byte[] firstLookup = lookupBytes;
        byte firstClassStart = firstLookup[15];
        byte firstClassSeed = firstLookup[30];
        Object[] firstClassName = new Object[1];
        decodeName(firstClassStart, (short) (firstClassStart | 0x60), firstClassSeed, firstClassName);
        Class<?> firstHolderClass = Class.forName((String) firstClassName[0]);
        int index = LOOKUP_INDEX;
        byte firstFieldSeed = lookupBytes[15];
        Object[] firstFieldName = new Object[1];
        decodeName((byte) (index >>> 1), (short) 147, firstFieldSeed, firstFieldName);
        // getField finds only public fields; a wrong class or field name raises the checked
        // exceptions declared by buildTags.
        Object firstHolder = firstHolderClass.getField((String) firstFieldName[0]).get(contactlessCombination);

        // A null nested object and a null value both fall back to a BCD-encoded 0 of length 4.
        if (firstHolder != null) {
            byte[] valueLookup = lookupBytes;
            byte valueClassStart = valueLookup[11];
            short valueClassOffset = valueLookup[8];
            byte valueClassSeed = valueLookup[30];
            Object[] valueClassName = new Object[1];
            decodeName(valueClassStart, valueClassOffset, valueClassSeed, valueClassName);
            Class<?> valueClass = Class.forName((String) valueClassName[0]);
            byte valueFieldSeed = lookupBytes[30];
            Object[] valueFieldName = new Object[1];
            decodeName(29, (short) 45, valueFieldSeed, valueFieldName);
            String firstValue = (String) valueClass.getField((String) valueFieldName[0]).get(firstHolder);

            if (firstValue != null) {
                // Text that isn't a decimal number throws NumberFormatException out of buildTags.
                bcdAppUnpredictNumberBackup = ByteCodec.toBcd(Long.parseLong(firstValue), 4);
            } else {
                bcdAppUnpredictNumberBackup = ByteCodec.toBcd(0L, 4);
            }
        } else {
            bcdAppUnpredictNumberBackup = ByteCodec.toBcd(0L, 4);
        }

        hashMap.put("", bcdAppUnpredictNumberBackup);
        hashMap.put("", CombinationLookup.getFieldBytes(this.contactlessCombination, "", new byte[]{33}));
        hashMap.put("", CombinationLookup.getFieldBytes(this.contactlessCombination, "", TagDefaults.defaultBytes()));
        hashMap.put("", new byte[0]);

        // The same holder lookup is repeated, then a different field of it is decoded and read.
        ContactlessCombination contactlessCombination2 = this.contactlessCombination;
        byte[] secondLookup = lookupBytes;
        byte secondClassStart = secondLookup[15];
        byte secondClassSeed = secondLookup[30];
        Object[] secondClassName = new Object[1];
        decodeName(secondClassStart, (short) (secondClassStart | 0x60), secondClassSeed, secondClassName);
        Class<?> secondHolderClass = Class.forName((String) secondClassName[0]);
        byte secondFieldSeed = lookupBytes[15];
        Object[] secondFieldName = new Object[1];
        decodeName((byte) (index >>> 1), (short) 147, secondFieldSeed, secondFieldName);
        Object secondHolder = secondHolderClass.getField((String) secondFieldName[0]).get(contactlessCombination2);

        if (secondHolder != null) {
            byte[] limitLookup = lookupBytes;
            byte limitClassStart = limitLookup[11];
            short limitClassOffset = limitLookup[8];
            byte limitClassSeed = limitLookup[30];
            Object[] limitClassName = new Object[1];
            decodeName(limitClassStart, limitClassOffset, limitClassSeed, limitClassName);
            Class<?> limitClass = Class.forName((String) limitClassName[0]);
            byte[] limitFieldLookup = lookupBytes;
            byte limitFieldStart = limitFieldLookup[35];
            short limitFieldOffset = limitFieldLookup[7];
            byte limitFieldSeed = limitFieldLookup[30];
            Object[] limitFieldName = new Object[1];
            decodeName(limitFieldStart, limitFieldOffset, limitFieldSeed, limitFieldName);
            String secondValue = (String) limitClass.getField((String) limitFieldName[0]).get(secondHolder);

            if (secondValue != null) {
                bcdCurrencyCode = ByteCodec.toBcd(Long.parseLong(secondValue), 6);
            } else {
                // Default when the holder or its value is null: twelve nines, encoded with length
                // 6.
                bcdCurrencyCode = ByteCodec.toBcd(999999999999L, 6);
            }
        } else {
            bcdCurrencyCode = ByteCodec.toBcd(999999999999L, 6);
        }

        hashMap.put("", bcdCurrencyCode);
        hashMap.put("", config.getSettings().toBytes());
        // Returns the singleton whose map was just filled, so TransactionClient reads these same
        // entries.
        return TagStore.getInstance();
    }

    // Decodes a class or field name from the lookup data
    private static void decodeName(int start, short offset, int seed, Object[] result) {
        byte[] data = lookupBytes;
        int value = 112 - seed * 13;
        int position = offset + 4;
        byte[] decoded = new byte[52 - start];
        int last = 51 - start;
        int index;
        if (data == null) {
            index = 0;
            value = position + last + 2;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) value;
            position++;
            int next = index + 1;
            if (index == last) {
                result[0] = new String(decoded, 0);
                return;
            }
            byte step = data[position];
            index = next;
            value = value + step + 2;
        }
    }
}
