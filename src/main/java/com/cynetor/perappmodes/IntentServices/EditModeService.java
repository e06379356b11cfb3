/*
 * Forwards the enable flag of each incoming intent as an EDIT_MODE_START local broadcast, so
 * in-app receivers can switch edit mode on or off.
 */
package com.cynetor.perappmodes.IntentServices;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class EditModeService extends IntentService {

  public static final String EDIT_MODE_START = "com.cynetor.perappmodes.IntentServices.EDIT_MODE_START";

  public EditModeService(String name) {
    super(name);
  }

  public EditModeService() {
    super("EditModeService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // An intent without the extra is relayed as false, that is, edit mode off.
    boolean enable = intent.getBooleanExtra("enable", false);
    Intent localIntent = new Intent(EDIT_MODE_START);
    localIntent.putExtra("enable", enable);
    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
  }
}
