package com.fenvevo.merchant.reader.models

/** A card reader model. */
class Reader {
    enum class Type {
        AIR,
        AIR_LITE,
        PIN_PLUS,
        PIN_PLUS_CLESS,
        PIN_PLUS_LITE,
        SOLO,
        SOLO_UL,
        THREE_G
    }
}
