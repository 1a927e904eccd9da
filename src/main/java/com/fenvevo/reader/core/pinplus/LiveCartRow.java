/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package com.fenvevo.reader.core.pinplus;

public abstract class LiveCartRow {

    public LiveCartRow() {
    }
}
