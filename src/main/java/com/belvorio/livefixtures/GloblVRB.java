/*
 * Initializes the Audience Network ads library once, when the app process is created, before any
 * activity runs.
 */
package com.belvorio.livefixtures;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class GloblVRB extends Application  {


@Override
public void onCreate() {
        super.onCreate  ();

        AudienceNetworkAds.initialize(this);
        }

        }
