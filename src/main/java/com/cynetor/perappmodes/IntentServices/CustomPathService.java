/*
 * Relays the data string of each incoming intent to in-app listeners as a local broadcast with a
 * "path" extra, choosing the action from the intent's extras.
 */
package com.cynetor.perappmodes.IntentServices;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class CustomPathService extends IntentService {

  public static final String CUSTOM_PATH = "com.cynetor.perappmodes.IntentServices.CUSTOM_PATH";
  public static final String ZIP_DOWNLOAD_PATH = "com.cynetor.perappmodes.IntentServices.ZIP_DOWNLOAD_PATH";

  public CustomPathService(String name) {
    super(name);
  }

  public CustomPathService() {
    super("CustomPathService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String path = intent.getDataString();
    Intent localIntent = null;
    // Any extras at all mean a zip download path, which is sent only when zip_download_path is
    // true or absent; false sends nothing. An intent with no extras is relayed as CUSTOM_PATH.
    if (intent.getExtras() != null) {
      if (intent.getBooleanExtra("zip_download_path", true)) {
        localIntent = new Intent(ZIP_DOWNLOAD_PATH);
      }
    } else {
      localIntent = new Intent(CUSTOM_PATH);
    }
    if (localIntent != null) {
      localIntent.putExtra("path", path);
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
    }
  }

}
