/*
 * Runs the app's background path end to end under Robolectric. A file under per_app_power_modes,
 * named after a package, holds the name of a shared-preferences mode. Starting
 * ForegroundAppService with that package in its "foreground_app" extra writes the mode's values
 * into tunable files. When a different package comes to the front, the saved defaults are written
 * back. Each test starts from Host.prepare, makes its tunables with Host.customTunable, and waits
 * with Host.settle, because writes and toasts come from worker threads that post to the main
 * looper. The tests also cover the PerAppModesService poller and the boot path.
 */
package com.cynetor.perappmodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.cynetor.perappmodes.Boot.BootService;
import com.cynetor.perappmodes.IntentServices.ForegroundAppService;

import java.io.File;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The services as a phone runs them: the host sets the foreground task and delivers started intents. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
    }

    /**
     * Builds a new service instance on every call and delivers one start command, as the system
     * does for a started intent. The parameter hides the app field inside this method.
     */
    private void foreground(String app) {
        Robolectric.buildService(ForegroundAppService.class,
                new Intent().putExtra("foreground_app", app)).create().startCommand(0, 1);
    }

    @Test
    public void modeIsAppliedWhenItsAppComesToFrontAndRevertedAfter() throws Exception {
        // Both tunables start at known values, so the revert below can be checked against 60 and
        // 128.
        String swappiness = Host.customTunable("swappiness", "60");
        String readahead = Host.customTunable("readahead", "128");
        // The third key is a path that does not exist. The test still expects both real tunables
        // to be written and the applied toast to appear, so one missing tunable must not stop the
        // rest.
        app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).edit()
                .putString(swappiness, "10").putString(readahead, "512").putString("/sys/no/such/tunable", "1").commit();
        // The file is named by package and its content is "Gaming", the name of the preferences
        // file filled just above.
        FileUtils.writeStringToFile(new File(Host.DATA_DIR, "per_app_power_modes/org.example.game"), "Gaming", "UTF-8");

        foreground("org.example.game");
        // The applied toast is the signal to stop waiting; the asserts below count on the values
        // being in the files by then.
        Host.settle(() -> "PerAppMode applied!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", Utils.read(swappiness));
        assertEquals("512", Utils.read(readahead));
        // Before the mode's value goes in, the file's old value 60 is kept in
        // system_default_values under the tunable's path, and the revert takes it from there.
        assertEquals("60", app.getSharedPreferences("system_default_values", Context.MODE_PRIVATE).getString(swappiness, null));

        // The mail package has no mode file, so bringing it to the front is what turns the mode
        // off.
        foreground("org.example.mail");
        Host.settle(() -> "PerAppMode disabled - system returned to normal!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60", Utils.read(swappiness));
        assertEquals("128", Utils.read(readahead));
        // Exactly two toasts in all, applied then disabled; the missing tunable path adds no toast
        // of its own.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void togglesOffMeansNoToast() throws Exception {
        String swappiness = Host.customTunable("swappiness", "60");
        app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).edit().putString(swappiness, "10").commit();
        FileUtils.writeStringToFile(new File(Host.DATA_DIR, "per_app_power_modes/org.example.game"), "Gaming", "UTF-8");
        // toast_disable in the default preferences silences the toast but still lets the value be
        // written.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("toast_disable", true).commit();
        foreground("org.example.game");
        Host.settle(() -> "10".equals(Utils.read(swappiness)));
        // An extra wait after the write, so a toast posted late would still be counted before
        // asserting zero.
        Host.settle(50);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void anAppFileNamedWithXmlAppliesItsMode() throws Exception {
        String swappiness = Host.customTunable("swappiness", "60");
        app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).edit().putString(swappiness, "10").commit();
        // A mode file with an .xml suffix still matches the bare package name that comes to the
        // front.
        FileUtils.writeStringToFile(new File(Host.DATA_DIR, "per_app_power_modes/org.example.game.xml"), "Gaming", "UTF-8");
        foreground("org.example.game");
        Host.settle(() -> "10".equals(Utils.read(swappiness)));
    }

    @Test
    public void pollerHandsTheForegroundAppOn() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("org.example.game", "org.example.game.Play");
        // A single running task whose top activity is in the game package fixes what the poller
        // reads as the foreground app.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        ServiceController<PerAppModesService> poller = Robolectric.buildService(PerAppModesService.class).create().startCommand(0, 1);
        // The poller records the package under last_foreground_app in misc_prefs; that record is
        // what this waits for.
        Host.settle(() -> "org.example.game".equals(app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getString("last_foreground_app", null)));
        Host.settle(200); // the poller starts the service right after noting the app
        // The poller is destroyed before the started-service queue is read, so the intent read
        // next is the one it handed on.
        poller.destroy();
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundAppService.class.getName(), handed.getComponent().getClassName());
        assertEquals("org.example.game", handed.getStringExtra("foreground_app"));
    }

    @Test
    public void bootStartsThePollerUnlessDisabled() {
        // The boot broadcast starts BootService. Host.deliver then runs exactly that one intent,
        // and running it is what starts PerAppModesService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.settle(50);
        assertEquals(1, Host.deliver(app, BootService.class));
        assertEquals(PerAppModesService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With service_disable on, the same boot path still runs BootService but starts no poller.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("service_disable", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.settle(50);
        assertEquals(1, Host.deliver(app, BootService.class));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
