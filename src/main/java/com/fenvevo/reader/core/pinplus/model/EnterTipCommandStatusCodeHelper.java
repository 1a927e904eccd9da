/*
 * Turns the integer status taken from a tip-entry reader response into an
 * EnterTipCommandStatusCode through one shared singleton that holds no state. EnterTipResponse
 * calls it with the value of the first two bytes after the header.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.android.logging.Log;

public final class EnterTipCommandStatusCodeHelper {
    /**
     * The only instance, since the constructor is private.
     */
    public static final EnterTipCommandStatusCodeHelper INSTANCE = new EnterTipCommandStatusCodeHelper();

    private EnterTipCommandStatusCodeHelper() {
    }

    public final EnterTipCommandStatusCode getStatusCode(int value) {
        EnterTipCommandStatusCode statusCode;

        switch (value) {
            case 0x0:
                statusCode = EnterTipCommandStatusCode.OK;
                break;
            case 0xff73:
                statusCode = EnterTipCommandStatusCode.NO_CONFIG;
                break;
            case 0xff8e:
                statusCode = EnterTipCommandStatusCode.COMMAND_ABORTED;
                break;
            case 0xffab:
                statusCode = EnterTipCommandStatusCode.BAD_PARAM;
                break;
            case 0xfff6:
                statusCode = EnterTipCommandStatusCode.NO_SPACE_LCD;
                break;
            case 0xfffa:
                statusCode = EnterTipCommandStatusCode.BAD_COMMAND;
                break;
            case 0xfffe:
                statusCode = EnterTipCommandStatusCode.TIMEOUT;
                break;
            // Any value not listed, including negative ones or other 0xff.. values, becomes
            // GENERIC_ERROR and is logged as a warning instead of thrown. A non-null code is
            // returned for every input.
            default:
                statusCode = EnterTipCommandStatusCode.GENERIC_ERROR;
                Log.w("Unable to retrieve status code. Falling back to " + statusCode);
                break;
        }

        return statusCode;
    }
}
