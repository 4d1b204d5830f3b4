// Stand-in for the GCM push plugin, which no registry serves: it keeps the last payload handed to it.
package com.plugin.gcm;

import android.os.Bundle;

public class PushPlugin {
    public static Bundle extras;

    public static void sendExtras(Bundle extras) {
        PushPlugin.extras = extras;
    }
}
