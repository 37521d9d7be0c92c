/*
 * Stand-in for the Audience Network ads SDK, which no registry here serves: only what the app
 * calls. There is no ad network behind it, so no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
