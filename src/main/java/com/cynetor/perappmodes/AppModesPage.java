/*
 * Shows installed apps as cards with their per-app mode and lets the user set or clear a mode
 * through a dialog. onActivityCreated starts a background load; loadAppList builds the holder
 * through AppLister and starts an empty card list, and reloadEntries then makes one card per
 * holder index and attaches the adapter to this page's list view if it still has one. A card click
 * reaches handleModeSelection, which builds either the picker or an empty-state dialog. Context,
 * activity, dialog, folders and preferences are static, so every instance of the page shares them.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.resources.DrawableResources;
import com.cynetor.resources.IdResources;
import com.cynetor.resources.LayoutResources;
import com.cynetor.resources.MenuIdResources;
import com.cynetor.resources.StringResources;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppressed because a constructor with arguments exists. Values the fragment needs after the
 * framework recreates it through the empty constructor are kept in static fields.
 */
@SuppressLint("ValidFragment")
public class AppModesPage extends Fragment {

    /**
     * Application context: used for cards, adapters and preferences, and kept after the page is
     * destroyed.
     */
    static Context context;
    /**
     * Used to build dialogs; onDestroy may clear it.
     */
    static Activity activity;
    AppListHolder listHolder;
    private ArrayList<Card> cards;
    private ArrayList<String> modeNames;
    private List<ApplicationInfo> apps;
    /**
     * Rebuilt by each reloadEntries.
     */
    ScaleInAnimationAdapter adapter;
    private AppLister appLister;
    /**
     * The last dialog handleModeSelection built; onDestroy dismisses and clears it.
     */
    static Dialog dialog;
    /**
     * Folder of the app link files, one per package, each holding a mode name; it ends with '/'.
     */
    static String modesDir;
    private static String backupDir;
    private static String prefsDir;
    /**
     * Default preferences; holds the system_apps flag the menu item flips.
     */
    static SharedPreferences prefs;

    private static int viewMode = 0;
    int containerId;

    public AppModesPage() {}

    /**
     * The context argument is never used; the activity's application context is stored instead.
     * viewMode and backupDir are static and shared by every instance, while containerId (the
     * container the page sits in) is per instance.
     */
    public AppModesPage(Activity activity, Context context, String backupPath, int viewMode, int containerId) {
        AppModesPage.activity = activity;
        AppModesPage.context = activity.getApplicationContext();
        AppModesPage.viewMode = viewMode;
        AppModesPage.backupDir = backupPath;
        this.containerId = containerId;
    }

    /**
     * The SdCardPath warning is silenced for the literal backup folder below.
     */
    @SuppressLint("SdCardPath")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is filled only while still null, so values set by the argument constructor
        // take priority over these defaults. onDestroy clears activity, so the next onCreate
        // takes it from getActivity().
        if (activity == null) {
            activity = getActivity();
        }

        if (context == null) {
            context = activity.getApplicationContext();
        }

        if (modesDir == null) {
            // For package "com.cynetor.perappmodes" this gives
            // "/data/data/com.cynetor.perappmodes/per_app_power_modes/". The trailing slash lets
            // file names be appended directly.
            modesDir = String.format("/data/data/%s/per_app_power_modes/", activity.getPackageName());
        }

        if (prefsDir == null) {
            prefsDir = String.format("/data/data/%s/shared_prefs/", activity.getPackageName());
        }

        // Static, so a path given earlier to the argument constructor survives a recreation.
        if (backupDir == null) {
            backupDir = "/sdcard/per-app_modes/";
        }

