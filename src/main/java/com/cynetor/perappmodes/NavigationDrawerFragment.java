/*
 * Drives the navigation drawer: a list of four section titles, a small settings list, an
 * action-bar toggle and a local broadcast receiver that switches the options menu. onCreate
 * restores the chosen position and selects it, which reports to the host activity through
 * FrequencyCallback; setUp, given the drawer layout, builds the toggle and opens the drawer on
 * first use. The layout and list views are static, shared by every instance and read directly by
 * the helper classes.
 */
package com.cynetor.perappmodes;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.perappmodes.IntentServices.EditModeService;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Stays null until setUp stores a layout, and after setUp receives null; CloseDrawerTask and
     * SmallListClickListener read it directly.
     */
    public static DrawerLayout drawerLayout;
    public static ListView drawerListView;
    private static ListView drawerSmallItemListView;
    protected String currentTitle;
    View drawerView;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Loaded from the navigation_drawer_learned preference and set by DrawerToggle on the first
     * opening.
     */
    boolean drawerLearned;
    TextView previousSelectedView, selectedView;
    private FrequencyCallback callbacks;
    /**
     * Set when onCreate gets saved state, which stops setUp from opening the drawer after a
     * restore.
     */
    private boolean restored;
    private String[] sectionTitles;
    private int selectedPosition;
    private BroadcastReceiver modeReceiver;

    public NavigationDrawerFragment() {
        selectedPosition = 0;
    }

    final ActionBar getActionBar() {
        return getActivity().getActionBar();
    }

    /**
     * position must be 0 to 3, the sectionTitles range, or the array access throws. With a drawer,
     * CloseDrawerTask closes it 150 ms later; without one, setHasOptionsMenu is turned off and on
     * so the menu is redrawn.
     */
    final void selectItem(int position) {
        currentTitle = sectionTitles[position];
        getActionBar().setTitle(currentTitle);
        selectedPosition = position;
        // Called from onCreate, this runs before onCreateView, so the static list may be null or
        // still belong to another instance.
        if(drawerListView != null) drawerListView.setItemChecked(position, true);
        if(drawerLayout != null) {
            drawerLayout.postDelayed(new CloseDrawerTask(this), 150);
        } else {
            setHasOptionsMenu(false);
            setHasOptionsMenu(true);
        }
        // onAttach runs before onCreate, so even the first selection reaches the activity.
        if(callbacks != null) callbacks.onSelected(position);
    }

    /**
     * Call after the activity's views exist, since fragmentId is looked up there; a null layout
     * ends setup with no toggle, which onConfigurationChanged and onOptionsItemSelected allow for.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        NavigationDrawerFragment.drawerLayout = drawerLayout;
        if(NavigationDrawerFragment.drawerLayout == null) return;
        drawerView = getActivity().findViewById(fragmentId);
        NavigationDrawerFragment.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerToggle = new DrawerToggle(
                this,
                getActivity(),
                NavigationDrawerFragment.drawerLayout,
                R.drawable.ic_drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Auto-opens the drawer only on a first run that is not a restore.
        if(!drawerLearned && !restored) NavigationDrawerFragment.drawerLayout.openDrawer(drawerView);
        NavigationDrawerFragment.drawerLayout.post(new SyncStateTask(this));
        NavigationDrawerFragment.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails on attach rather than on first use if the host lacks FrequencyCallback.
            callbacks = (FrequencyCallback) activity;
        } catch(ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(drawerLayout != null) drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getBoolean("navigation_drawer_learned", false);
        if(savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            restored = true;
        }
        // Index order fixes drawer positions: section 4's title sits at index 2, before section
        // 3's at index 3.
        sectionTitles = new String[] {
                getString(R.string.title_section1), getString(R.string.title_section2),
                getString(R.string.title_section4), getString(R.string.title_section3)
        };
        selectItem(selectedPosition);
        IntentFilter filter = new IntentFilter(EditModeService.EDIT_MODE_START);
        modeReceiver = new ModeChangeReceiver(this);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(modeReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        drawerListView = (ListView) rootView.findViewById(R.id.drawer_list_view);
        drawerSmallItemListView = (ListView) rootView.findViewById(R.id.drawer_small_item_list_view);
        drawerListView.setOnItemClickListener(new DrawerListClickListener(this));
        drawerSmallItemListView.setOnItemClickListener(new SmallListClickListener(this));
        drawerListView.setAdapter(new ArrayAdapter<>(getActionBar()
                        .getThemedContext(),
                R.layout.navigation_drawer_item,
                R.id.text, sectionTitles));
        drawerSmallItemListView.setAdapter(new NavigationDrawerAdapter(
                this,
                getActivity().getApplicationContext(),
                R.layout.side_menu_list_item_with_icon,
                new String[] {
                        "settings",
                }));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
        // Pairs with the registration in onCreate on the same application context.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(modeReceiver);
        modeReceiver = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the home tap first, and it exists only when setUp had a layout.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so recreation reselects the same section.
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

}
