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
 * View binding for a layout with a list, a shimmer layout and a title text view.
 */
public final class RecyclerShimmerTextAltBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    private final @NonNull
    LinearLayout rootView;

    /**
     * The RecyclerView component from the layout.
     */
    public final @NonNull RecyclerView list;

    /**
     * The ShimmerFrameLayout component from the layout.
     */
    public final @NonNull ShimmerFrameLayout shimmerLayout;

    /**
     * Looked up as R.id.titleText and required, so bind throws when the layout lacks it.
     */
    public final @NonNull
    TextView titleText;

    private RecyclerShimmerTextAltBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView list,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.list = list;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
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
     * @return A fully bound RecyclerShimmerTextAltBinding instance
     * @throws NullPointerException if any required view is not found
     */
    public static @NonNull
    RecyclerShimmerTextAltBinding bind(@NonNull View rootView) {
        int id;
        // Checked in the order title_list, title_list_shimmer, titleText. The break leaves id on
        // the first missing view.
        missingId:
        {
            // These ids differ from RecyclerShimmerTextBinding's list and list_shimmer, so the two
            // bindings cannot share one layout.
            id = R.id.title_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.title_list_shimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a root that is not a LinearLayout but holds all
            // three views throws ClassCastException.
            return new RecyclerShimmerTextAltBinding(
                    (LinearLayout) rootView,
                    list,
                    shimmerLayout,
                    titleText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
