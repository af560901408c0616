// Stand-in for the ads SDK's entry point, which no registry here serves: initialising it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * This does nothing, unlike the SDK's initialize.
     */
    public static void initialize(Context context) {
    }
}
