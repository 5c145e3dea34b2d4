/*
 * Robolectric tests of the home screen. Before each test the app starts fresh through TestSupport,
 * which gives a new seeded database. Each test then goes from the splash activity to Home, as a
 * device launch does, and drives the drawer, the payment-day calculator and the ad banner.
 * Main-looper idling after each action runs the work those actions post before the asserts.
 */
package br.com.eldaro.bolsafamilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.com.eldaro.bolsafamilia.TestSupport;
import br.com.eldaro.bolsafamilia.db.DatabaseManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The application restarted by setUp and shared by the helpers and the connectivity test.
     */
    private Application app;

    /**
     * Runs before each test, so no database rows or fragment state carry over between tests.
     */
    @Before
    public void setUp() throws Exception {
        app = TestSupport.startApp();
    }

    /**
     * The launcher intent must open SplashActivity, which must finish at once and start Home; Home
     * is then built from that same intent.
     */
    private Home startHome() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        // Runs work that Home posted while it started, such as the first fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Runs the navigation listener as a tap on that menu item would, without opening the drawer.
     */
    private static void pick(Home home, int menuId) {
        NavigationView navigation = (NavigationView) home.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(menuId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSeedsTheDatabaseAndShowsTheCalendar() {
        // Seeding happens in the application's onCreate, so the rows are already there before any
        // activity starts.
        assertEquals(120, DatabaseManager.getInstance().getNisDataDao().listAll().size());
        Home home = startHome();
        assertNotNull(home.findViewById(R.id.spNisNumber));
        // The days table stays hidden until the calculate button is pressed.
        assertEquals(View.GONE, home.findViewById(R.id.llTableContainer).getVisibility());
    }

    @Test
    public void menuButtonOpensTheDrawerAndAnItemSwapsItsScreenUntilBack() {
        Home home = startHome();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.app_toolbar);
        ((View) toolbar.getChildAt(1)).performClick();
        // Idling for a second lets the drawer's open animation run, and computeScroll settles its
        // last step.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        pick(home, R.id.drawer_how_sign_in);
        assertTrue(text(home).contains(home.getString(R.string.how_sign_in_text)));
        // A missing spinner shows that the calendar content was replaced, not covered.
        assertNull(home.findViewById(R.id.spNisNumber));

        // Back brings the calendar content back, as the spinner's return shows.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.findViewById(R.id.spNisNumber));
    }

    @Test
    public void calendarShowsTheSeededDaysOfTheChosenDigitAndANewPickHidesIt() {
        Home home = startHome();
        Spinner spinner = (Spinner) home.findViewById(R.id.spNisNumber);
        View table = home.findViewById(R.id.llTableContainer);

        showDays(home, spinner, 0);
        assertEquals(View.VISIBLE, table.getVisibility());
        // The expected days for spinner position 0, from January to December.
        assertDays(home, 18, 16, 17, 15, 17, 17, 18, 18, 19, 18, 17, 12);

        // A new choice hides the table until the button is pressed again.
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, table.getVisibility());

        showDays(home, spinner, 4);
        assertDays(home, 22, 22, 23, 22, 23, 23, 22, 24, 23, 24, 23, 16);
    }

    private static void showDays(Home home, Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btCalcDays).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each month's day, and its colour: current month until its day, coming months, past ones. */
    private static void assertDays(Home home, int... days) {
        TableLayout table = (TableLayout) home.findViewById(R.id.tlMonthsTable);
        // 13 children: the header row and one row per month, so month m sits at child m + 1.
        assertEquals(13, table.getChildCount());
        Calendar now = Calendar.getInstance();
        for (int month = 0; month < 12; month++) {
            TableRow row = (TableRow) table.getChildAt(month + 1);
            assertEquals(String.valueOf(days[month]), ((TextView) row.findViewById(R.id.tvMonthDay)).getText());
            // Example: on January 20 with January's day 18, January is past its day and gets
            // material_lightgreen200, February gets primary_light, and from January 1 to 18
            // January would get accent.
            int colour = month == now.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) <= days[month]
                    ? R.color.accent : month > now.get(Calendar.MONTH) ? R.color.primary_light
                    : R.color.material_lightgreen200;
            // Each row's background must be a ColorDrawable, or this cast throws.
            assertEquals(home.getResources().getColor(colour), ((ColorDrawable) row.getBackground()).getColor());
        }
    }

    @Test
    public void informationScreensShowTheirTextAndTheBannerOnlyOnline() {
        Home home = startHome();
        // With the test's default network in place, the banner starts visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());

        pick(home, R.id.drawer_what_is);
        assertTrue(text(home).contains(home.getString(R.string.what_is_text)));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network NetworkUtil reports offline, and the assertion below checks that
        // the next screen it opens hides the banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pick(home, R.id.drawer_where_receive);
        assertTrue(text(home).contains(home.getString(R.string.where_receive_text)));
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());

        // The information text is shown even offline.
        pick(home, R.id.drawer_who_can_have);
        assertTrue(text(home).contains(home.getString(R.string.who_can_have_text)));
    }

    /** The texts shown in the fragment container. */
    private static String text(Home home) {
        // Collects text from the fragment container only, so toolbar and drawer text are left out.
        StringBuilder text = new StringBuilder();
        collect(home.findViewById(R.id.container), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // TextView subclasses such as buttons count as text; every other non-group view adds
        // nothing.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
