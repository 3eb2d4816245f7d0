// Stand-in for Google Mobile Ads' banner (an ad service, not served): a plain placeholder, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Only sets placeholder text, whereas the library's loadAd throws unless the ad size and unit
     * ID were set first.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }
}
