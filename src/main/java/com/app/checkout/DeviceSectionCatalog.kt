/*
 * Picks a layout section for the running device by looking up its manufacturer and model in nested
 * maps that are built once, when the object is first used. detect passes Build.MANUFACTURER and
 * Build.MODEL to lookup. lookup lowercases the manufacturer, has normalizeKey shorten the model to
 * that manufacturer's key form, and reads the section from the inner map, returning a
 * SecondarySection on any miss. Every manufacturer name, model key and regex comes from decode,
 * which reads slices of one shared char array and runs its loop under the lock and index held in
 * DecodeState. decode reads encoded while catalogsByPlatform is being built, so encoded must stay
 * declared above that map.
 */
package com.app.checkout

import androidx.annotation.VisibleForTesting
import androidx.viewbinding.ViewBinding

import com.app.codec.DecodeState

import java.nio.ByteBuffer
import java.util.Locale

/**
 * Being a Kotlin object, its properties are initialized in textual order on first access to any
 * member, and the resulting maps are shared by all callers afterwards.
 */
object DeviceSectionCatalog {

    /**
     * decode multiplies this by each character's position, so the mask differs at every position;
     * changing it changes every decoded name, key and pattern at once.
     */
    private const val CIPHER_KEY = 3620630717942081760L

    // Encoded text of every manufacturer, model and pattern used below.
    private val encoded: CharArray = CharArray(1507).also {
        // asCharBuffer views the bytes in ByteBuffer's default big-endian order, two bytes per
        // char, and get copies exactly 1507 chars into the array from index 0.
        ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(it, 0, 1507)
    }

    // XOR-decodes one slice of [encoded]; the loop index lives in the shared DecodeState under its lock.
    private fun decode(length: Int, offset: Int, key: Char): String {
        // The whole loop holds DecodeState.lock because the position counter is shared state; two
        // threads decoding at once would otherwise overwrite each other's index and skip or repeat
        // characters.
        val text = synchronized(DecodeState.lock) {
            val chars = CharArray(length)
            // The counter keeps whatever value the previous decode left, so it must be reset
            // before each slice.
            DecodeState.index = 0
            // The condition reads the shared index on every pass, so a length of 0 runs no
            // iterations and yields an empty string.
            while (DecodeState.index < length) {
                // The position is copied to a local so that the read from encoded and the write
                // into chars use one value.
                val i = DecodeState.index
                chars[i] = (encoded[offset + i].code.toLong() xor (i * CIPHER_KEY) xor key.code.toLong()).toInt().toChar()
                DecodeState.index = i + 1
            }
            // The String is built while the lock is still held, from a char array that is local to
            // this call.
            String(chars)
        }
        // intern returns the pooled instance, so every decode of the same slice yields the same
        // String object; callers still compare by equals through when and map lookups.
        return text.intern()
    }

    // Cuts the model down to the form under which the manufacturer's catalog stores it.
    private fun normalizeKey(manufacturer: String, model: String): String {
        // Trimming and lowercasing with Locale.ROOT match how catalog keys are lowercased, and
        // keep the result the same whatever the device's default locale is.
        var key = model.trim().lowercase(Locale.ROOT)

        // The caller passes the trimmed, lowercased platform, and each branch name is decoded from
        // the same slice (length, offset, key) as an outer catalog key, which keeps normalization
        // paired with its map; changing one slice means changing the other. For a manufacturer
        // with no branch, the trimmed, lowercased model is used whole.
        when (manufacturer) {
            // Regex.matches needs the whole key to match. The pattern at offset 200 is tried first
            // and cuts the key to 4 characters; only if it fails is the pattern at offset 208
            // tried, cutting to 5; a key matching neither stays whole. This manufacturer's catalog
            // has keys decoded with lengths 4, 5 and 7, and the length-7 keys are reached only
            // through the unchanged path.
            decode(7, 142, '\u0000') ->
                if (!Regex(decode(8, 200, '\u0000')).matches(key)) {
                    if (Regex(decode(11, 208, '\u0000')).matches(key)) {
                        // substring, unlike take, needs at least five characters; here that rests
                        // on what the pattern at offset 208 matched.
                        key = key.substring(0, 5)
                    }
                } else {
                    // Likewise needs at least four characters, which rests on the pattern at
                    // offset 200.
                    key = key.substring(0, 4)
                }

            // Keys starting with the one-character prefix at offset 219 keep 5 characters and all
            // others keep 4. take never throws, so a model such as "abc" passes through whole, and
            // "abcdefg" becomes "abcd" when the prefix doesn't match. The matching catalog has
            // keys decoded with lengths 5 and 4.
            decode(6, 129, '\u1236') ->
                key = if (key.startsWith(decode(1, 219, '\u5724')))
                    key.take(5)
                else
                    key.take(4)

            // Only models of 7 or more characters change: they are cut to 7 and the character at
            // index 2 is replaced by the single decoded character, so "abcdefgh" becomes "ab",
            // then that character, then "defg". Shorter models fall through unchanged. Every key
            // in this manufacturer's catalog is decoded with length 7, matching the cut.
            decode(7, 135, '\u0000') ->
                if (key.length >= 7) key = key.substring(0, 7).replaceRange(2, 3, decode(1, 199, '\u8afc'))
        }

        // When no branch changed it, this is still the trimmed, lowercased model.
        return key
    }

