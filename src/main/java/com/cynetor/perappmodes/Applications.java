/*
 * Fragment that shows the installed apps with their modes in an animated list and opens a mode
 * dialog when one is tapped. Its host, context, modes directory and row layout live in static
 * fields, set by the constructors or filled with defaults in onCreateView, and read by the
 * adapter, the loader and the click handler. onCreateView starts loader 0, whose AppPicker result
 * is stored in the static list and triggers an adapter refresh on the main thread.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import java.io.File;

@SuppressLint("ValidFragment")
public class Applications extends Fragment implements LoaderManager.LoaderCallbacks<ApplicationsList>  {
	private static Activity ACTIVITY;
	private static Context CONTEXT;
	private static ListView mListView;
	public static Loader<ApplicationsList> mLoader;
	private static String dir;
	public static AppListAdapter adapter;
	private static ApplicationsList mApplicationsList;
	private static int APP_ITEM_LAYOUT_ID = 0;
    /**
     * Used when the framework recreates the fragment; the static fields keep what earlier
     * instances set, and null ones get defaults in onCreateView.
     */
    public Applications() {
    }
    public Applications(Activity act, Context ctx, String powerModesDir) {
		ACTIVITY = act;
		CONTEXT = ctx;
		dir = powerModesDir;
	}
	public Applications(Activity act, Context ctx, String powerModesDir, int appItemLayoutId) {
		ACTIVITY = act;
		CONTEXT = ctx;
		dir = powerModesDir;
		APP_ITEM_LAYOUT_ID = appItemLayoutId;
	}

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(com.cynetor.perappmodeslib.R.layout.applications_fragment_layout, container, false);
		if (ACTIVITY == null) {
			ACTIVITY = getActivity();
		} if (CONTEXT == null) {
			CONTEXT =  getActivity().getApplicationContext();
		} if (dir == null) {
			// With no directory given, e.g. package com.cynetor.perappmodes gives
			// /data/data/com.cynetor.perappmodes/per_app_power_modes/.
			dir = String.format("/data/data/%s/per_app_power_modes/", ACTIVITY.getPackageName());
		} mListView = (ListView) mView.findViewById(com.cynetor.perappmodeslib.R.id.applications_list_view);
		// Without the list view the fragment returns no view, and no adapter or loader is set up.
		if (mListView == null) {
			return null;
		} adapter = new AppListAdapter();
		// Wraps the adapter so rows scale in as they appear; the wrapper needs the list view to
		// drive that animation.
		ScaleInAnimationAdapter mListViewAnimatorAdapter = new ScaleInAnimationAdapter(adapter);
		mListViewAnimatorAdapter.setAbsListView(mListView);
		mListView.setAdapter(mListViewAnimatorAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, final View v, int position, long id) {
					// The row position indexes straight into the loaded lists, which holds because
					// the adapter shows them in the same order.
					Utils.setAppModeDialog(ACTIVITY, Utils.getPerAppModes(ACTIVITY), position, mApplicationsList, dir);
				}
			});
		// initLoader reuses loader 0 if it already exists, so a recreated view gets its data
		// without a new load.
		getLoaderManager().initLoader(0, null, this);
        return mView;
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Static, so it is cleared here: the next onCreateView takes the new host activity and a
		// destroyed one is not held.
		ACTIVITY = null;
	}
	public static class AppListAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// APP_ITEM_LAYOUT_ID is the item layout resource; zero selects the default item
			// layout.
			AppViewHolder holder = AppViewHolder.createOrRecycle(LayoutInflater.from(CONTEXT), convertView, APP_ITEM_LAYOUT_ID);
			holder.appName.setText(mApplicationsList.mTitle.get(position));
			holder.appMode.setText(mApplicationsList.mSummary.get(position));
			holder.appIcon.setImageDrawable(mApplicationsList.mIcon.get(position));
			return holder.rootView;
		}
		@Override
		public int getCount() {
			// Zero until a load delivers a list, so an empty list shows instead of reading a null
			// one.
			return (mApplicationsList != null) ? mApplicationsList.mTitle.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return mApplicationsList.mTitle.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	@Override
	public Loader<ApplicationsList> onCreateLoader(int id, Bundle args) {
		// The directory is created before the loader reads it.
		File directory = new File(dir);
		if (!directory.exists()) {
			directory.mkdirs();
		} return new AppPicker(CONTEXT, dir, com.cynetor.perappmodeslib.R.string.current_mode, APP_ITEM_LAYOUT_ID);
 	}
	@Override
	public void onLoadFinished(Loader<ApplicationsList> loader, ApplicationsList data) {
		// Stores the loader and its result statically, then posts the refresh so the adapter is
		// notified on the main thread.
		mLoader = loader;
		mApplicationsList = data;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
	}
	@Override
	public void onLoaderReset(Loader<ApplicationsList> loader) {
		// Clearing the list makes getCount return zero, so no row reads data the loader has
		// released.
		mApplicationsList = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
    }
}
