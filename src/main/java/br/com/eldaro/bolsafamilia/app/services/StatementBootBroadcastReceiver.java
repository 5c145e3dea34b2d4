/*
 * On each broadcast, re-arms the daily alarm and starts the update service at once under a wake
 * lock. The WAKEFUL_PARAM extra tells the service to release that lock.
 */
package br.com.eldaro.bolsafamilia.app.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class StatementBootBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        StatementReceiver.scheduleDaily(context);
        final Intent serviceIntent = new Intent(context, StatmentUpdateService.class);
        serviceIntent.putExtra("WAKEFUL_PARAM", true);
        startWakefulService(context, serviceIntent);
    }
}
