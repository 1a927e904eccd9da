package com.fenvevo.merchant.reader.network.parser

import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

/**
 * Field names as the server writes them: a Java-style "m" prefix dropped (mErrorCode), then
 * camelCase as snake_case (error_code).
 */
class SumUpFieldNamingStrategy : FieldNamingStrategy {
    override fun translateName(field: Field): String {
        var name = field.name
        if (name.length > 1 && name[0] == 'm' && name[1].isUpperCase()) {
            name = name.substring(1)
        }
        return name.replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
    }
}
