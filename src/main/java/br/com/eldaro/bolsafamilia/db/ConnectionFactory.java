/*
 * Keeps one shared DatabaseHelper in a static field, creating it on the first request or whenever
 * forceReload is true.
 */
package br.com.eldaro.bolsafamilia.db;

import android.content.Context;

public class ConnectionFactory {
    private static DatabaseHelper helper = null;

    private ConnectionFactory() {
    }

    public static DatabaseHelper getDatabaseHelper(Context appContext, boolean forceReload) {
        if (forceReload || helper == null) {
            helper = new DatabaseHelper(appContext);
        }

        return helper;
    }

    /**
     * Returns the cached helper; appContext is used only when no helper exists yet.
     */
    public static DatabaseHelper getDatabaseHelper(Context appContext) {
        return getDatabaseHelper(appContext, false);
    }
}
