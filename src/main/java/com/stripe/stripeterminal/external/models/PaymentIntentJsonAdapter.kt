/*
 * Converts PaymentIntent objects to and from JSON objects with Moshi, using one sub-adapter per
 * property type taken from the Moshi instance at construction. Reading matches each key against a
 * fixed name table and hands the value to the matching sub-adapter. It also records in a bitmask
 * which defaultable properties appeared, and that mask decides between the plain constructor and a
 * reflective one that fills absent properties with their declared defaults. Writing emits all 32
 * properties in the table's order under the same key names, so written output reads back into the
 * same properties. The reflective constructor is looked up on the first partial object and cached
 * for later reads.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.stripe.stripeterminal.external.api.ApiError
import java.lang.reflect.Constructor

/**
 * The adapter holds no per-call state apart from the cached constructor, so one instance can serve
 * repeated reads and writes.
 */
@Suppress("DEPRECATION")
class PaymentIntentJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentIntent>() {
  /**
   * A name's position in this list is the index selectName returns, and fromJson's branches and
   * mask bits depend on it. Inserting or reordering a name shifts every later branch and bit.
   * Index 21 is the key "paymentMethod", which fills the paymentMethodUnion property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "amount",
    "amountCapturable",
    "amountReceived",
    "application",
    "applicationFeeAmount",
    "canceledAt",
    "cancellationReason",
    "captureMethod",
    "charges",
    "clientSecret",
    "confirmationMethod",
    "created",
    "currency",
    "customer",
    "description",
    "invoice",
    "lastPaymentError",
    "livemode",
    "metadata",
    "onBehalfOf",
    "paymentMethod",
    "receiptEmail",
    "review",
    "setupFutureUsage",
    "statementDescriptor",
    "status",
    "transferGroup",
    "amountDetails",
    "amountTip",
    "statementDescriptorSuffix",
    "paymentMethodOptions"
  )

  /**
   * Used only for id: an explicit JSON null makes fromJson throw instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by the six non-null Long properties (amount, amountCapturable, amountReceived,
   * applicationFeeAmount, canceledAt, created). A JSON null for any of them throws.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "amount")

  /**
   * Shared by all sixteen nullable String properties, where a JSON null is stored as null rather
   * than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "application")

  private val nullableChargesListAdapter: JsonAdapter<ChargesList?> =
      moshi.adapter(ChargesList::class.java, emptySet(), "charges")

  private val nullableApiErrorAdapter: JsonAdapter<ApiError?> = moshi.adapter(
      ApiError::class.java, emptySet(), "lastPaymentError")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "livemode")

  /**
   * Metadata is requested as a parameterized Map<String, String> type, so the Moshi instance
   * supplies a map adapter with String keys and values.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String,
      String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metadata")

  private val nullablePaymentMethodUnionAdapter: JsonAdapter<PaymentMethodUnion?> =
      moshi.adapter(PaymentMethodUnion::class.java, emptySet(), "paymentMethodUnion")

  private val nullablePaymentIntentStatusAdapter: JsonAdapter<PaymentIntentStatus?> =
      moshi.adapter(PaymentIntentStatus::class.java, emptySet(), "status")

  private val nullableAmountDetailsAdapter: JsonAdapter<AmountDetails?> =
      moshi.adapter(AmountDetails::class.java, emptySet(), "amountDetails")

  /**
   * javaObjectType requests the boxed Long so amountTip can be null, unlike longAdapter, which
   * works on the primitive type.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "amountTip")

  private val nullablePaymentMethodOptionsAdapter: JsonAdapter<PaymentMethodOptions?> =
      moshi.adapter(PaymentMethodOptions::class.java, emptySet(), "paymentMethodOptions")

  /**
   * Marked volatile so a constructor stored by one thread is visible to others. Until one is
   * stored, each partial read performs the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentIntent>? = null

  /**
   * Returns a fixed label naming the target type, for logs and debugging; 35 is only the builder's
   * initial capacity.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaymentIntent").append(')') }

  /**
   * Reads exactly one JSON object and leaves the reader after its closing brace. It throws
   * JsonDataException through the Util helpers when id is absent or when any non-null property
   * holds JSON null.
   */
  override fun fromJson(reader: JsonReader): PaymentIntent {
    var id: String? = null
    // Non-null numbers and livemode start at 0L/false instead of null. On the default-argument
    // path they are passed by reflection into primitive parameters, where null would fail, and the
    // constructor ignores them while their mask bit is still set.
    var amount: Long? = 0L
    var amountCapturable: Long? = 0L
    var amountReceived: Long? = 0L
    var application: String? = null
    var applicationFeeAmount: Long? = 0L
    var canceledAt: Long? = 0L
    var cancellationReason: String? = null
    var captureMethod: String? = null
    var charges: ChargesList? = null
    var clientSecret: String? = null
    var confirmationMethod: String? = null
    var created: Long? = 0L
    var currency: String? = null
    var customer: String? = null
    var description: String? = null
    var invoice: String? = null
    var lastPaymentError: ApiError? = null
    var livemode: Boolean? = false
    var metadata: Map<String, String>? = null
    var onBehalfOf: String? = null
    var paymentMethodUnion: PaymentMethodUnion? = null
    var receiptEmail: String? = null
    var review: String? = null
    var setupFutureUsage: String? = null
    var statementDescriptor: String? = null
    var status: PaymentIntentStatus? = null
    var transferGroup: String? = null
    var amountDetails: AmountDetails? = null
    var amountTip: Long? = null
    var statementDescriptorSuffix: String? = null
    var paymentMethodOptions: PaymentMethodOptions? = null
    // Each property read clears its bit; bit 0 (id) has no default and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null id throws here, while an absent id is detected only after the loop,
        // when the constructor arguments are built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          // Worked example: mask0 starts as 0xffffffff, and reading amount ANDs it with
          // 0xfffffffd, clearing bit 1. A repeated key overwrites the value and clears the same
          // bit again, leaving the mask unchanged.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          amountCapturable = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("amountCapturable", "amountCapturable", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          amountReceived = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountReceived",
              "amountReceived", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          application = nullableStringAdapter.fromJson(reader)
          // Nullable properties clear their bit whenever their key is present, even with a JSON
          // null value. An explicit null therefore replaces the constructor default instead of
          // triggering it.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          applicationFeeAmount = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("applicationFeeAmount", "applicationFeeAmount", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          canceledAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canceledAt",
              "canceledAt", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          cancellationReason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          captureMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          charges = nullableChargesListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          clientSecret = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          confirmationMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          customer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          invoice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          lastPaymentError = nullableApiErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          livemode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livemode",
              "livemode", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          metadata = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          onBehalfOf = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          paymentMethodUnion = nullablePaymentMethodUnionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          receiptEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          review = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          setupFutureUsage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          statementDescriptor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          status = nullablePaymentIntentStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          transferGroup = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          amountDetails = nullableAmountDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          // amountTip starts as null rather than 0L because its constructor parameter is the boxed
          // Long, so null can pass through reflection.
          amountTip = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          statementDescriptorSuffix = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          paymentMethodOptions = nullablePaymentMethodOptionsAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so its mask is written as a positive Int literal without
          // toInt().
          mask0 = mask0 and 0x7fffffff
        }
        else -> {
        }
      }
    }
    // endObject is called before building the result, so a missing-id error is raised with the
    // reader already past the object.
    reader.endObject()
    // All defaultable properties were present, so the regular constructor can be used.
    if (mask0 == 0x00000001) {
      // The !! operators cannot fail here, because every non-null property was read through a
      // throwing adapter. Example: an object carrying all 32 keys clears bits 1 through 31,
      // leaving mask0 at 0x00000001. The constructor's 33rd parameter is not passed, so it takes
      // its default.
      return PaymentIntent(
          id ?: throw Util.missingProperty("id", "id", reader),
          amount!!,
          amountCapturable!!,
          amountReceived!!,
          application,
          applicationFeeAmount!!,
          canceledAt!!,
          cancellationReason,
          captureMethod,
          charges,
          clientSecret,
          confirmationMethod,
          created!!,
          currency,
          customer,
          description,
          invoice,
          lastPaymentError,
          livemode!!,
          metadata,
          onBehalfOf,
          paymentMethodUnion,
          receiptEmail,
          review,
          setupFutureUsage,
          statementDescriptor,
          status,
          transferGroup,
          amountDetails,
          amountTip,
          statementDescriptorSuffix,
          paymentMethodOptions
      )
    } else {
      // The parameter list gives the 33 constructor values, then two Int masks and the marker
      // type. Primitive versus boxed classes must match the declared types exactly, or
      // getDeclaredConstructor throws NoSuchMethodException. The result is stored in
      // constructorRef so later partial objects skip the lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaymentIntent> = this.constructorRef ?: PaymentIntent::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, ChargesList::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, ApiError::class.java, Boolean::class.javaPrimitiveType, Map::class.java, String::class.java, PaymentMethodUnion::class.java, String::class.java, String::class.java, String::class.java, String::class.java, PaymentIntentStatus::class.java, String::class.java, AmountDetails::class.java, Long::class.javaObjectType, String::class.java, PaymentMethodOptions::class.java, String::class.java, Int::class.javaPrimitiveType,  Int::class.javaPrimitiveType,  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which parameters take their defaults. For
      // {"id":"x","amount":5} the mask is 0xfffffffd, so amount becomes 5 and parameters 2 to 31
      // use their defaults. The null after paymentMethodOptions fills the 33rd parameter, which no
      // key sets. Because the second mask has every bit set, that parameter also uses its default.
      // The final null is the marker argument.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          amount,
          amountCapturable,
          amountReceived,
          application,
          applicationFeeAmount,
          canceledAt,
          cancellationReason,
          captureMethod,
          charges,
          clientSecret,
          confirmationMethod,
          created,
          currency,
          customer,
          description,
          invoice,
          lastPaymentError,
          livemode,
          metadata,
          onBehalfOf,
          paymentMethodUnion,
          receiptEmail,
          review,
          setupFutureUsage,
          statementDescriptor,
          status,
          transferGroup,
          amountDetails,
          amountTip,
          statementDescriptorSuffix,
          paymentMethodOptions,
          null,
          mask0,
          0xffffffff.toInt(),
          null
      )
    }
  }

  /**
   * Writes every property in the options table's order. Whether a property holding null appears in
   * the output depends on the writer's serializeNulls setting. The 33rd constructor parameter has
   * no key here, so a read after this write gives it its default again.
   */
  override fun toJson(writer: JsonWriter, value: PaymentIntent?) {
    if (value == null) {
      // A null value is rejected rather than written as JSON null; the message points callers to
      // nullSafe() for that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("amount")
    longAdapter.toJson(writer, value.amount)
    writer.name("amountCapturable")
    longAdapter.toJson(writer, value.amountCapturable)
    writer.name("amountReceived")
    longAdapter.toJson(writer, value.amountReceived)
    writer.name("application")
    nullableStringAdapter.toJson(writer, value.application)
    writer.name("applicationFeeAmount")
    longAdapter.toJson(writer, value.applicationFeeAmount)
    writer.name("canceledAt")
    longAdapter.toJson(writer, value.canceledAt)
    writer.name("cancellationReason")
    nullableStringAdapter.toJson(writer, value.cancellationReason)
    writer.name("captureMethod")
    nullableStringAdapter.toJson(writer, value.captureMethod)
    writer.name("charges")
    nullableChargesListAdapter.toJson(writer, value.charges)
    writer.name("clientSecret")
    nullableStringAdapter.toJson(writer, value.clientSecret)
    writer.name("confirmationMethod")
    nullableStringAdapter.toJson(writer, value.confirmationMethod)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("customer")
    nullableStringAdapter.toJson(writer, value.customer)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("invoice")
    nullableStringAdapter.toJson(writer, value.invoice)
    writer.name("lastPaymentError")
    nullableApiErrorAdapter.toJson(writer, value.lastPaymentError)
    writer.name("livemode")
    booleanAdapter.toJson(writer, value.livemode)
    writer.name("metadata")
    nullableMapOfStringStringAdapter.toJson(writer, value.metadata)
    writer.name("onBehalfOf")
    nullableStringAdapter.toJson(writer, value.onBehalfOf)
    // The key "paymentMethod" matches options index 21, so the written value reads back into
    // paymentMethodUnion rather than being skipped as unknown.
    writer.name("paymentMethod")
    nullablePaymentMethodUnionAdapter.toJson(writer, value.paymentMethodUnion)
    writer.name("receiptEmail")
    nullableStringAdapter.toJson(writer, value.receiptEmail)
    writer.name("review")
    nullableStringAdapter.toJson(writer, value.review)
    writer.name("setupFutureUsage")
    nullableStringAdapter.toJson(writer, value.setupFutureUsage)
    writer.name("statementDescriptor")
    nullableStringAdapter.toJson(writer, value.statementDescriptor)
    writer.name("status")
    nullablePaymentIntentStatusAdapter.toJson(writer, value.status)
    writer.name("transferGroup")
    nullableStringAdapter.toJson(writer, value.transferGroup)
    writer.name("amountDetails")
    nullableAmountDetailsAdapter.toJson(writer, value.amountDetails)
    writer.name("amountTip")
    nullableLongAdapter.toJson(writer, value.amountTip)
    writer.name("statementDescriptorSuffix")
    nullableStringAdapter.toJson(writer, value.statementDescriptorSuffix)
    writer.name("paymentMethodOptions")
    nullablePaymentMethodOptionsAdapter.toJson(writer, value.paymentMethodOptions)
    // Closes the object opened at the start. Any exception thrown by a sub-adapter before this
    // line leaves the writer mid-object.
    writer.endObject()
  }
}
