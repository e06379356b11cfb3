package com.cynetor.perappmodes;

import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * The position is fixed at construction, so each card needs its own listener instance.
 */
class ModeOptionClickListener implements Card.OnCardClickListener {
    final AppModesPage fragment;
    private final int position;
    private final AppModeAdapter card;

    ModeOptionClickListener(AppModesPage fragment, int position, AppModeAdapter card) {
        this.fragment = fragment;
        this.position = position;
        this.card = card;
    }

    @Override
    public void onClick(Card card, View view) {
        // The stored position and card are used; the clicked card and view are not.
        fragment.handleModeSelection(position, fragment.listHolder, this.card, AppModesPage.modesDir);
    }
}
