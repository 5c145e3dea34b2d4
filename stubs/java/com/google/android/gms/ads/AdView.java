// Stand-in for the ad SDK's banner view, which no registry serves: it shows as a plain banner
// (its layout gives the word and colour), and loadAd sends nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
