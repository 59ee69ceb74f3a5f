/*
 * Stand-in for Fabric (not served by any registry): with() starts once; nothing is reported
 * anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    /**
     * Like the real one, only the first call starts Fabric; later calls return the same instance.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        // Kits are ignored; the real call starts them.
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
