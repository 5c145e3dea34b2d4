package br.com.eldaro.bolsafamilia.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import br.com.eldaro.bolsafamilia.util.Logger;
import br.com.eldaro.bolsafamilia.repository.statment.StatementSyncTask;

import com.google.firebase.crash.FirebaseCrash;

/**
 * Runs one statement sync per intent on the IntentService worker thread. Queued intents run one at
 * a time.
 */
public class StatmentUpdateService extends IntentService {

    public StatmentUpdateService() {
        super("StatmentUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log("StatmentUpdateService Service running");
        try {
            new StatementSyncTask(getApplicationContext()).sync();
        } catch (Throwable t) {
            Logger.log("Can't sync with Caixa service.", t);
            FirebaseCrash.report(t);
        }
        // Only boot-started intents carry this extra and hold a wake lock, released once the sync
        // is over. Alarm-started ones skip this.
        if (intent.getBooleanExtra("WAKEFUL_PARAM", false)) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
