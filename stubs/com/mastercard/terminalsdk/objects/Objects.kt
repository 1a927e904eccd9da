// Stand-in for the Mastercard contactless kernel's outcome objects (com.mastercard.terminalsdk.objects).
package com.mastercard.terminalsdk.objects

import com.mastercard.terminalsdk.iso8825.BerTlv

class ReaderOutcome(
    val discretionaryData: DiscretionaryData?,
    val outcomeParameterSet: OutcomeParameterSet?,
    val dataRecordContents: List<BerTlv>?
)

class DiscretionaryData(val errorIndication: ErrorIndication?, val additionalInformation: List<BerTlv>?)

class ErrorIndication(val messageId: MessageId?) {
    enum class MessageId { CARD_READ_OK, TRY_AGAIN, APPROVED, DECLINED, ERROR_OTHER_CARD, INSERT_CARD, SEE_PHONE, NOT_AVAILABLE }
}

class OutcomeParameterSet(val status: Status?) {
    enum class Status { APPROVED, DECLINED, ONLINE_REQUEST, TRY_ANOTHER_INTERFACE, END_APPLICATION, SELECT_NEXT, TRY_AGAIN, NOT_AVAILABLE }
}

class UserInterfaceData {
    enum class UIRDMessageID { CARD_READ_OK, TRY_AGAIN, APPROVED, DECLINED, PRESENT_CARD, PROCESSING, NOT_AVAILABLE }
}

enum class ContentType { TLV }
