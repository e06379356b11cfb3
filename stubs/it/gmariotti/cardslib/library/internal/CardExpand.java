// Stand-in for the cardslib library's CardExpand (not served by a registry): the layout shown
// under a card when its header's expand button is pressed.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CardExpand {
    protected final Context mContext;
    protected final int mInnerLayout;

    public CardExpand(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    public Context getContext() {
        return mContext;
    }

    /** Fills the inflated expand layout. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }
}
