/*
 * Hosts the app's single activity. onCreate starts a root check and a chmod task on their own
 * threads, creates the private modes directory and wires the navigation drawer. On KitKat and
 * later it also makes the navigation bar translucent and rebuilds the action bar area. The drawer
 * reports taps through onSelected, which swaps one of five pages into R.id.container. onResume
 * restarts PerAppModesService whenever it is not running and the user has not turned it off.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;

import fr.nicolaspomepuy.discreetapprate.AppRate;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Drawer taps arrive here as FrequencyCallback.onSelected.
 */
public class Main extends Activity implements
        FrequencyCallback {
    /**
     * True only after the KitKat translucent setup has run. Where that setup is skipped it stays
     * false, so AppRate is called with false there.
     */
    private boolean transparent = false;
    /** Set by RootCheckTask before it posts RootCheckCallback. */
    boolean rooted;
    /**
     * Preference key. When it holds true, onResume no longer restarts the service; a missing key
     * counts as false.
     */
    private static final String DISABLE_PER_APP_MODES_SERVICE = "service_disable";
    /** Where the manage page backs modes up to and loads them from. */
    private static final String BACKUP_DIR = "/sdcard/per-app_modes/backups/";
    private NavigationDrawerFragment mNavigationDrawerFragment;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        AppUtils.someCheck(this, getApplicationContext());
        Crashlytics.start(getApplicationContext());
        AppUtils.signatureCheck(this, getApplicationContext(), getActionBar());
        // The root check runs off the main thread, so onCreate and the first draw do not wait for
        // it.
        new Thread(new RootCheckTask(this)).start();
        // The directory is created on every start if missing. mkdirs also creates any absent
        // parent directories.
        File modesDir = new File(String.format("/data/data/%s/per_app_power_modes/", getPackageName()));
        if (!modesDir.exists()) {
            modesDir.mkdirs();
        }
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);

        // setUp needs the fragment found from the layout above, so these two steps keep this
        // order.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer,(DrawerLayout) findViewById(R.id.drawer_layout));
        // The translucent branch is skipped below KitKat and when Build.DEVICE contains "manta".
        // There AppRate is shown at once with a zero offset; otherwise it is deferred to the
        // layout listener.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.DEVICE.contains("manta")){
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The listener inside runs at the first layout, after onCreate returns, so it already
            // sees transparent set to true by the next line.
            setUpExtendedActionBar();
            transparent = true;
        }
        else{
            AppRate.with(this,transparent,transparent,0).checkAndShow();
        }
        //applying permissions
        new Thread(new ChmodTask(this)).start();

    }

    /** Shows the no-root dialog when the root check failed; its close button ends Main. */
    void showNoRootDialog() {
        if (rooted) return;
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_no_root);
        // Back and outside taps cannot dismiss it, so the close button is the only way out.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
    /**
     * Collects the toString of every declared field of Files, read through this. Any exception,
     * such as a field holding null, ends the loop and returns only the values gathered so far.
     */
    ArrayList<String> readFieldValues() {

        ArrayList<String> fieldValues = new ArrayList<>();

        Field[] aClassFields;

        try {
            aClassFields = Files.class.getDeclaredFields();
            for (Field f : aClassFields) {
                fieldValues.add(f.get(this).toString());
            }
        } catch (Exception e) {}
        return fieldValues;
    }
    @Override
    public void onSelected(int position){
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = null;
        // Positions 0 to 4 map to the five pages. AppModesPage and ModesFragment both get
        // BACKUP_DIR and the container id, so they can place further pages there.
        if(position == 0)
            fragment = new AppModesPage(this, getApplicationContext(), BACKUP_DIR, 0, R.id.container);
        else if(position == 1)
            fragment = new PerAppModeFragment(this,getApplicationContext());
        else if(position == 2)
            fragment = new CustomPathsFragment(this, getApplicationContext(), 0);
        else if(position == 3)
            fragment = new ModesFragment(this, getApplicationContext(), BACKUP_DIR, 0, R.id.container);
        else if(position == 4)
            fragment = new Wiki();
        // replace drops whatever page was shown. No back stack entry is added, so Back does not
        // return to the previous page.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Whether a page of the same class now stands in this page's container. onSelected builds one
     * when a row is tapped again, or when a recreate picks the saved row over the restored page, and
     * it is created and shown before the old page is destroyed. The class's statics are then the new
     * page's, so the old page's onDestroy leaves them.
     */
    static boolean replacedByItsKind(Fragment page) {
        Fragment shown = page.getFragmentManager().findFragmentById(page.getId());
        // The check against page itself excludes the page's own entry. isInstance is false for
        // null, so an empty container counts as not replaced.
        return shown != page && page.getClass().isInstance(shown);
    }

    private void setUpExtendedActionBar(){
        final Resources res = getResources();
        final boolean isKitkat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        final Window window = getWindow();
        // content is the inflated main layout, the first child of android.R.id.content. The status
        // bar view is later inserted in front of it in that same parent.
        final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        final View content = contentView.getChildAt(0);
        final Drawable extendedWindowBackground = window.getDecorView().getBackground();
        // Only "window_background", one layer of the theme's LayerDrawable, goes behind content.
        // The window background is then cleared, so the full drawable is not drawn as well.
        final Drawable drawable= isKitkat ? getWindowBackgroundLayer(extendedWindowBackground, R.id.window_background, "window_background") : extendedWindowBackground;

        window.setBackgroundDrawable(null);
        setBackground(content, drawable);

        if (isKitkat) {
            final int config_enableTranslucentDecor_id = res.getIdentifier("config_enableTranslucentDecor",
                    "bool", "android");
            // getIdentifier returns 0 when the resource is absent. The status bar setup runs only
            // when the system reports translucent decor enabled.
            if (config_enableTranslucentDecor_id > 0 && res.getBoolean(config_enableTranslucentDecor_id)) {
                final View actionBarContainer = findViewById("action_bar_container", "android");
                if (actionBarContainer != null) {
                    actionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onGlobalLayout() {
                            final ViewTreeObserver vto = actionBarContainer.getViewTreeObserver();
                            // The listener removes itself first, so it runs for one layout only.
                            // Adding a view and changing margins below triggers a new layout,
                            // which would otherwise rerun it.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                vto.removeGlobalOnLayoutListener(this);
                            } else {
                                vto.removeOnGlobalLayoutListener(this);
                            }

                            final Drawable statusBarBackground = getWindowBackgroundLayer(extendedWindowBackground,
                                    R.id.statusbar_background, "statusbar_background");

                            // The status bar height is read from the action bar container's top
                            // margin.
                            final int statusBarHeight = ((ViewGroup.MarginLayoutParams) actionBarContainer.getLayoutParams()).topMargin;

                            final View statusBarView = new View(Main.this);
                            setBackground(statusBarView, statusBarBackground);



                            final FrameLayout.LayoutParams statusBarBackground_lp = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    statusBarHeight, Gravity.TOP | Gravity.FILL_HORIZONTAL);
                            // Index 0 puts the status bar view first in the parent, so it is drawn
                            // under content.
                            contentView.addView(statusBarView, 0, statusBarBackground_lp);

                            final ViewGroup.MarginLayoutParams content_lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                            // Content is pushed below both bars. For example, a 56 px action bar
                            // and a 25 px status bar give a top margin of 81, which is also handed
                            // to AppRate.
                            content_lp.topMargin = getActionBar().getHeight()+statusBarHeight;
                            content.setLayoutParams(content_lp);
                            AppRate.with(Main.this,transparent,transparent,content_lp.topMargin).checkAndShow();
                        }
                    });
                }
            }
        }
    }

    public View findViewById(final String name, String packageName) {
        final int id = getResources().getIdentifier(name, "id", packageName);
        // getIdentifier gives 0 for an unknown name, so that case returns null instead of looking
        // up id 0.
        return id > 0 ? findViewById(id) : null;
    }
    @SuppressLint("NewApi")
    private static void setBackground(final View view, final Drawable background) {
        // setBackground exists only from Jelly Bean on; older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    private static Drawable getWindowBackgroundLayer(final Drawable windowBackground, final int layerId, final String layerIdName) {
        // The theme's window background must be a LayerDrawable with the requested layer id.
        // Otherwise setup fails at once with a message naming the missing layer.
        if (!(windowBackground instanceof LayerDrawable)) {
            throw new IllegalStateException("Window background must be a LayerDrawable.");
        }
        final Drawable layer = ((LayerDrawable) windowBackground).findDrawableByLayerId(layerId);
        if (layer == null) {
            throw new IllegalStateException(String.format("Window background must have layer with android:id=\"@+id/%s\"", layerIdName));
        }
        return layer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is started only when it is not already running and the "service_disable"
        // preference is not set.
        if (!Utils.isMyServiceRunning(getApplicationContext(), "com.cynetor.perappmodes.PerAppModesService") && !PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean(DISABLE_PER_APP_MODES_SERVICE, false)) {
            startService(new Intent(getApplicationContext(), PerAppModesService.class));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called only when AppUtils holds a checker, so activities that never created one skip it.
        if (AppUtils.mChecker != null) {
			AppUtils.mChecker.onDestroy();
		}
    }

}
