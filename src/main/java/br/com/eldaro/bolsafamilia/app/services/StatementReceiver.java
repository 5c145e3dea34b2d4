/*
 * Arms an inexact daily alarm that broadcasts back to this receiver, and on each broadcast starts
 * the update service without a wake lock.
 */
package br.com.eldaro.bolsafamilia.app.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class StatementReceiver extends BroadcastReceiver {
    /**
     * Fixed request code, so every scheduleDaily call with the same intent gets the same
     * PendingIntent; setting the alarm again replaces the earlier one instead of adding a second.
     */
    private static final int ALARM_REQUEST_CODE = 12345;
    /**
     * Example: at 14:25:10 this gives tomorrow 08:25:40. At 06:10:00 it gives tomorrow 08:10:30,
     * so today's slot is skipped even though it is still ahead.
     */
    protected static long getNextRunTimeMillis() { //Tomorrow at 8 o'clock (current minutes kept), plus 30 seconds
        final Calendar nextCalendarInstance = Calendar.getInstance();
        nextCalendarInstance.setTimeInMillis(System.currentTimeMillis());
        nextCalendarInstance.set(Calendar.HOUR_OF_DAY, 8);
        nextCalendarInstance.add(Calendar.DAY_OF_MONTH, 1);
        nextCalendarInstance.add(Calendar.SECOND, 30);

        return nextCalendarInstance.getTimeInMillis();
    }

    public static void scheduleDaily(Context context){
        final Intent intent = new Intent(context, StatementReceiver.class);
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP uses wall-clock time and wakes the device; being inexact, the system may
        // shift each daily delivery.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, getNextRunTimeMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Plain startService with no WAKEFUL_PARAM extra, so the service does not try to release a
        // wake lock for this start.
        context.startService(new Intent(context, StatmentUpdateService.class));
    }
}
