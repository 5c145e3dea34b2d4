/*
 * Tests the background refresh of a stored statement. A boot broadcast schedules a daily
 * RTC_WAKEUP alarm and also starts StatmentUpdateService at once with a wakeful flag; firing the
 * alarm starts the same service. The service fetches the statement again and overwrites the stored
 * one. On a connection failure it keeps the old data and reports the error. The boot-started run
 * holds a wake lock during the request and releases it afterwards. Each test that starts a server
 * stops it in a finally block.
 */
package br.com.eldaro.bolsafamilia.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import br.com.eldaro.bolsafamilia.TestSupport;
import br.com.eldaro.bolsafamilia.repository.statment.StatementSyncTask;

import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StatementSyncTest {

    private static final String NIS = "12345678902";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.startApp();
    }

    @Test
    public void bootSchedulesTheDailyAlarmAndStartsTheServiceAsTheAlarmDoes() throws Exception {
        // The expected trigger is tomorrow at hour 8, keeping the current minutes and seconds. For
        // example, a run at 14:12:05 expects 08:12:05 tomorrow plus 30 s, which is 08:12:35. The
        // check allows up to 5 s of drift between this Calendar and the receiver's.
        Calendar tomorrowAtEight = Calendar.getInstance();
        tomorrowAtEight.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowAtEight.set(Calendar.HOUR_OF_DAY, 8);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long delay = alarm.getTriggerAtMs() - tomorrowAtEight.getTimeInMillis();
        assertTrue("30 s after tomorrow 08:mm:ss, was " + delay, delay >= 30000 && delay < 35000);

        // Boot starts the service right away as well, and the extra marks that run as wakeful.
        Intent boot = shadowOf(app).getNextStartedService();
        assertEquals(StatmentUpdateService.class.getName(), boot.getComponent().getClassName());
        assertTrue(boot.getBooleanExtra("WAKEFUL_PARAM", false));

        // Sending the alarm's PendingIntent must start the same service class, so the daily run
        // and the boot run do the same work.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent daily = shadowOf(app).getNextStartedService();
        assertEquals(StatmentUpdateService.class.getName(), daily.getComponent().getClassName());
    }

    @Test
    public void theServiceStoresWhatTheStatementServiceNowSays() throws Exception {
        TestSupport.STATEMENTS.put(NIS, TestSupport.statement(NIS, "Ana", "Liberado", "10"));
        HttpServer server = TestSupport.startService();
        try {
            new StatementSyncTask(app).load(NIS);
            // The stored copy has one parcel, while the map now answers with two. Only a fresh
            // fetch by the service can make the count 2.
            TestSupport.STATEMENTS.put(NIS, TestSupport.statement(NIS, "Ana", "Liberado", "10", "11"));

            runService();
            assertEquals(2, TestSupport.sessionDao().findById(NIS).getAttributes().getParcelas().size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anUnreachableServiceKeepsTheStoredStatementAndIsReported() throws Exception {
        storeOneParcelThenStopTheService();

        runService();
        assertEquals(1, TestSupport.sessionDao().findById(NIS).getAttributes().getParcelas().size());
        boolean reported = false;
        // FirebaseCrash.report writes to the log under this tag. The test looks for a
        // ConnectException among the logged throwables.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrash")) {
            reported |= item.throwable instanceof java.net.ConnectException;
        }
        assertTrue(reported);
    }

    @Test
    public void theBootSyncRunsUnderTheWakeLockAndReleasesItAfter() throws Exception {
        storeOneParcelThenStopTheService();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent boot = shadowOf(app).getNextStartedService();
        // The latest wake lock is the one acquired while the boot broadcast was handled.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();

        AtomicBoolean heldDuringSync = new AtomicBoolean();
        // The callback records whether the wake lock is held at the moment it runs, which the test
        // treats as during the sync.
        HttpServer server = TestSupport.startService(() -> heldDuringSync.set(wakeLock.isHeld()));
        try {
            // The service is run with the boot intent itself, so it carries the wakeful extra that
            // ties the run to the lock.
            Robolectric.buildIntentService(StatmentUpdateService.class, boot).create().handleIntent();
        } finally {
            server.stop(0);
        }
        assertTrue(heldDuringSync.get());
        assertFalse(wakeLock.isHeld());
    }

    /**
     * Leaves one stored parcel for NIS and no server listening.
     */
    private void storeOneParcelThenStopTheService() throws Exception {
        TestSupport.STATEMENTS.put(NIS, TestSupport.statement(NIS, "Ana", "Liberado", "10"));
        HttpServer server = TestSupport.startService();
        new StatementSyncTask(app).load(NIS);
        server.stop(0);
    }

    /**
     * Runs the service once with a plain intent, which has no wakeful extra.
     */
    private void runService() {
        Intent intent = new Intent(app, StatmentUpdateService.class);
        Robolectric.buildIntentService(StatmentUpdateService.class, intent).create().handleIntent();
    }
}
