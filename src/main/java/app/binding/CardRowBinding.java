/*
 * Binds a card row layout whose root is a CardView. bind looks up a button, an image, two texts
 * and a linear layout below the root, in that order, and stores them with the root in final
 * fields. The first id not found ends the search with a NullPointerException naming that id's
 * resource name. Nothing is cached, so each bind call searches the tree again. getRoot and the
 * cardView field return the same CardView object.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for item or card row
 */
@SuppressWarnings("unused")
public final class CardRowBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final Button button;

    /**
     * Same object as the root: bind casts the root itself instead of searching for a child.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final LinearLayout viewExpandStampCard;

    private CardRowBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull Button button, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull LinearLayout viewExpandStampCard) {
        this.rootView = rootView;
        this.button = button;
        this.cardView = cardView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.viewExpandStampCard = viewExpandStampCard;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRowBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break out of the labeled block it
        // names the view that was not found. For example, if R.id.firstText is absent, the
        // exception message ends with that id's resource name.
        int id;
        missingId:
        {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;

            // The root is the card itself. A root that is not a CardView fails here with a
            // ClassCastException rather than with the NullPointerException below.
            androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;

            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) break missingId;

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) break missingId;

            id = R.id.layout;
            LinearLayout viewExpandStampCard = ViewBindings.findChildViewById(rootView, id);
            if (viewExpandStampCard == null) break missingId;

            return new CardRowBinding((androidx.cardview.widget.CardView) rootView, button, cardView, imageView, firstText, secondText, viewExpandStampCard);
        }
        // getResourceName turns the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
