/*
 * Robolectric tests that open StatementActivity through its own start intent, wait for its loading
 * dialog to close, and then check the screen for a known NIS, a recreated screen, an unknown NIS,
 * an unreachable service with and without a stored statement, and a cancelled load. setUp starts
 * the app for every test. Any test that starts an HTTP server keeps it in the server field, so
 * tearDown stops it even when an assertion fails. A server must be started before open(), because
 * the activity begins loading as soon as the controller sets it up.
 */
package br.com.eldaro.bolsafamilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import br.com.eldaro.bolsafamilia.TestSupport;
import br.com.eldaro.bolsafamilia.repository.statment.StatementSyncTask;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {

    private static final String NIS = "12345678905";

    private Application app;
    private HttpServer server;
    /**
     * This is kept as a field so a test can recreate or destroy the same activity that open()
     * built.
     */
    private ActivityController<StatementActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.startApp();
    }

    @After
    public void tearDown() {
        // The field is null when a test never started a server, or when it stopped the server
        // itself and cleared the field.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Replays start() to get the exact intent it fires, builds the activity from that intent, and
     * blocks until the loading dialog hides. The result is a screen that has finished its first
     * load. At least one dialog must have been shown during setup, or get(0) throws.
     */
    private StatementActivity open(String nis) throws Exception {
        StatementActivity.start(app, nis);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(StatementActivity.class, intent).setup();
        // Shown dialogs accumulate over the test, and nothing shows a dialog before the activity
        // does, so the first one is the loading dialog.
        final Dialog loading = ShadowDialog.getShownDialogs().get(0);
        TestSupport.idleUntil(() -> !loading.isShowing());
        return controller.get();
    }

    @Test
    public void knownNisShowsItsStatementInThreeTabsAndStoresIt() throws Exception {
        // The statement has two parcel months, "10" and "11", so the parcels list must have two
        // rows and row 1 is month "11".
        TestSupport.STATEMENTS.put(NIS, TestSupport.statement(NIS, "Ana Souza", "Liberado", "10", "11"));
        server = TestSupport.startService();
        StatementActivity activity = open(NIS);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.check_benefit_tabs_parcels), pager.getAdapter().getPageTitle(1));
        assertEquals("Nome: Ana Souza", ((TextView) activity.findViewById(R.id.tvBenefitName)).getText().toString());
        ListView parcels = (ListView) activity.findViewById(R.id.lvParcels);
        assertEquals(2, parcels.getAdapter().getCount());
        assertTrue(parcels.getAdapter().getItem(1).toString().startsWith("11/2026 · R$ 600,00"));
        TableLayout dates = (TableLayout) activity.findViewById(R.id.tlMonthsTable);
        assertEquals(13, dates.getChildCount());
        assertEquals("22", ((TextView) dates.getChildAt(1).findViewById(R.id.tvMonthDay)).getText().toString());

        // Opening the screen also writes the fetched statement to the database under the NIS, with
        // a last-update time.
        Session stored = TestSupport.sessionDao().findById(NIS);
        assertEquals("Ana Souza", stored.getAttributes().getUsuario().getNome());
        assertNotNull(stored.getLastUpdate());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsTheStatementAgain() throws Exception {
        TestSupport.STATEMENTS.put(NIS, TestSupport.statement(NIS, "Ana Souza", "Liberado", "10"));
        server = TestSupport.startService();
        open(NIS);
        // Recreating builds a new activity instance that loads again and shows a new dialog, so
        // the latest dialog is awaited rather than the first.
        controller.recreate();
        final Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !loading.isShowing());
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Nome: Ana Souza", ((TextView) controller.get().findViewById(R.id.tvBenefitName)).getText().toString());
    }

    @Test
    public void unknownNisShowsTheServiceMessageAndDismissingItClosesTheScreen() throws Exception {
        // No statement is registered for "999", and the service's own error message is expected to
        // reach the dialog text.
        server = TestSupport.startService();
        StatementActivity activity = open("999");

        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(texts(warning).contains("NIS 999 não encontrado."));
        warning.dismiss();
        // The main looper is idled so the dismiss listener runs before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableWithNothingStoredShowsTheFixedErrorText() throws Exception {
        // No server is started here, so the request cannot connect. With no stored session, only
        // the fixed error string resource is shown.
        open(NIS);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.check_benefit_error_text)));
    }

    @Test
    public void unreachableWithAStoredStatementShowsTheStoredOneAndUpCloses() throws Exception {
        TestSupport.STATEMENTS.put(NIS, TestSupport.statement(NIS, "Ana Souza", "Liberado", "10", "11", "12"));
        server = TestSupport.startService();
        // A direct sync stores the three-parcel statement first. After the server stops, the
        // screen can only show it from the database.
        new StatementSyncTask(app).load(NIS);
        server.stop(0);
        // The field is cleared so tearDown does not stop this server a second time.
        server = null;

        StatementActivity activity = open(NIS);
        assertEquals("Nome: Ana Souza", ((TextView) activity.findViewById(R.id.tvBenefitName)).getText().toString());
        assertEquals(3, ((ListView) activity.findViewById(R.id.lvParcels)).getAdapter().getCount());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheLoadingDialogClosesTheScreenAndDropsTheLateResult() throws Exception {
        URL url = TestSupport.serviceUrl();
        // This socket binds the service's address with a backlog of 1 but never accepts. The
        // request hangs instead of failing, which keeps the loading dialog up until the test
        // cancels it.
        ServerSocket silent = new ServerSocket(url.getPort(), 1, InetAddress.getByName(url.getHost()));
        StatementActivity.start(app, NIS);
        controller = Robolectric.buildActivity(StatementActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        loading.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());

        // After the activity is destroyed, closing the socket makes the pending request end. The
        // sleep gives the background work time to finish, and idling delivers anything it posted.
        // No new dialog may appear and the cancelled one must stay hidden.
        controller.pause().stop().destroy();
        silent.close();
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertFalse(loading.isShowing());
    }

    /**
     * Joins the title and content texts of a SweetAlert dialog, each followed by a newline, so a
     * single contains() check can match either one.
     */
    private static String texts(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{cn.pedant.SweetAlert.R.id.title_text, cn.pedant.SweetAlert.R.id.content_text}) {
            text.append(((TextView) dialog.findViewById(id)).getText()).append('\n');
        }
        return text.toString();
    }
}
