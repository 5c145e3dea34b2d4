/*
 * Runs the app under Robolectric as a real start would and prints what appears, with no
 * assertions. It starts the launcher activity, then the activity that one starts. Depending on
 * system properties it then opens the statement screen and waits for the load to finish, or sends
 * the boot broadcast and runs the service it starts. Each screen's views are printed as an
 * indented tree and saved as a PNG.
 */
package br.com.eldaro.bolsafamilia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.eldaro.bolsafamilia.app.services.StatmentUpdateService;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the phone does, under Robolectric: the manifest's application class, the
 * launcher activity, then the activity that it starts. Prints the visible views and writes a
 * screenshot to target/. -Dnis=... opens the statement screen for that NIS (NIS_KEY extra);
 * -Dboot=true then delivers the boot broadcast and runs the service that it starts.
 * Not a test: run it with mvn -q test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Marked as a test only so the Robolectric runner gives it an application and a looper to
     * drive.
     */
    @Test
    public void launch() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Log lines written during the application's start, before the stream below is set, are
        // printed here first.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg);
        }
        // From here on, Robolectric copies each log line straight to standard output.
        ShadowLog.stream = System.out;
        System.out.println("Application: " + app.getClass().getName());

        final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        // The launcher activity is expected to start the next screen during setup; if it starts
        // none, the intent is null and start throws.
        final Activity home = start(shadowOf(app).getNextStartedActivity());
        show(home, "home");

        final String nis = System.getProperty("nis");
        if (nis != null) {
            final Activity statement = start(new Intent(app, StatementActivity.class).putExtra("NIS_KEY", nis));
            final long end = System.currentTimeMillis() + 30000;
            // Relies on the statement screen showing a dialog as it starts. Real sleeps let the
            // worker thread finish, and idling the main looper delivers its posted result. The
            // loop ends when that dialog closes, when a second dialog shows, or after 30 seconds.
            while (ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getShownDialogs().size() == 1
                    && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            }
            show(statement, "statement");
            final Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog still showing after the wait, such as an error dialog, is printed as well.
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }

        // Boolean.getBoolean is true only when the system property "boot" equals "true".
        if (Boolean.getBoolean("boot")) {
            System.out.println("Boot completed broadcast");
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            // Idling runs the broadcast receivers, which may start the service read just below.
            shadowOf(Looper.getMainLooper()).idle();
            final Intent service = shadowOf(app).getNextStartedService();
            System.out.println("Started service: " + service);
            // Creates the IntentService and runs its handler on this thread, so the work is done
            // when the call returns.
            Robolectric.buildIntentService(StatmentUpdateService.class, service).create().handleIntent();
        }
    }

    /**
     * The class comes from the intent's component, so the intent must be explicit. setup takes the
     * activity through create, start, resume and visible, and idle then runs what those steps
     * posted.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        final Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getName());
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void show(Activity activity, String name) throws Exception {
        final View decor = activity.getWindow().getDecorView();
        System.out.println("Views of " + activity.getClass().getSimpleName() + ":");
        print(decor, "  ");
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Writes into target/, which must exist; under Maven it does.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/" + name + ".png");
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        final StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // NO_ID is -1, and only positive ids are looked up; an id with no resource name throws,
        // and the name is then left out.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // a generated id without a name
            }
        }
        // A line reads, for example, '  TextView #tvMonthDay "18"'; empty text and a null content
        // description add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
