/*
 * Wraps a ConstraintLayout item with a thumbnail, three text views and a second image, found once
 * and kept as fields. Either inflate overload builds the view tree and funnels into bind, which
 * checks the five children in a fixed order and hands them to the private constructor. A layout
 * lacking any of them fails in bind with a NullPointerException naming the resource of the first
 * missing one, so callers never get a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * List image item view binding.
 */
public final class ListItemImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Private, so bind is the only path that creates an instance, and it passes only views already
     * checked non-null.
     */
    private ListItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnailImage, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull ImageView badgeImage) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root pick up layout params from parent
        // while still returning the root itself for bind.
        View root = inflater.inflate(2131558437, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemImageBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Each id is written before its lookup so that after a break, id names the view that
            // was missing. With only the badge absent, four lookups pass and the message names the
            // fifth id.
            id = 2131361944;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = 2131362204;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362251;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131362393;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363535;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            return new ListItemImageBinding((ConstraintLayout) rootView, thumbnailImage, titleText, priceText, subtitleText, badgeImage);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
