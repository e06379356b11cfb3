/*
 * Gives the tests the phone's environment under Robolectric, plus ways to wait for the app and
 * read what it shows. prepare must run first in every test. It links the fixed data path the app's
 * code uses to Robolectric's data dir for the run, empties the storage folder and sets the package
 * signature. settle pumps the main looper in 20 ms steps while real time passes, so worker threads
 * get time to post their results. deliver runs started services by hand, and row and screen read
 * the text that lists and windows show.
 */
package com.cynetor.perappmodes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.resources.IdResources;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the phone does for the app under Robolectric: its data dir at the path the code names, the
 * storage folder, the signing certificate, installed apps; and a way to let the main thread and
 * the app's worker threads run.
 */
final class Host {
    /**
     * The app reaches its files through this absolute path; prepare turns it into a symbolic link.
     */
    static final String DATA_DIR = "/data/data/com.cynetor.perappmodes";
    static final File STORAGE = new File("/sdcard/per-app_modes");

    private Host() {
    }

    /** Points the phone's data path at this run's data dir, empties the storage folder, signs the package. */
    static void prepare(Application app) throws IOException {
        Path link = Paths.get(DATA_DIR);
        Files.createDirectories(link.getParent());
        // Removes the link an earlier test left, since each test gets a new data dir to point at.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, Paths.get(app.getApplicationInfo().dataDir));
        // Emptied so custom paths and backups from an earlier test cannot show up.
        FileUtils.deleteDirectory(STORAGE);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Gives the package exactly one signature, built from the app's sig_debug string resource.
        info.signatures = new Signature[] {new Signature(app.getString(R.string.sig_debug))};
    }

    /**
     * A kernel tunable of this phone: a plain file holding value, listed as a custom tunable
     * titled name. Returns the tunable's path.
     */
    static String customTunable(String name, String value) throws IOException {
        // Tunable files live under the JVM temp folder. For example, name "swappiness" with value
        // "60" gives <tmpdir>/tunables/swappiness holding "60" followed by a newline.
        File tunable = new File(System.getProperty("java.io.tmpdir"), "tunables/" + name);
        FileUtils.writeStringToFile(tunable, value + "\n", "UTF-8");
        // The listing file's content is the tunable's path with no trailing newline.
        FileUtils.writeStringToFile(new File(STORAGE, "per-app_custom_paths/" + name), tunable.getPath(), "UTF-8");
        return tunable.getPath();
    }

    /** Installs an app on the phone. */
    static void install(Application app, String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Only system apps get FLAG_SYSTEM; other apps get no flags.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Opens Main as the launcher does and waits for its root check. */
    static ActivityController<Main> launch() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Main sets rooted once its root check finishes, so each test begins on a settled screen.
        settle(() -> controller.get().rooted);
        return controller;
    }

    /** Taps a row of Main's drawer and lets its page open. */
    static void openPage(Main main, int row) {
        shadowOf((ListView) main.findViewById(R.id.drawer_list_view)).performItemClick(row);
        // A fixed 200 ms of pumping covers the page's fragment change and any loading it starts.
        settle(200);
    }

    /** The card list of the page in Main's container. */
    static ListView cardList(Main main) {
        return (ListView) main.findViewById(IdResources.carddemo_list_gplaycard);
    }

    /** Runs the main thread's queue, its clock going on, until the condition holds (worker threads post into it). */
    static void settle(BooleanSupplier done) {
        // The deadline is 10 s of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        do {
            // idleFor moves the looper clock on by 20 ms and runs whatever is due, so delayed
            // posts run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            try {
                // A real sleep gives the app's worker threads time to finish and post into the
                // queue.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the app did not get there in 10 s");
    }

    /** Lets pending work run for a while. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Depends on wall time only, so it always pumps at least once and returns after millis ms
        // or a step later.
        settle(() -> System.currentTimeMillis() >= end);
    }

    /** Delivers the intents the app started for this service, as Android would; returns how many. */
    static int deliver(Application app, Class<? extends Service> service) {
        int count = 0;
        List<Intent> others = new ArrayList<>();
        // Drains the whole started-service queue and sets aside intents meant for other services.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (!intent.getComponent().getClassName().equals(service.getName())) {
                others.add(intent);
                continue;
            }
            // Each matching intent gets its own service instance, with startId counting up from 1.
            Robolectric.buildService(service, intent).create().startCommand(0, ++count);
        }
        // Other intents are started again only after the loop, in their original order, so later
        // checks still find them. Starting them inside the loop would put them back into the queue
        // being drained, and the loop would never end.
        for (Intent other : others) app.startService(other);
        return count;
    }

    /** The row of a list (as the list draws it now) that shows this text, or null. */
    static View row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, which has no parent; fileRow
            // depends on that.
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) return row;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // Matches the whole text exactly, searching depth first through every descendant.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The text a person sees: the action bar title, the activity's views, then the open dialog. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getActionBar().getTitle() + "]\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog --\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // A list's rows come from its adapter rather than its laid-out children, so items that
        // would be off screen are included too.
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                texts(adapter.getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
