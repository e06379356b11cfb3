/*
 * Renders each name of a listing as a row with a folder or file icon, and attaches click and
 * long-click listeners for that row. Whether an entry is a directory is checked on disk by joining
 * the shared current path with the name, which relies on that path ending in a separator.
 */
package com.cynetor.perappmodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.resources.DrawableResources;
import com.cynetor.resources.IdResources;

import java.io.File;
import java.util.List;

class FileListAdapter extends ArrayAdapter<String> {
    private final int layoutRes;
    private Context context;
    List<String> fileNames;

    public FileListAdapter(Context context, int layoutRes, List<String> fileNames) {
        super(context, layoutRes, fileNames);
        this.layoutRes = layoutRes;
        this.context = context;
        this.fileNames = fileNames;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        View rowView = convertView;
        // Inflates only when no recycled row is offered; a reused row keeps its old views, so
        // every field below is reset.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }

        boolean isDir = new File(FileManagerDialog.currentPath + fileNames.get(position)).isDirectory();

        TextView filenameview = (TextView)rowView.findViewById(
                IdResources.title);
        filenameview.setText(fileNames.get(position));
        ((ImageView)rowView.findViewById(IdResources.icon)).setImageResource(
                isDir ? DrawableResources.folder : DrawableResources.file);

        View actionView = rowView.findViewById(IdResources.action_view);
        actionView.setLongClickable(true);
        // New listeners are made on every bind, since a recycled row must act on its current
        // position.
        actionView.setOnLongClickListener(new FileLongClickListener(this, isDir, position));
        actionView.setOnClickListener(new FileClickListener(this, isDir, position));

        return rowView;
    }

}
