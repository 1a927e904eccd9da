/*
 * Converts SetupError objects to and from JSON objects using Moshi. The constructor obtains
 * delegate adapters from the given Moshi for strings, PaymentMethod and SetupErrorType. fromJson
 * matches each key against a fixed name list by index and hands the value to the matching
 * delegate. toJson writes all eight keys in that same order. Only "type" is required when reading,
 * and every other field stays null if absent.
 */
package com.stripe.stripeterminal.external.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class SetupErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetupError>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SetupError").append(')')
  }


  /**
   * Each name's position here is its case number in fromJson's when, so reordering or inserting
   * names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "declineCode",
      "docUrl", "message", "param", "paymentMethod", "paymentMethodType", "type")


  /**
   * This one adapter is shared by all six String fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")


  private val nullablePaymentMethodAdapter: JsonAdapter<PaymentMethod?> =
      moshi.adapter(PaymentMethod::class.java, emptySet(), "paymentMethod")


  private val setupErrorTypeAdapter: JsonAdapter<SetupErrorType> =
      moshi.adapter(SetupErrorType::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): SetupError {
    var code: String? = null
    var declineCode: String? = null
    var docUrl: String? = null
    var message: String? = null
    var param: String? = null
    var paymentMethod: PaymentMethod? = null
    var paymentMethodType: String? = null
    var type: SetupErrorType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> declineCode = nullableStringAdapter.fromJson(reader)
        2 -> docUrl = nullableStringAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        4 -> param = nullableStringAdapter.fromJson(reader)
        5 -> paymentMethod = nullablePaymentMethodAdapter.fromJson(reader)
        6 -> paymentMethodType = nullableStringAdapter.fromJson(reader)
        7 -> {
          type = setupErrorTypeAdapter.fromJson(reader)
          // An explicit JSON null for "type" is rejected at once, while a missing "type" key is
          // caught only after the loop.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next hasNext/selectName would
          // read the unknown value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":"x"} fails here with a missing-property error, while an object holding
    // only "type" yields a SetupError with the other seven fields null.
    return SetupError(
        code =
        code,
        declineCode = declineCode,
        docUrl =
        docUrl,
        message =
        message,
        param =
        param,
        paymentMethod =
        paymentMethod,
        paymentMethodType =
        paymentMethodType,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetupError?): Unit {
    // Null input is refused rather than written as JSON null, so callers must wrap this adapter
    // with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null.
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("declineCode")
    nullableStringAdapter.toJson(writer, value_.declineCode)
    writer.name("docUrl")
    nullableStringAdapter.toJson(writer, value_.docUrl)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("param")
    nullableStringAdapter.toJson(writer, value_.param)
    writer.name("paymentMethod")
    nullablePaymentMethodAdapter.toJson(writer, value_.paymentMethod)
    writer.name("paymentMethodType")
    nullableStringAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("type")
    setupErrorTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
