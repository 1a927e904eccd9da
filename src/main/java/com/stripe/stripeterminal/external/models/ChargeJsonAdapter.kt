/*
 * Converts Stripe Charge objects to and from JSON objects with Moshi, handing each property's
 * value to a delegate adapter chosen by its type. Reading matches each name against a fixed
 * options table, records the supplied properties as cleared bits in two masks, and then builds the
 * object. When every property was supplied it calls the constructor directly; otherwise it calls a
 * reflectively found constructor that receives the masks, and it caches that constructor in a
 * volatile field. Writing always emits all 35 names in table order.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ChargeJsonAdapter is generated.
 */
@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "unused"
)
class ChargeJsonAdapter(moshi: Moshi) : JsonAdapter<Charge>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson switch on, and it also fixes the mask bit for that property. Reordering, adding or
   * removing a name means changing the branch numbers and the bit constants to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount",
      "amountRefunded", "application", "applicationFee", "applicationFeeAmount",
      "balanceTransaction", "captured", "created", "currency", "customer", "description",
      "dispute", "failureCode", "failureMessage", "invoice", "livemode", "metadata",
      "onBehalfOf", "order", "paid", "paymentIntent", "paymentMethod",
      "paymentMethodDetails", "receiptEmail", "receiptNumber", "receiptUrl", "refunded",
      "review", "statementDescriptor", "status", "transfer", "transferGroup",
      "statementDescriptorSuffix", "calculatedStatementDescriptor")

  /**
   * Delegate for the one non-null string property, id; the last argument only names the property
   * the adapter is requested for.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  /**
   * Shared by the four non-null long properties: amount, amountRefunded, applicationFeeAmount and
   * created.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "amount")

  /**
   * Same string type as stringAdapter but declared nullable; serves every optional string
   * property, so a JSON null is accepted and kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "application")

  /**
   * Shared by the four non-null flags: captured, livemode, paid and refunded.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "captured")

  /**
   * The element types are built at runtime with Types.newParameterizedType, so the delegate knows
   * that metadata keys and values are both strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metadata")

  /**
   * Nested objects under "paymentMethodDetails" are handed to whatever adapter the same Moshi
   * instance holds for PaymentMethodDetails.
   */
  private val nullablePaymentMethodDetailsAdapter: JsonAdapter<PaymentMethodDetails?> =
      moshi.adapter(PaymentMethodDetails::class.java, emptySet(), "paymentMethodDetails")

  /**
   * Lazily filled cache of the defaults constructor. Volatile makes a stored value visible to
   * other threads; if two threads race, both look it up and one store overwrites the other with an
   * equal handle.
   */
  @Volatile
  private var constructorRef: Constructor<Charge>? = null

  /**
   * The capacity 28 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(", 6
   * for "Charge" and 1 for ")".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Charge").append(')') }

  /**
   * Non-null primitives start at 0L or false rather than null so they can be passed to the
   * reflective constructor even when absent; those placeholders are then ignored because their
   * mask bits stay set.
   */
  override fun fromJson(reader: JsonReader): Charge {
    var id: String? = null
    var amount: Long? = 0L
    var amountRefunded: Long? = 0L
    var application: String? = null
    var applicationFee: String? = null
    var applicationFeeAmount: Long? = 0L
    var balanceTransaction: String? = null
    var captured: Boolean? = false
    var created: Long? = 0L
    var currency: String? = null
    var customer: String? = null
    var description: String? = null
    var dispute: String? = null
    var failureCode: String? = null
    var failureMessage: String? = null
    var invoice: String? = null
    var livemode: Boolean? = false
    var metadata: Map<String, String>? = null
    var onBehalfOf: String? = null
    var order: String? = null
    var paid: Boolean? = false
    var paymentIntent: String? = null
    var paymentMethod: String? = null
    var paymentMethodDetails: PaymentMethodDetails? = null
    var receiptEmail: String? = null
    var receiptNumber: String? = null
    var receiptUrl: String? = null
    var refunded: Boolean? = false
    var review: String? = null
    var statementDescriptor: String? = null
    var status: String? = null
    var transfer: String? = null
    var transferGroup: String? = null
    var statementDescriptorSuffix: String? = null
    var calculatedStatementDescriptor: String? = null
    // Bit i of mask0 stands for option index i (0 to 31), and bit i-32 of mask1 stands for indexes
    // 32 to 34; a branch clears its bit once it reads the property. Bit 0 is never cleared because
    // id has no default and is checked separately.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index of the next name, or -1 when the name is not in the
      // table.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for id fails at once with unexpectedNull; a missing id is caught only
            // after the loop, through missingProperty.
            id = stringAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            amount = longAdapter.fromJson(reader)
            if (amount == null) {
                throw Util.unexpectedNull("amount", "amount", reader)
            }
            // Clears bit 1 (0x2) for index 1. A repeated name simply overwrites the value and
            // clears the same bit again.
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            amountRefunded = longAdapter.fromJson(reader)
            if (amountRefunded == null) {
                throw Util.unexpectedNull("amountRefunded", "amountRefunded", reader)
            }
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            // A nullable property still clears its bit when the JSON holds null, so an explicit
            // null replaces the constructor default instead of falling back to it.
            application = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            applicationFee = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            applicationFeeAmount = longAdapter.fromJson(reader)
            if (applicationFeeAmount == null) {
                throw Util.unexpectedNull("applicationFeeAmount", "applicationFeeAmount",
                    reader)
            }
            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            balanceTransaction = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            captured = booleanAdapter.fromJson(reader)
            if (captured == null) {
                throw Util.unexpectedNull("captured", "captured", reader)
            }
            mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
            created = longAdapter.fromJson(reader)
            if (created == null) {
                throw Util.unexpectedNull("created", "created", reader)
            }
            mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
            currency = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
            customer = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
            description = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
            dispute = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
            failureCode = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
            failureMessage = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
            invoice = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
            livemode = booleanAdapter.fromJson(reader)
            if (livemode == null) {
                throw Util.unexpectedNull("livemode", "livemode", reader)
            }
            mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
            metadata = nullableMapOfStringStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
            onBehalfOf = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
            order = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
            paid = booleanAdapter.fromJson(reader)
            if (paid == null) {
                throw Util.unexpectedNull("paid", "paid", reader)
            }
            mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
            // The JSON name "paymentIntent" fills the constructor parameter paymentIntentId, and
            // "paymentMethod" below fills paymentMethodId; toJson writes both back under the JSON
            // names.
            paymentIntent = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00200000.inv()
        }
        22 -> {
            paymentMethod = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00400000.inv()
        }
        23 -> {
            paymentMethodDetails = nullablePaymentMethodDetailsAdapter.fromJson(reader)
            mask0 = mask0 and 0x00800000.inv()
        }
        24 -> {
            receiptEmail = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x01000000.inv()
        }
        25 -> {
            receiptNumber = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x02000000.inv()
        }
        26 -> {
            receiptUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x04000000.inv()
        }
        27 -> {
            refunded = booleanAdapter.fromJson(reader)
            if (refunded == null) {
                throw Util.unexpectedNull("refunded", "refunded", reader)
            }
            mask0 = mask0 and 0x08000000.inv()
        }
        28 -> {
            review = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
            statementDescriptor = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
            status = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x40000000.inv()
        }
        31 -> {
            transfer = nullableStringAdapter.fromJson(reader)
            // As a literal, 0x80000000 is larger than Int.MAX_VALUE and is therefore a Long, so
            // toInt() is needed to get the sign bit, bit 31, for index 31.
            mask0 = mask0 and 0x80000000.toInt().inv()
        }
        32 -> {
            transferGroup = nullableStringAdapter.fromJson(reader)
            // Index 32 no longer fits in mask0, so counting starts again at bit 0 of mask1.
            mask1 = mask1 and 0x00000001.inv()
        }
        33 -> {
            statementDescriptorSuffix = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0x00000002.inv()
        }
        34 -> {
            calculatedStatementDescriptor = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0x00000004.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value leaves the reader at the next name, so fields
            // missing from the table are ignored instead of failing the read.
            reader.skipValue()
        }
      }
    }
    // An object that is not closed properly makes endObject throw, so a truncated object is
    // rejected before any Charge is built.
    reader.endObject()
    // mask0 == 0x1 means bits 1 through 31 were all cleared and only the id bit remains, and
    // 0xFFFFFFF8 means the low three bits of mask1 were cleared. Example: an object with every
    // name except "review" leaves bit 28 set, so mask0 is 0x10000001 and the reflective path is
    // taken. In the direct branch every non-null property was read and checked against null, so
    // the !! operators cannot fire there.
    if (mask0 == 0x00000001 && mask1 == 0xFFFFFFF8.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return Charge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            amount = amount!!,
            amountRefunded = amountRefunded!!,
            application = application,
            applicationFee = applicationFee,
            applicationFeeAmount = applicationFeeAmount!!,
            balanceTransaction = balanceTransaction,
            captured = captured!!,
            created = created!!,
            currency = currency,
            customer = customer,
            description = description,
            dispute = dispute,
            failureCode = failureCode,
            failureMessage = failureMessage,
            invoice = invoice,
            livemode = livemode!!,
            metadata = metadata,
            onBehalfOf = onBehalfOf,
            order = order,
            paid = paid!!,
            paymentIntentId = paymentIntent,
            paymentMethodId = paymentMethod,
            paymentMethodDetails = paymentMethodDetails,
            receiptEmail = receiptEmail,
            receiptNumber = receiptNumber,
            receiptUrl = receiptUrl,
            refunded = refunded!!,
            review = review,
            statementDescriptor = statementDescriptor,
            status = status,
            transfer = transfer,
            transferGroup = transferGroup,
            statementDescriptorSuffix = statementDescriptorSuffix,
            calculatedStatementDescriptor = calculatedStatementDescriptor
      )
    } else {
      // The parameter list is the 35 property types in constructor order, then two Int masks, then
      // the marker type. This signature matches the synthetic constructor Kotlin emits for default
      // arguments; a set bit in a mask tells it to use that parameter's default.
      val localConstructor: Constructor<Charge> = this.constructorRef ?:
          Charge::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Map::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, PaymentMethodDetails::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the handle so later reads that take this branch skip the reflective lookup.
        this.constructorRef = it
      }
      // Arguments follow the same order as the looked-up signature, with mask0 and mask1 passed
      // unchanged. The trailing null fills the marker parameter, and a missing id still throws
      // missingProperty before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          amount,
          amountRefunded,
          application,
          applicationFee,
          applicationFeeAmount,
          balanceTransaction,
          captured,
          created,
          currency,
          customer,
          description,
          dispute,
          failureCode,
          failureMessage,
          invoice,
          livemode,
          metadata,
          onBehalfOf,
          order,
          paid,
          paymentIntent,
          paymentMethod,
          paymentMethodDetails,
          receiptEmail,
          receiptNumber,
          receiptUrl,
          refunded,
          review,
          statementDescriptor,
          status,
          transfer,
          transferGroup,
          statementDescriptorSuffix,
          calculatedStatementDescriptor,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Each property is written under its JSON name through the same delegates that fromJson uses, so
   * the output can be read back by this adapter. Whether a null property appears as a name with a
   * null value depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Charge?) {
    if (value_ == null) {
      // A null Charge is rejected here instead of being written as JSON null; the message tells
      // callers to use nullSafe() when the value may be null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("amountRefunded")
    longAdapter.toJson(writer, value_.amountRefunded)
    writer.name("application")
    nullableStringAdapter.toJson(writer, value_.application)
    writer.name("applicationFee")
    nullableStringAdapter.toJson(writer, value_.applicationFee)
    writer.name("applicationFeeAmount")
    longAdapter.toJson(writer, value_.applicationFeeAmount)
    writer.name("balanceTransaction")
    nullableStringAdapter.toJson(writer, value_.balanceTransaction)
    writer.name("captured")
    booleanAdapter.toJson(writer, value_.captured)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("customer")
    nullableStringAdapter.toJson(writer, value_.customer)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("dispute")
    nullableStringAdapter.toJson(writer, value_.dispute)
    writer.name("failureCode")
    nullableStringAdapter.toJson(writer, value_.failureCode)
    writer.name("failureMessage")
    nullableStringAdapter.toJson(writer, value_.failureMessage)
    writer.name("invoice")
    nullableStringAdapter.toJson(writer, value_.invoice)
    writer.name("livemode")
    booleanAdapter.toJson(writer, value_.livemode)
    writer.name("metadata")
    nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
    writer.name("onBehalfOf")
    nullableStringAdapter.toJson(writer, value_.onBehalfOf)
    writer.name("order")
    nullableStringAdapter.toJson(writer, value_.order)
    writer.name("paid")
    booleanAdapter.toJson(writer, value_.paid)
    writer.name("paymentIntent")
    // The properties paymentIntentId and paymentMethodId are written under "paymentIntent" and
    // "paymentMethod", the names that fromJson reads.
    nullableStringAdapter.toJson(writer, value_.paymentIntentId)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethodId)
    writer.name("paymentMethodDetails")
    nullablePaymentMethodDetailsAdapter.toJson(writer, value_.paymentMethodDetails)
    writer.name("receiptEmail")
    nullableStringAdapter.toJson(writer, value_.receiptEmail)
    writer.name("receiptNumber")
    nullableStringAdapter.toJson(writer, value_.receiptNumber)
    writer.name("receiptUrl")
    nullableStringAdapter.toJson(writer, value_.receiptUrl)
    writer.name("refunded")
    booleanAdapter.toJson(writer, value_.refunded)
    writer.name("review")
    nullableStringAdapter.toJson(writer, value_.review)
    writer.name("statementDescriptor")
    nullableStringAdapter.toJson(writer, value_.statementDescriptor)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("transfer")
    nullableStringAdapter.toJson(writer, value_.transfer)
    writer.name("transferGroup")
    nullableStringAdapter.toJson(writer, value_.transferGroup)
    writer.name("statementDescriptorSuffix")
    nullableStringAdapter.toJson(writer, value_.statementDescriptorSuffix)
    writer.name("calculatedStatementDescriptor")
    nullableStringAdapter.toJson(writer, value_.calculatedStatementDescriptor)
    // Closes the object opened by beginObject above; the names between them follow the options
    // order, with no conditional omissions.
    writer.endObject()
  }
}
