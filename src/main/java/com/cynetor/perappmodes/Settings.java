/*
 * Preference screen that shows the app name and version, lets the user turn the background mode
 * service off or on, and opens a tutorial video. The service_disable checkbox is the same
 * preference BootService checks before starting the service, so the choice holds there too.
 */
package com.cynetor.perappmodes;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

public class Settings extends PreferenceFragment {

  private static final String APP_INFO = "app_info";
  private static final String SERVICE_DISABLE = "service_disable";
  private static final String VIDEO_TUTORIAL = "video_tutorial";

  private static final String VIDEO_ID = "n00dzMVQMJI";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    addPreferencesFromResource(R.layout.fragment_settings);

    final PreferenceScreen mAppInfo = (PreferenceScreen) findPreference(APP_INFO);
    final CheckBoxPreference mServiceDisable = (CheckBoxPreference) findPreference(SERVICE_DISABLE);
    final PreferenceScreen mVideoTutorial = (PreferenceScreen) findPreference(VIDEO_TUTORIAL);

    mAppInfo.setTitle(getActivity().getApplicationContext().getResources().getString(R.string.app_name));
    mAppInfo.setSummary(getVersion());

    // By the time this runs the checkbox has already toggled. Checked means the user just disabled
    // the service, so it is stopped; unchecked starts it again. Returning false keeps the default
    // preference handling.
    mServiceDisable.setOnPreferenceClickListener(new PreferenceScreen.OnPreferenceClickListener() {
      @Override
      public boolean onPreferenceClick(Preference preference) {
        if (mServiceDisable.isChecked()) {
          getActivity().stopService(new Intent(getActivity(),
              PerAppModesService.class));
        } else {
          getActivity().startService(new Intent(getActivity().getApplicationContext(),
              PerAppModesService.class));
        }
        return false;
      }
    });

    mVideoTutorial.setOnPreferenceClickListener(new PreferenceScreen.OnPreferenceClickListener() {
      @Override
      public boolean onPreferenceClick(Preference preference) {
        // Tries the YouTube app scheme first; if no activity handles it, the exception falls back
        // to opening the same video id over the web.
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + VIDEO_ID)));
        } catch (Exception ex) {
          startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://www.youtube.com/watch?v=" + VIDEO_ID)));
        }
        return false;
      }
    });

  }

  /**
   * Returns the manifest version name, or an empty string if the package lookup fails.
   */
  private String getVersion() {
    String version = "";
    try {
      PackageInfo pInfo = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getApplicationContext().getPackageName(), 0);
      version = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // Do nothing
    }
    return version;
  }

}
