// Stand-in for the Visa contactless kernel's card-reader link (com.visa.vac.tc.emvconverter.EmvReader); a card kernel on a device.
package com.visa.vac.tc.emvconverter;

import android.app.Activity;

public abstract class EmvReader {
    public abstract void updateActivity(Activity currentActivity);

    public abstract int getActiveInterface();

    public abstract int getInterfaceType();

    public abstract boolean isCardPresent();

    public abstract boolean start();

    public abstract byte[] sendAndReceive(byte[] command) throws Exception;

    public abstract void sendCancel();

    public abstract void stop();
}
