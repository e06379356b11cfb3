/*
 * Builds navigation drawer rows, each showing its label beside a gear icon tinted to match the
 * label's text color.
 */
package com.cynetor.perappmodes;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class NavigationDrawerAdapter extends ArrayAdapter<String> {

    Context context;
    int layoutRes;
    String[] labels;

    final NavigationDrawerFragment fragment;

    public NavigationDrawerAdapter(NavigationDrawerFragment navigationDrawerFragment, 
            Context context, int layoutRes, String[] labels) {
        super(context, layoutRes, labels);
        this.fragment = navigationDrawerFragment;
        this.context = context;
        this.labels = labels;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position; recycled views are not reused.
        View rowView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        TextView title = (TextView) rowView.findViewById(R.id.small_text);
        title.setText(labels[position]);

        Drawable d = fragment.getResources().getDrawable(R.drawable.ic_gear);
        // SRC_ATOP keeps the icon's shape and replaces its color, so the icon follows the label's
        // default text color.
        d.setColorFilter(title.getTextColors().getDefaultColor(), PorterDuff.Mode.SRC_ATOP);
        title.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        // The gap is half the left padding, e.g. 16 px of padding gives an 8 px gap.
        title.setCompoundDrawablePadding(title.getPaddingLeft() / 2);

        return rowView;
    }

}
