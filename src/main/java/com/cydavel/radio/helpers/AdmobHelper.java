/*
 * Creates a banner, appends it to the given layout and requests an ad at once. Every call adds
 * another banner.
 */
package com.cydavel.radio.helpers;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobHelper {
    public void setAdmob(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