    @VisibleForTesting
    private fun lookup(manufacturer: String, model: String): BindingSection<out ViewBinding> {
        // Outer catalog keys are not passed through lowercase when the map is built, so a
        // manufacturer matches only if its decoded name is itself lowercase and has no surrounding
        // spaces.
        val platform = manufacturer.trim().lowercase(Locale.ROOT)
        // The lowercased platform, not the raw manufacturer, goes to normalizeKey, so its when
        // branches compare against the same form as the outer map.
        val id = normalizeKey(platform, model)
        // normalizeKey has already run even when this is null; its result then goes unused.
        val catalog = catalogsByPlatform[platform]
        if (catalog != null) {
            // A hit returns straight out of lookup from inside let; a model absent from the inner
            // map falls through to the default below.
            catalog[id]?.let { return it }
        }
        // Reached for an unknown manufacturer or for a model key missing from that manufacturer's
        // map; a new SecondarySection is created on each such call.
        return BindingSection.SecondarySection()
    }

    /**
     * Build fields are read on every call, so each call runs lookup and normalizeKey again,
     * including their decode calls under the shared lock.
     */
    fun detect(): BindingSection<out ViewBinding> = lookup(
        android.os.Build.MANUFACTURER,
        android.os.Build.MODEL
    )

    /**
     * Maps a decoded manufacturer name to an inner map from lowercased model key to section; each
     * section instance is created once and handed to every lookup that hits it. mapOf keeps the
     * last value for a repeated key, so two entries decoding to the same key leave only the later
     * one. Slices lie end to end, for example 280, 287, 294 in steps of 7, and the final entry
     * reads 13 chars from 1494, ending exactly at 1507, the size of encoded; adding an entry means
     * growing encoded and its 1507.
     */
    private val catalogsByPlatform: Map<String, Map<String, BindingSection<out ViewBinding>>> = mapOf(
        decode(7, 135, '\u0000') to mapOf(
            decode(7, 280, '\u3ad7').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.54F),
            decode(7, 287, '\ub3ed').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.54F),
            decode(7, 294, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.54F),
            decode(7, 301, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.54F),
            decode(7, 308, '\ue695').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.54F),
            decode(7, 315, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.54F),
            decode(7, 322, '\uac2c').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 329, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.55F),
            decode(7, 336, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.55F),
            decode(7, 343, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 350, '\u0efc').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 357, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.6F),
            decode(7, 364, '\u2005').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 371, '\uf1a4').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.6F),
            decode(7, 378, '\ub501').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.6F),
            decode(7, 385, '\u18d2').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 392, '\udb99').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 399, '\ua97b').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 406, '\u711a').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 413, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 420, '\u8c3f').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 427, '\u7d10').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.45F),
            decode(7, 434, '\u4740').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.45F),
            decode(7, 441, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 448, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 455, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 462, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.6F),
            decode(7, 469, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 476, '\u6dbb').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 483, '\u7616').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 490, '\u3edf').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 497, '\u813e').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 504, '\u3d31').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 511, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 518, '\u4ae1').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 525, '\ud0da').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 532, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 539, '\uf164').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 546, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 553, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 560, '\u5363').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 567, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 574, '\u74fb').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 581, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 588, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 595, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 602, '\ue684').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 609, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 616, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 623, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 630, '\u0a1c').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 637, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 644, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 651, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 658, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 665, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 672, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 679, '\u18f2').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 686, '\u88a6').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F, margin = 0),
            decode(7, 693, '\u55bc').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F, margin = 0),
            decode(7, 700, '\ud400').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F, margin = 0),
            decode(7, 707, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(1.0F, 0.0F, 0),
            decode(7, 714, '\ucca2').lowercase(Locale.ROOT) to BindingSection.OffsetSection(1.0F, 0.0F, 0),
            decode(7, 721, '\u951b').lowercase(Locale.ROOT) to BindingSection.OffsetSection(1.0F, 0.0F, 0),
            decode(7, 728, '\u0000').lowercase(Locale.ROOT) to BindingSection.InsetSection(0.45F, 0.0F, 0),
        ),
        decode(6, 735, '\u0000') to mapOf(
            decode(5, 741, '\u072a').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(8, 746, '\u234d').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 754, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(10, 761, '\u1f2a').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(7, 771, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(10, 778, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.25F),
            decode(8, 788, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(11, 796, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(7, 807, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.4F),
            decode(10, 814, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(8, 824, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.4F),
            decode(11, 832, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.4F),
            decode(7, 843, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(8, 850, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.4F),
            decode(11, 858, '\u5af8').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.4F),
            decode(7, 869, '\uf52d').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.4F),
            decode(11, 876, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.35F),
            decode(8, 887, '\u69dc').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.55F),
            decode(7, 895, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.25F),
            decode(11, 902, '\ue38f').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.25F),
            decode(8, 913, '\ucf33').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.35F),
        ),
        decode(7, 142, '\u0000') to mapOf(
            decode(4, 921, '\u0000').lowercase(Locale.ROOT) to BindingSection.InsetSection(),
            decode(4, 925, '\u0000').lowercase(Locale.ROOT) to BindingSection.InsetSection(),
            decode(4, 929, '\uf7cc').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(4, 933, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 937, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 942, '\u008e').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 947, '\u8940').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 952, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 957, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 962, '\uc0e7').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 967, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 972, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.55F),
            decode(5, 977, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 982, '\ueddf').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 987, '\u97d1').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(5, 992, '\uced5').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(5, 997, '\ua50d').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(5, 1002, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(7, 1007, '\ucdc4').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(5, 1014, '\ua293').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1019, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1024, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1029, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1034, '\u1fbf').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1041, '\u1eb0').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1048, '\u1ee6').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1053, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1058, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1065, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1072, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
        ),
        decode(4, 1077, '\u7f06') to mapOf(
            decode(7, 1081, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1088, '\ud9f1').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1095, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1102, '\uee01').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1109, '\u2320').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1116, '\u107f').lowercase(Locale.ROOT) to BindingSection.InsetSection(),
            decode(7, 1123, '\u29ae').lowercase(Locale.ROOT) to BindingSection.InsetSection(),
            decode(7, 1130, '\u0000').lowercase(Locale.ROOT) to BindingSection.InsetSection(),
            decode(7, 1137, '\u0000').lowercase(Locale.ROOT) to BindingSection.InsetSection(),
            decode(7, 1144, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1151, '\u069a').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1158, '\ud5d2').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1165, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1172, '\u064e').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1179, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1186, '\u47f9').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1193, '\u32dd').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1200, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1207, '\u1608').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1214, '\u660c').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1221, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1228, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1235, '\u810a').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1242, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1249, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1256, '\uac33').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1263, '\u1569').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1270, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1277, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1284, '\uf430').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1291, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1298, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1305, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1312, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1319, '\u879a').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1326, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1333, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1340, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1347, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1354, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(7, 1361, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(7, 1368, '\u0000').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
            decode(7, 1375, '\ucc82').lowercase(Locale.ROOT) to BindingSection.OffsetSection(0.5F),
        ),
        decode(6, 129, '\u1236') to mapOf(
            decode(5, 1382, '\u6935').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1387, '\ua10e').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1392, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1397, '\ua544').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1402, '\u3bd6').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(5, 1407, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.25F),
            decode(5, 1412, '\u8eae').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.25F),
            decode(5, 1417, '\uadfb').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1422, '\u608d').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(5, 1427, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.15F),
            decode(5, 1432, '\u0000').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.3F),
            decode(5, 1437, '\u2152').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(5, 1442, '\u3700').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1447, '\u14bb').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(5, 1452, '\ud7b8').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(4, 1457, '\u2aa9').lowercase(Locale.ROOT) to BindingSection.ScaledSection(0.2F),
            decode(4, 1461, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(4, 1465, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(4, 1469, '\u17f2').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
            decode(4, 1473, '\u94fe').lowercase(Locale.ROOT) to BindingSection.StretchSection(),
        ),
        decode(17, 1477, '\ua875') to mapOf(
            decode(13, 1494, '\u0000').lowercase(Locale.ROOT) to BindingSection.StretchSection(0.45F, 1.0F, 0),
        )
    )
}
