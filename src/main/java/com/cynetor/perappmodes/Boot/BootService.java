/*
 * Starts PerAppModesService when it is not already running and the user has not set the
 * service_disable preference, then stops itself at once; it only hands off and holds no state.
 */
package com.cynetor.perappmodes.Boot;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.cynetor.perappmodes.PerAppModesService;
import com.cynetor.perappmodes.Utils;

public class BootService extends Service{

  private static final String DISABLE_PER_APP_MODES_SERVICE = "service_disable";

  public BootService() {

  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    // Both checks must pass; the flag is the same key the Settings checkbox stores in the default
    // preferences.
    if (!Utils.isMyServiceRunning(getApplicationContext(),
        "com.cynetor.perappmodes.PerAppModesService") && !sp.getBoolean(DISABLE_PER_APP_MODES_SERVICE, false)) {
      startService(new Intent(getApplicationContext(),
          PerAppModesService.class));
    }
    stopSelf();
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

}
