// Stand-in for the Amazon Chime SDK (a meetings server and its media, not served): its logger.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }

interface Logger {
    fun info(tag: String, msg: String)
}

/** Logs through android.util.Log when INFO passes the level. */
class ConsoleLogger(private val level: LogLevel = LogLevel.WARN) : Logger {
    override fun info(tag: String, msg: String) {
        if (level <= LogLevel.INFO) Log.i(tag, msg)
    }
}
