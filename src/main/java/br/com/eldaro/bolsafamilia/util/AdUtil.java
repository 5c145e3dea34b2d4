/*
 * Loads a banner ad into the activity's adView while the network is available and hides the banner
 * otherwise. An activity whose layout lacks that view is left untouched.
 */
package br.com.eldaro.bolsafamilia.util;

import android.app.Activity;
import android.view.View;

import br.com.eldaro.bolsafamilia.app.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdUtil {
    public static void startAdOnActivity(Activity activity) {
        if (activity.findViewById(R.id.adView)!=null){
            AdView mAdView = (AdView) activity.findViewById(R.id.adView);

            boolean hasInternet = NetworkUtil.isNetworkAvailable(activity.getApplicationContext());

            // A new request is sent on every call made while online, so the banner reloads each
            // time a caller invokes this.
            if(hasInternet) {
                AdRequest.Builder builder = new AdRequest.Builder();
                mAdView.loadAd(builder.build());
                mAdView.setVisibility(View.VISIBLE);

            } else {
                mAdView.setVisibility(View.GONE);
            }
        }
    }
}
