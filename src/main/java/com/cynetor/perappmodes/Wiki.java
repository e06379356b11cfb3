/*
 * Shows the help page by inflating wiki_fragment_layout; false leaves adding the returned view to
 * the fragment manager.
 */
package com.cynetor.perappmodes;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.resources.LayoutResources;

/**
 * The help page.
 */
public class Wiki extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.wiki_fragment_layout, container, false);
    }
}