        // Needs context, so it must come after the context step above.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // Without this, onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold the carddemo_list_gplaycard list that reloadEntries looks up; false
        // leaves adding the view to the fragment manager.
        return inflater.inflate(LayoutResources.demo_fragment_list_gplaycard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts only once the activity exists, because reloadEntries looks up the list view
        // in this page's view.
        new Thread(new LoadSystemAppsRunnable(this)).start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(MenuIdResources.system_apps, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdResources.system_apps) {
            // Each selection flips the stored flag and reloads the list. The default is false, so
            // the first selection turns system apps on.
            if (!prefs.getBoolean("system_apps", false)) {
                prefs.edit().putBoolean("system_apps", true).apply();
            } else {
                prefs.edit().putBoolean("system_apps", false).apply();
            }

            new Thread(new LoadAppsRunnable(this)).start();
        }
        // The base method returns false, so the selection is not marked as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static, so clearing it stops a destroyed activity from being held, unless a page of this
        // class has taken this one's place and uses it. context is the application's and stays, so
        // a load that ends after the page is gone still builds on it. The mode dialog, also static,
        // is closed with the page.
        if (!Main.replacedByItsKind(this)) activity = null;
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    /**
     * Must run before reloadEntries, which reads listHolder and adds to cards; before the first
     * call both are null. The apps come sorted from AppLister, and showSystemApps is passed on to
     * collectAppData.
     */
    void loadAppList(boolean showSystemApps) {
        appLister = new AppLister(context);
        apps = appLister.getSortedApps();
        listHolder = appLister.collectAppData(apps, showSystemApps);
        // Starts a fresh card list, which reloadEntries then fills. Calling reloadEntries twice
        // without this would add every card twice.
        cards = new ArrayList<>();
    }

    /** This method is responsible for creating the cards and showing the cards*/
    void reloadEntries() {
        // labels sets the count, and packages and powerModes are read at the same index, so all
        // three lists must be equally long and aligned.
        for (int i = 0; i < listHolder.labels.size(); i++) {
            // Built on the application context, one card per index; for a holder with labels
            // [Game, Mail], Mail's card gets position 1, and its listener's index 1 reads
            // packageNames at 1.
            AppModeAdapter card = new AppModeAdapter(context);
            card.setPackageName(listHolder.packageNames.get(i));
            card.setAppLabel(listHolder.labels.get(i));
            card.setPowerMode(listHolder.modes.get(i));
            card.position = i;
            // The listener gets the index and the card so a choice can update this very card's
            // mode text.
            card.setOptionListener(new ModeOptionClickListener(this, i, card));

            cards.add(card);
        }

        CardArrayAdapter cardArrayAdapter = new CardArrayAdapter(context, cards);

        // The list view receives this scale-in wrapper, not the card adapter itself.
        adapter = new ScaleInAnimationAdapter(cardArrayAdapter);

        // Looked up in this page's own view: the activity may show another page by the time the
        // apps are loaded.
        CardListView listView = getView() == null ? null : (CardListView) getView().findViewById(IdResources.carddemo_list_gplaycard);

        // If the list view is not in the current layout, the adapter is built but not attached.
        if (listView != null) {
            adapter.setAbsListView(listView);
            listView.setAdapter(adapter);
        }
    }

    /**
     * position indexes holder.packageNames. modesDir is the folder of the app files (callers pass
     * the static modesDir, which this parameter shadows).
     */
    void handleModeSelection(final int position, final AppListHolder holder, final AppModeAdapter card, String modesDir) {
        // A Dialog needs an activity window, so the static activity is used here rather than the
        // application context.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read again on every click, so a mode saved since the last click appears; with only
        // Gaming.xml besides the app's own preference files the list is [Gaming].
        modeNames = Utils.getPerAppModes(activity);
        /** If we have no modes available, display an empty state view saying so */
        if (modeNames.isEmpty()) {
            dialog.setContentView(LayoutResources.dialog_empty_view_with_icon_layout);
            View empty = dialog.findViewById(IdResources.empty_state);
            ImageView icon = (ImageView) dialog.findViewById(IdResources.image);
            TextView message = (TextView) dialog.findViewById(IdResources.message);
            icon.setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_empty_modes));
            message.setText(context.getResources().getString(StringResources.no_available_modes_click_to_add));
            // The listener gets this page; clicking the empty state leads to the page for creating
            // a mode.
            empty.setOnClickListener(new ShowFragmentClickListener(this));
            dialog.show();
        } else {
            dialog.setContentView(LayoutResources.dialog_set_app_mode_layout);
            ListView modeNamesList = (ListView) dialog.findViewById(IdResources.dialog_list_view);
            // Row indexes match modeNames, so a clicked row maps straight to its mode name.
            modeNamesList.setAdapter(new ArrayAdapter<>(activity, LayoutResources.dialog_per_app_modes_textview, modeNames));
            modeNamesList.setClickable(true);
            // Gets the parameter modesDir, the holder, the app's index and its card, so the choice
            // can be written to that app's file and shown on the card.
            modeNamesList.setOnItemClickListener(new ModeItemClickListener(this, modesDir, holder, position, card));
            final View divider = dialog.findViewById(IdResources.divider);
            Button clearButton = (Button) dialog.findViewById(IdResources.deselect);
            // The path is modesDir plus the file name with no separator, so modesDir must end with
            // '/'. Clear and divider are made visible only when this app already has a mode file.
            if (new File(modesDir + holder.packageNames.get(position)).exists()) {
                clearButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            // Attached in every case; it matters only when the button is visible.
            clearButton.setOnClickListener(new ClearModeClickListener(this, modesDir, holder, position, card));
            dialog.show();
        }
    }
}
