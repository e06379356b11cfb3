package com.cynetor.perappmodes;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import java.util.UUID;

public class AppUtils {
	private static String uniqueID = null;
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * Synchronized so two threads can't each generate and store a different identifier; after the
     * first call the cached value returns without reading preferences, and commit writes it
     * synchronously so later runs read the same id.
     */
    public static synchronized String id(Context context) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }
    public static final byte[] SALT = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Holds the most recent checker; each someCheck call replaces it with a new one.
	 */
	public static LicenseChecker mChecker;
    public static final String BASE64_PUBLIC_KEY =
		"YOUR_BASE64_PUBLIC_KEY";
    public static void someCheck(Activity act, Context context) {
        MyLicenseCheckerCallback mLicenseCheckerCallback = new MyLicenseCheckerCallback(act, context);
        mChecker = new LicenseChecker(context, new ServerManagedPolicy(context,
					   new AESObfuscator(SALT, act.getPackageName(), AppUtils.id(context))), BASE64_PUBLIC_KEY);
		mChecker.checkAccess(mLicenseCheckerCallback);
    }
    private static void licenseDialog(final Activity act, final Context context) {
        // The dialog has to be built on the main thread, while the callback that calls this may
        // run elsewhere, so the work is posted to the main looper.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
                @Override
                public void run() {
                    final Dialog mDialog = new Dialog(act);
					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.setContentView(R.layout.dialog_license_check);
					// Back presses and outside taps can't dismiss it, so only the three buttons
					// close it.
					mDialog.setCancelable(false);
                    Button mRetry = (Button) mDialog.findViewById(R.id.retry);
                    mRetry.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialog.dismiss();
								// Retry starts a fresh check with a new checker and callback;
								// another failure shows a new dialog.
								someCheck(act, context);
							}      
						});
                    Button mBuy = (Button) mDialog.findViewById(R.id.buy);
                    mBuy.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialog.dismiss();
								// The activity is finished first, then a view intent for the
								// package's store listing is started.
								act.finish();
								act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
												"https://play.google.com/store/apps/details?id=" + act.getPackageName())));
							}      
						});
                    Button mExit = (Button) mDialog.findViewById(R.id.close);
                    mExit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialog.dismiss();
								act.finish();
							}      
						});
                    mDialog.show();
                }
            });
    }
    /**
     * Turns the check result into UI: allow does nothing, while a refusal and an application error
     * both show the same dialog.
     */
    private static class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		private Activity act;
		private Context context;
        public MyLicenseCheckerCallback(Activity act, Context context) {
            this.act = act;
			this.context = context;
       }
        @Override
        public void allow(int reason) {
            // Do you tricks here if the license is ok
        }
        @Override
        public void dontAllow(int reason) {
            licenseDialog(act, context);
        }
        @Override
        public void applicationError(int errorCode) {
            licenseDialog(act, context);
        }
    }
	/**
	 * Compares each signing certificate, as its char string, with the two expected values from
	 * string resources, and any certificate matching neither finishes the activity. If the package
	 * can't be found, the stack trace is printed and the activity keeps running.
	 */
	public static void signatureCheck(Activity act, Context context, ActionBar mActionBar) {
		final String SIG_DEBUG = context.getString(R.string.sig_debug);
		final String SIG_APK = context.getString(R.string.sig_release);
		try {
            Signature[] sigs = context.getPackageManager().getPackageInfo(
				context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature sig : sigs) {
				final String assinatura = sig.toCharsString();
                if (!assinatura.equals(SIG_APK) && !assinatura.equals(SIG_DEBUG)) {
                    act.finish();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}
}
