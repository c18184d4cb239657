/*
 * Binds a RelativeLayout holding a ShimmerFrameLayout and a LinearLayout container. bind finds the
 * shimmer view, then the container, and throws naming the first one absent. Otherwise it returns
 * an instance holding both.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shimmering container view binding.
 */
public final class ShimmerContainerBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view given to bind after casting it to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerRecommendations;

    @NonNull
    public final LinearLayout viewRecommendationsContainer;

    private ShimmerContainerBinding(@NonNull RelativeLayout rootView, @NonNull ShimmerFrameLayout shimmerRecommendations, @NonNull LinearLayout viewRecommendationsContainer) {
        this.rootView = rootView;
        this.shimmerRecommendations = shimmerRecommendations;
        this.viewRecommendationsContainer = viewRecommendationsContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerContainerBinding bind(@NonNull View rootView) {

        int id;
        // findChildViewById searches the children of rootView, not rootView itself, so a root
        // carrying one of these ids would not satisfy it.
        missingId:
        {
            id = 2131363061;
            ShimmerFrameLayout shimmerRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (shimmerRecommendations == null) {
                break missingId;
            }

            id = 2131363571;
            LinearLayout viewRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewRecommendationsContainer == null) {
                break missingId;
            }

            // Both children are known non-null here; the cast needs a RelativeLayout root.
            return new ShimmerContainerBinding((RelativeLayout) rootView, shimmerRecommendations, viewRecommendationsContainer);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
