/*
 * Long-running service that polls for the foreground package every five seconds and hands each
 * change to ForegroundAppService. onCreate writes -17 to the process's oom_adj through shell
 * commands, so the low-memory killer passes over it. onStartCommand creates a single-thread
 * scheduler once, and it runs until onDestroy shuts it down. The poll task keeps the last seen
 * package in misc_prefs. The boosted flag written by ForegroundAppService decides whether polling
 * goes on while the screen is off.
 */
package com.cynetor.perappmodes;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.cynetor.perappmodes.IntentServices.ForegroundAppService;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PerAppModesService extends Service {
  private static final String BOOSTED = "boosted";
  private static final String FOREGROUND_APP = "foreground_app";
  private static final String LAST_FOREGROUND_APP = "last_foreground_app";
  private static final String PER_APP_MODES_LOG = "PER-APP_MODES";

  private ActivityManager mActivityManager;
  private PowerManager mPowerManager;
  private SharedPreferences miscPreferences;
  private String foregroundApp;
  private String lastForegroundApp;

  private Context CONTEXT = null;

  /**
   * Poll interval in seconds.
   */
  private final int period = 5;
  private ScheduledExecutorService service = null;

  public PerAppModesService () {
  }

  /**
   * Lets a caller supply the context the poll task uses; otherwise the application context is
   * taken in onCreate or onStartCommand.
   */
  public PerAppModesService(Context ctx) {
    this.CONTEXT = ctx;
  }

  public void onCreate() {
    if (CONTEXT == null) {
      CONTEXT = getApplicationContext();
    }

    mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

    Utils.simpleCmd(String.format("echo -17 > /proc/%s/oom_adj", android.os.Process.myPid()),
        String.format("chmod 100 /proc/%s/oom_adj", android.os.Process.myPid()));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (CONTEXT == null) {
      CONTEXT = getApplicationContext();
    }

    // Repeated start commands reuse the existing scheduler instead of adding another polling task;
    // the first poll runs immediately.
    if (service == null) {
      service = Executors.newSingleThreadScheduledExecutor();
      service.scheduleAtFixedRate(new ServiceRunnable(CONTEXT), 0,
          period, TimeUnit.SECONDS);
    }
    // START_STICKY asks the system to recreate the service after it is killed.
    return START_STICKY;
  }

  private class ServiceRunnable implements Runnable {

    private Context ctx;

    private ServiceRunnable(Context ctx) {
      this.ctx = ctx;
    }

    @Override
    public void run() {
      miscPreferences = ctx.getSharedPreferences("misc_prefs", Context.MODE_MULTI_PROCESS);

      // With the screen off and no mode applied there is nothing to revert, so the tick is
      // skipped. While boosted, polling continues so the sleep name below can revert or switch the
      // mode.
      if (!mPowerManager.isScreenOn() && !miscPreferences.getBoolean(BOOSTED, false)) {
        miscPreferences = null;
        return;
      }

      try {
        foregroundApp = getForegroundApp();
      } catch(Exception e) {
        foregroundApp = null;
      }

      if (!mPowerManager.isScreenOn()) {
        // Screen-off ticks report the name sleep, so a mode file named sleep can define a
        // screen-off mode; without one, the defaults are restored.
        foregroundApp = "sleep";
      }

      lastForegroundApp = miscPreferences.getString(LAST_FOREGROUND_APP, "first_run");

      Log.v(PER_APP_MODES_LOG, "Foreground App: " + foregroundApp);
      Log.v(PER_APP_MODES_LOG, "Last foreground App: " + lastForegroundApp);

      // Foreground app unchanged since the last check: nothing to do
      if (foregroundApp != null && foregroundApp.equals(lastForegroundApp)) {
        miscPreferences = null;
        return;
      }
      else {
        // The package is recorded before dispatch, so seeing the same package on the next tick
        // returns early.
        miscPreferences.edit().putString(LAST_FOREGROUND_APP, foregroundApp).commit();
      }

      if (foregroundApp != null) {
        // Call the IntentService, to apply the right mode
        Intent mIntentService = new Intent(ctx,
            ForegroundAppService.class);
        mIntentService.putExtra(FOREGROUND_APP, foregroundApp);
        ctx.startService(mIntentService);
      }

      miscPreferences = null;
    }
  }

  // Package name of the top activity of the most recent running task
  private String getForegroundApp() throws Exception {
    // Any failure, such as an empty task list, throws, and the caller treats the app as unknown
    // (null).
    return mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName().trim();
  }

  public void onDestroy() {
    super.onDestroy();
    if (service != null) {
      // shutdownNow stops the periodic task, and clearing the field lets a later onStartCommand
      // schedule it anew.
      service.shutdownNow();
      service = null;
    }
  }

  public IBinder onBind(Intent intent) {
    return null;
  }

}
