package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout with a list, a shimmer layout and a text view.
 */
public final class RecyclerShimmerTextBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    private final @NonNull
    LinearLayout rootView;

    /**
     * The RecyclerView component from the layout.
     */
    public final @NonNull
    RecyclerView rvTopBrands;

    /**
     * The ShimmerFrameLayout component from the layout.
     */
    public final @NonNull
    ShimmerFrameLayout shimmerTopBrands;

    /**
     * Looked up as R.id.empty_text and required, so bind throws when the layout lacks it.
     */
    public final @NonNull
    TextView emptyText;

    private RecyclerShimmerTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView rvTopBrands,
            @NonNull ShimmerFrameLayout shimmerTopBrands,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.rvTopBrands = rvTopBrands;
        this.shimmerTopBrands = shimmerTopBrands;
        this.emptyText = emptyText;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an existing view to this ViewBinding.
     * <p>
     * This method finds all necessary child views by their IDs and sets
     * up the binding instance to provide typed access to those views.
     *
     * @param rootView The root view to bind to
     * @return A fully bound RecyclerShimmerTextBinding instance
     * @throws NullPointerException if any required view is not found
     */
    public static @NonNull
    RecyclerShimmerTextBinding bind(@NonNull View rootView) {
        int id;
        // Checked in the order list, list_shimmer, empty_text. id is overwritten before each
        // lookup, so the break leaves it on the first missing view.
        missingId:
        {
            id = R.id.list;
            RecyclerView rvTopBrands = ViewBindings.findChildViewById(rootView, id);
            if (rvTopBrands == null) {
                break missingId;
            }

            // The shimmer is found under R.id.list_shimmer, a different id from the shimmer_layout
            // used by RecyclerPairShimmerBinding.
            id = R.id.list_shimmer;
            ShimmerFrameLayout shimmerTopBrands = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTopBrands == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a root that is not a LinearLayout but holds all
            // three views throws ClassCastException.
            return new RecyclerShimmerTextBinding(
                    (LinearLayout) rootView,
                    rvTopBrands,
                    shimmerTopBrands,
                    emptyText
            );
        }
        // Reached only through a break, with id naming the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
