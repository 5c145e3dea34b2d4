/*
 * At application start, configures the shared database manager with the application context and
 * runs one listAll query on the NIS data DAO, discarding its result.
 */
package br.com.eldaro.bolsafamilia.app;

import android.app.Application;

import br.com.eldaro.bolsafamilia.db.DatabaseManager;

public class ApplicationConfig extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        DatabaseManager.configureInstance(getApplicationContext())
                .getNisDataDao().listAll();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
