/*
 * Holds two flags for subclasses to read: enabled starts true and busy starts false.
 */
package com.evrivik.sa.api;

public abstract class BaseFlags {

    private boolean busy;
    private boolean enabled;

    public BaseFlags() {
        this.enabled = true;
    }

    protected boolean getBusy() {
        return busy;
    }

    protected boolean getEnabled() {
        return enabled;
    }
}
