/*
 * Holds typed references to a CardView and its image and two text views, so callers reach them
 * without repeated lookups. The only way in is bind, which looks up each child by id in a fixed
 * order, hands them to the private constructor, and fails on the first absent one. There is no
 * inflate here, so the caller must already have the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Card item view binding.
 */
public final class CardItemBinding2 implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the given view to CardView, so a root
     * of another type throws ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardItemBinding2(@NonNull CardView rootView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {

        int id;
        // Each step stores its id before the lookup, so breaking out leaves the id of the missing
        // child for the error message below.
        missingId:
        {
            id = 2131362550;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363376;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363377;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new CardItemBinding2((CardView) rootView, imageView, titleText, subtitleText);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
