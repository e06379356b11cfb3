// Stand-in for the cardslib library's Card (not served by a registry): a card with an optional
// header, an inner content layout, an optional expand area and a click listener. Only the members
// this app calls; CardArrayAdapter builds its view.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Card {

    /** Receives a click on the whole card. */
    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    protected final Context mContext;
    protected final int mInnerLayout;
    private CardHeader mCardHeader;
    private CardExpand mCardExpand;
    private OnCardClickListener mOnClickListener;

    public Card(Context context) {
        // The library's one-argument constructor gives the card a default inner layout; here it
        // gets none.
        this(context, 0);
    }

    /** innerLayout 0 means the card has no inner content. */
    public Card(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    public Context getContext() {
        return mContext;
    }

    public void addCardHeader(CardHeader cardHeader) {
        mCardHeader = cardHeader;
    }

    public CardHeader getCardHeader() {
        return mCardHeader;
    }

    public void addCardExpand(CardExpand cardExpand) {
        mCardExpand = cardExpand;
    }

    public CardExpand getCardExpand() {
        return mCardExpand;
    }

    public void setOnClickListener(OnCardClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public OnCardClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /** Fills the inflated inner layout; subclasses bind their values here. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }
}
