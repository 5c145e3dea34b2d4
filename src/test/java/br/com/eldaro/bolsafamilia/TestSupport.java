package br.com.eldaro.bolsafamilia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.db.ConnectionFactory;
import br.com.eldaro.bolsafamilia.db.DatabaseHelper;
import br.com.eldaro.bolsafamilia.db.DatabaseManager;
import br.com.eldaro.bolsafamilia.db.dao.SessionDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;

import com.j256.ormlite.dao.DaoManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * A fresh start of the app for each test, a statement service of the tests' own at the app's
 * setting, and a wait for the presenter's worker thread.
 */
public final class TestSupport {

    /** NIS to JSON answer; a NIS missing here gets the service's unsuccessful answer. */
    public static final Map<String, String> STATEMENTS = new ConcurrentHashMap<>();

    private TestSupport() {
    }

    /**
     * Robolectric keeps the app's static database holders between tests: drop them and the file,
     * then start the application class again, which opens and seeds a new database.
     */
    public static Application startApp() throws Exception {
        for (Class<?> holder : new Class<?>[]{DatabaseManager.class, ConnectionFactory.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        app.deleteDatabase(DatabaseHelper.DATABASE_NAME);
        app.onCreate();
        STATEMENTS.clear();
        return app;
    }

    public static SessionDao sessionDao() throws Exception {
        return DaoManager.createDao(ConnectionFactory.getDatabaseHelper(RuntimeEnvironment.getApplication())
                .getConnectionSource(), Session.class);
    }

    /** The statement service's address, from the app's setting. */
    public static URL serviceUrl() throws Exception {
        return new URL(RuntimeEnvironment.getApplication().getString(R.string.statement_service_url));
    }

    /** Serves STATEMENTS at the address that the app's setting names. */
    public static HttpServer startService() throws Exception {
        return startService(() -> { });
    }

    /** Serves STATEMENTS as startService() does, running onRequest as each request arrives. */
    public static HttpServer startService(Runnable onRequest) throws Exception {
        final URL url = serviceUrl();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            onRequest.run();
            String nis = exchange.getRequestURI().getPath().substring(url.getPath().length());
            String json = STATEMENTS.getOrDefault(nis,
                    "{\"isSuccessful\": false, \"error\": {\"message\": \"NIS " + nis + " não encontrado.\"}}");
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A successful statement with one parcel per given month of 2026. */
    public static String statement(String nis, String name, String status, String... months) {
        StringBuilder parcels = new StringBuilder();
        for (String month : months) {
            parcels.append(parcels.length() > 0 ? "," : "").append("{\"mesReferencia\": \"").append(month)
                    .append("\", \"anoReferencia\": \"2026\", \"valor\": \"600,00\", \"situacao\": \"Pago\","
                            + " \"dataPagamento\": \"18/").append(month).append("/2026\"}");
        }
        return "{\"isSuccessful\": true, \"session\": {\"userId\": \"" + nis + "\", \"displayName\": \"" + name
                + "\", \"attributes\": {\"usuario\": {\"nis\": \"" + nis + "\", \"nome\": \"" + name
                + "\"}, \"beneficio\": {\"status\": \"" + status + "\", \"data\": \"01/12/2026\","
                + " \"comunicado\": \"Aviso\"}, \"parcelas\": [" + parcels + "]}}}";
    }

    /** Runs the main looper until done holds, while worker threads finish. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }
}
