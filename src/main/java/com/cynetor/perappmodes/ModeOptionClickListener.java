package com.cynetor.perappmodes;

import android.view.View;

import com.cynetor.perappmodes.AppModeAdapter;

/**
 * The position is fixed at construction, so each card needs its own listener instance.
 */
class ModeOptionClickListener implements it.gmariotti.cardslib.library.internal.Card.OnCardClickListener {
    final AppModesPage fragment;
    private final int position;
    private final AppModeAdapter adapter;

    ModeOptionClickListener(AppModesPage fragment, int position, AppModeAdapter adapter) {
        this.fragment = fragment;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(it.gmariotti.cardslib.library.internal.Card card, View view) {
        // Only the stored position matters here; the clicked card and view are not used.
        fragment.handleModeSelection(position, fragment.prefixes, adapter, AppModesPage.defaultMode);
    }
}
