/*
 * A cardslib card for one app: AppModesPage sets its label, mode text, index and click listener
 * before adding it to the adapter, and the texts reach the screen only when the library binds the
 * card's view.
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
 * An app's card on the applications page: its label and its current mode; a click opens the mode
 * picker through the option listener.
 */
public class AppModeAdapter extends Card {
    /**
     * Index into the holder's lists that this card was built from.
     */
    int position;
    private String packageName;
    private String appLabel;
    private String powerMode;

    public AppModeAdapter(Context context) {
        super(context, LayoutResources.card_application_layout);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setPowerMode(String powerMode) {
        this.powerMode = powerMode;
    }

    public void setOptionListener(OnCardClickListener listener) {
        setOnClickListener(listener);
    }

    /** Shows a new mode text the next time the list draws this card. */
    public void updateMode(String mode) {
        powerMode = mode;
    }

    /**
     * Called by the card library each time the view is bound, so it shows the label and mode held
     * at that moment; the layout must contain both ids.
     */
    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ((TextView) view.findViewById(IdResources.carddemo_myapps_main_inner_title)).setText(appLabel);
        ((TextView) view.findViewById(IdResources.carddemo_myapps_main_inner_secondaryTitle)).setText(powerMode);
    }
}
