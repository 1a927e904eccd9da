package com.sdk.boot;

import android.util.Log;

import com.stripe.cots.common.CotsLogEvent;

// Hands the reader's log events to the Android log.
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(CotsLogEvent event) {
        Log.i(event.getTag(), event.getName() + ": " + event.getMessage());
    }
}
