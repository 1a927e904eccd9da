/*
 * Builds the live-cart display payload as nested tag-length-value hex text. generatePayload picks
 * either an empty-cart layout or a content layout, and each is built with a small DSL. In that
 * DSL, ParentTag subclasses collect child Tags in call order and render them depth-first into hex,
 * with parent tags prefixing their content with its byte length. The rendered hex is then wrapped
 * in a header and turned into bytes.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.LiveCartRow
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.TlvBERHelper

class LiveCartCommand constructor(
    val emptyCartLabel: String,
    val totalLabel: String,
    val cartRepresentation: List<LiveCartRow>,
    callback: OnReaderResponse
) : BaseReaderCommand(ReaderCommandType.LiveCart, callback) {

    private fun contentCart(): String {
        return tlv {
            timeout()
            abort()
            textBlocks {
                // Each cart row adds two empty text blocks, so a three-row cart yields six blocks
                // before the footer and total blocks.
                cartRepresentation.forEach { _ ->
                    singleTextBlock { }
                    singleTextBlock { }
                }
                singleTextBlock(footerBlock)
                singleTextBlock {
                    xAlignment(Alignment.CENTERED)
                    yAlignment(Alignment.END)
                    yCoord(32)
                    text(totalLabel)
                }
            }
        }.renderChildren() // ParentTags such as TLV escape this method and renderChildren() preserves current level
    }

    private fun emptyCart(): String {
        return tlv {
            timeout()
            abort()
            textBlocks {
                (0..1).forEach {
                    singleTextBlock {
                        yCoord(32 * it)
                        text("")
                        xAlignment(Alignment.CENTERED)
                    }
                }
                singleTextBlock {
                    yCoord(64)
                    text(emptyCartLabel)
                    yAlignment(Alignment.END)
                }
            }
        }.renderChildren() // ParentTags such as TLV escape this method and renderChildren() preserves current level
    }

    /**
     * Creating a fresh root on each call means repeated generatePayload calls never accumulate
     * children from earlier renders.
     */
    private fun tlv(function: TLV.() -> Unit) = TLV().apply(function)

    fun generatePayload(): ByteArray {
        val liveCartContentHex = if (cartRepresentation.isEmpty()) emptyCart() else contentCart()
        // Hex text uses two characters per byte, so 60 characters give a size of 30.
        val size = (liveCartContentHex.length / 2)
        // The outer length is the content size plus 4, so 30 content bytes give 34. The inner
        // length written after 17 is the content size alone.
        val payloadText = "${HexUtils.intToHexString(size + 4, 2)}0001" +
                "17${HexUtils.intToHexString(size, 2)}" +
                liveCartContentHex
        return HexUtils.stringToBytes(payloadText)
    }

    abstract class Tag(val tag: String) {
        abstract fun render(builder: StringBuilder)
    }

    abstract class ParentTag(tag: String) : Tag(tag) {
        val children = arrayListOf<Tag>()

        /**
         * Configures the tag before adding it. Children keep insertion order, which is the order
         * in which they appear in the output.
         */
        fun <T : Tag> initTag(tag: T, configuration: (T.() -> Unit)): T =
            tag.apply(configuration).also { children.add(it) }

        /**
         * Renders the children first so that their byte count is known. For example, a block whose
         * only child renders C50100 (three bytes) becomes E1, then the serialized length of 3,
         * then C50100.
         */
        override fun render(builder: StringBuilder) {
            val contentString = renderChildren()
            val length = HexUtils.bsToString(TlvBERHelper.serializeLength(contentString.length / 2))
            builder.apply {
                append(tag)
                append(length)
                append(contentString)
            }
        }

        fun renderChildren() =
            StringBuilder()
                .apply {
                    children.forEach { it.render(this) }
                }.toString()

        override fun toString(): String {
            return StringBuilder().apply { render(this) }.toString()
        }
    }

    class TLV : ParentTag("") {
        fun timeout() = children.add(Timeout())
        fun abort() = children.add(Abort())
        fun textBlocks(configuration: (TextBlocks.() -> Unit)) = initTag(TextBlocks(), configuration)
    }

    class TextBlocks : ParentTag("E0") {
        fun singleTextBlock(configuration: (SingleTextBlock.() -> Unit)) = initTag(SingleTextBlock(), configuration)
    }

    class SingleTextBlock : ParentTag("E1") {
        fun text(text: String) = children.add(Text(text))
        fun xAlignment(xAlignment: Alignment) = children.add(XAlignment(xAlignment))
        fun yAlignment(yAlignment: Alignment) = children.add(YAlignment(yAlignment))
        fun yCoord(coord: Int) = children.add(YCoord(coord))
    }

    /**
     * Renders three bytes: the tag, length 1 and value 00. Abort has the same shape under C1.
     */
    class Timeout : Tag("C0") {
        override fun render(builder: StringBuilder) {
            builder.apply {
                append(tag)
                append("01")
                append("00")
            }
        }
    }

    class Abort : Tag("C1") {
        override fun render(builder: StringBuilder) {
            builder.apply {
                append(tag)
                append("01")
                append("00")
            }
        }
    }

    /**
     * Shares tag C0 with Timeout, but Text is only ever added inside E1 blocks, where Timeout
     * never is.
     */
    class Text(private val text: String) : Tag("C0") {
        override fun render(builder: StringBuilder) {
            val contentInUTF8Hex = HexUtils.stringToHexUTF8(text)
            builder.apply {
                append(tag)
                // The length is the UTF-8 byte count, so the text "Total" (5 bytes) is written
                // with length 5 before its ten hex characters.
                append(HexUtils.intToHexString(contentInUTF8Hex.length / 2))
                append(contentInUTF8Hex)
            }
        }
    }
    class XAlignment(private val alignment: Alignment) : Tag("C5") {
        override fun render(builder: StringBuilder) {
            builder.apply {
                append(tag)
                append("01")
                append(alignment.value)
            }
        }
    }
    class YCoord(private val pixels: Int) : Tag("C6") {
        override fun render(builder: StringBuilder) {
            builder.apply {
                append(tag)
                append("01")
                // The declared length is fixed at one byte, and emptyCart's coordinates 0, 32 and
                // 64 are written through this path.
                append(HexUtils.intToHexString(pixels))
            }
        }
    }
    class YAlignment(private val alignment: Alignment) : Tag("C7") {
        override fun render(builder: StringBuilder) {
            builder.apply {
                append(tag)
                append("01")
                append(alignment.value)
            }
        }
    }

    /**
     * Both the x and y alignment tags use these one-byte codes.
     */
    enum class Alignment(val value: String) {
        CENTERED("00"),
        START("01"),
        END("02")
    }

    companion object {

        /**
         * Stored as a configuration lambda rather than as a block. Each contentCart call applies
         * it to a fresh SingleTextBlock, so no tags are shared between payloads.
         */
        private val footerBlock: SingleTextBlock.() -> Unit = {
            xAlignment(Alignment.CENTERED)
            yAlignment(Alignment.END)
            yCoord(64)
            text("For details, see paperbill")
        }
    }
}
