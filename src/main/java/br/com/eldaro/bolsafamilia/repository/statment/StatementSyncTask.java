package br.com.eldaro.bolsafamilia.repository.statment;

import android.content.Context;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.db.ConnectionFactory;
import br.com.eldaro.bolsafamilia.db.dao.SessionDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Extrato;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;
import br.com.eldaro.bolsafamilia.util.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.j256.ormlite.dao.DaoManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.Date;

/**
 * Gets statements from the statement service and stores the successful ones. The statement screen
 * loads one NIS through it; the daily sync refreshes every stored statement.
 */
public class StatementSyncTask {

    private static final int TIMEOUT_MILLIS = 15000;

    private final String serviceUrl;
    private final SessionDao sessionDao;

    public StatementSyncTask(Context context) throws SQLException {
        this.serviceUrl = context.getString(R.string.statement_service_url);
        this.sessionDao = DaoManager.createDao(
                ConnectionFactory.getDatabaseHelper(context).getConnectionSource(), Session.class);
    }

    /**
     * Refreshes every stored statement. Throws when the service cannot be reached.
     */
    public void sync() throws IOException {
        for (Session session : sessionDao.listAll()) {
            Logger.log("Refreshing the stored statement of " + session.getUserId());
            fetch(session.getUserId());
        }
    }

    /**
     * The service's statement of that NIS or, when the service cannot be reached or answers
     * something unreadable, the stored one. Null when neither can be had.
     */
    public Extrato load(String nis) {
        try {
            return fetch(nis);
        } catch (IOException | JsonParseException e) {
            Logger.log("Statement service failed, reading the stored statement of " + nis, e);
        }
        Session stored = sessionDao.findById(nis);
        if (stored == null) {
            return null;
        }
        Extrato extrato = new Extrato();
        extrato.setSuccessful(true);
        extrato.setSession(stored);
        return extrato;
    }

    /**
     * Asks the service for the statement of that NIS and stores it when it succeeded.
     */
    private Extrato fetch(String nis) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + nis).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        Extrato extrato;
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            extrato = new Gson().fromJson(reader, Extrato.class);
        } finally {
            connection.disconnect();
        }
        if (extrato == null) {
            throw new IOException("Empty answer for " + nis);
        }
        if (extrato.isSuccessful() && extrato.getSession() != null) {
            Session session = extrato.getSession();
            session.setLastUpdate(new Date());
            sessionDao.insertOrUpdate(session);
            Logger.log("Stored the statement of " + session.getUserId());
        }
        return extrato;
    }
}
