package br.com.eldaro.bolsafamilia.util;

import android.app.Activity;

/**
 * No analytics service here: a screen view is recorded in the log.
 */
public class AnalyticsTracker {
    public static void track(Activity activity) {
        Logger.log("Screen view: " + activity.getClass().getSimpleName());
    }
}
