package com.fenvevo.merchant.reader.managers

import android.content.Context
import com.fenvevo.merchant.reader.models.Reader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The reader settings kept on the device (preferences "reader_preferences"). */
@Singleton
class ReaderPreferencesManager @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)

    var savedReaderType: Reader.Type?
        get() = preferences.getString(KEY_READER_TYPE, null)?.let { Reader.Type.valueOf(it) }
        set(value) = preferences.edit().putString(KEY_READER_TYPE, value?.name).apply()

    var activationCode: String?
        get() = preferences.getString(KEY_ACTIVATION_CODE, null)
        set(value) = preferences.edit().putString(KEY_ACTIVATION_CODE, value).apply()

    private companion object {
        const val KEY_READER_TYPE = "saved_reader_type"
        const val KEY_ACTIVATION_CODE = "activation_code"
    }
}
