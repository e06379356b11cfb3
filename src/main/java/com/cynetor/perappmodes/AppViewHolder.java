/*
 * Caches a list row's name, mode and icon views in the row's tag, so a recycled row skips the
 * findViewById lookups.
 */
package com.cynetor.perappmodes;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder {
	public View rootView;
	public TextView appName;
	public TextView appMode;
	public ImageView appIcon;
	public static AppViewHolder createOrRecycle(LayoutInflater inflater, View convertView, int layoutresource) {
		AppViewHolder holder;
		// A zero resource id selects the library's default row layout.
		if (layoutresource == 0) {
			layoutresource = com.cynetor.perappmodeslib.R.layout.manage_applications_item;
		}
		if (convertView == null) {
			View rootView = inflater.inflate(layoutresource, null);
			holder = new AppViewHolder();
			holder.rootView = rootView;
			holder.appName = (TextView) rootView.findViewById(com.cynetor.perappmodeslib.R.id.app_name);
			holder.appMode = (TextView) rootView.findViewById(com.cynetor.perappmodeslib.R.id.app_mode);
			holder.appIcon = (ImageView) rootView.findViewById(com.cynetor.perappmodeslib.R.id.app_icon);
			rootView.setTag(holder);
		} else {
			// A recycled view must have been inflated here, since its tag is cast back to
			// AppViewHolder; layoutresource is ignored in this case.
			holder = (AppViewHolder) convertView.getTag();
		} return holder;
	}
}
