/*
 * Binds a LinearLayout with a RecyclerView, a ShimmerFrameLayout and two text views. bind is the
 * sole entry: it looks up the four children by id in a fixed order and throws naming the first one
 * missing. Otherwise it builds the instance through the private constructor, so no field is ever
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shimmering list view binding.
 */
public final class ShimmerListBinding5 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The private constructor only stores; all checking happens in bind beforehand.
     */
    private ShimmerListBinding5(@NonNull LinearLayout rootView, @NonNull RecyclerView itemRecycler, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.itemRecycler = itemRecycler;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding5 bind(@NonNull View rootView) {

        int id;
        // The id variable outlives each lookup so the code after this block can report which one
        // failed. With only the subtitle missing, three lookups succeed and the fourth id is
        // reported.
        missingId:
        {
            id = 2131363001;
            RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemRecycler == null) {
                break missingId;
            }

            id = 2131363066;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = 2131363405;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363406;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the root view has another type.
            return new ShimmerListBinding5((LinearLayout) rootView, itemRecycler, shimmerLayout, titleText, subtitleText);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
