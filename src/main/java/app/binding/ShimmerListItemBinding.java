/*
 * Binds a ConstraintLayout with a RecyclerView, a ShimmerFrameLayout and two text views. Only bind
 * is offered: given a built view, it finds the four children by id, list first and subtitle last,
 * and stores them. The first absent one makes it throw a NullPointerException with that view's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shimmering list item view binding.
 */
public final class ShimmerListItemBinding implements ViewBinding {
    /**
     * Private root, reached through getRoot and typed ConstraintLayout by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ShimmerListItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListItemBinding bind(@NonNull View rootView) {

        int id;
        // A failed lookup breaks here with id left at its value, so the lookups must keep
        // assigning id first; moving an assignment after its lookup would report the previous
        // view's name.
        missingId:
        {
            id = 2131362850;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362851;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = 2131362852;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362853;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ShimmerListItemBinding((ConstraintLayout) rootView, recyclerView, shimmerLayout, titleText, subtitleText);
        }

        // Resolves the failing id to its full resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
