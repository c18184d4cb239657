/*
 * Binds an inflated LinearLayout holding two RecyclerViews and a ShimmerFrameLayout, and has no
 * inflate method of its own. bind looks up first_list, second_list and shimmer_layout in that
 * order. It either returns all three as fields or throws a NullPointerException naming the first
 * ID it could not find, so no instance is left with an unset field.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecyclerPairShimmerBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    /**
     * Bound from R.id.first_list; the field name does not match the ID.
     */
    public final @NonNull
    RecyclerView rvDeliveryState;

    public final @NonNull
    RecyclerView secondList;

    /**
     * Bound from R.id.shimmer_layout, again under a field name unrelated to the ID.
     */
    public final @NonNull
    ShimmerFrameLayout shimmerRvDeliveryState;

    private RecyclerPairShimmerBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView rvDeliveryState,
            @NonNull RecyclerView secondList,
            @NonNull ShimmerFrameLayout shimmerRvDeliveryState
    ) {
        this.rootView = rootView;
        this.rvDeliveryState = rvDeliveryState;
        this.secondList = secondList;
        this.shimmerRvDeliveryState = shimmerRvDeliveryState;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    RecyclerPairShimmerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        missingId:
        {
            // Field names and IDs differ in this class, so an ID renamed in the layout must be
            // changed in these lookups; renaming the fields does not affect them.
            id = R.id.first_list;
            RecyclerView rvDeliveryState = ViewBindings.findChildViewById(rootView, id);
            if (rvDeliveryState == null) {
                break missingId;
            }

            id = R.id.second_list;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerRvDeliveryState = ViewBindings.findChildViewById(rootView, id);
            if (shimmerRvDeliveryState == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after all
            // three views have already been found.
            return new RecyclerPairShimmerBinding(
                    (LinearLayout) rootView,
                    rvDeliveryState,
                    secondList,
                    shimmerRvDeliveryState
            );
        }
        // id still holds the failed lookup: if only second_list is absent, the message names
        // second_list's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
