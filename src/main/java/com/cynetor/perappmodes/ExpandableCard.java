/*
 * A cardslib card of card_preference_layout with a title and a value; the texts reach the title
 * and summary views only when the library binds the view, so a changed value shows after the list
 * redraws.
 */
package com.cynetor.perappmodes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.resources.IdResources;
import com.cynetor.resources.LayoutResources;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * A card showing a title and a value (a tunable and what it is set to, or a custom path); pages
 * add a header and an expand area to it.
 */
public class ExpandableCard extends Card {
    /**
     * Index the caller assigns; this class only stores it.
     */
    int position;
    private String title;
    private String value;

    public ExpandableCard(Context context) {
        super(context, LayoutResources.card_preference_layout);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setClickListener(OnCardClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ((TextView) view.findViewById(IdResources.title)).setText(title);
        ((TextView) view.findViewById(IdResources.summary)).setText(value);
    }
}
