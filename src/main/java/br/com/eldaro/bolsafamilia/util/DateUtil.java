/*
 * Returns a Date in the current year, at the current time of day, with the given day and 1-based
 * month; out-of-range values roll over leniently.
 */
package br.com.eldaro.bolsafamilia.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static Date dateByDayAndMonth(int day, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month-1);
        return calendar.getTime();
    }
}
