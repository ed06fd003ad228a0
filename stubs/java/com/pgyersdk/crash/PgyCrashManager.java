// Stand-in for the Pgyer crash-report SDK (com.pgyersdk), not served: a plain stand-in.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    /** Crash reporting to the Pgyer service is not rebuilt: nothing is registered or sent. */
    public static void register(Context context) {
    }
}
