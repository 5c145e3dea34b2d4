package br.com.eldaro.bolsafamilia.util;

/**
 * Writes to the Android log. Callers pass e.getMessage(), so a null message is logged as "null".
 */
public class Logger {

    private static final String LOG_TAG = "BolsaFamilia";

    public static void log(String message) {
        android.util.Log.i(LOG_TAG, String.valueOf(message));
    }

    public static void log(String message, Throwable throwable) {
        android.util.Log.e(LOG_TAG, String.valueOf(message), throwable);
    }
}
