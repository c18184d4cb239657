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
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    private ShimmerContainerBinding(@NonNull RelativeLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an already inflated root. Both children must exist below it, or the call throws.
     */
    @NonNull
    public static ShimmerContainerBinding bind(@NonNull View rootView) {

        // Holds the id tried last, so the exception names the child that was missing.
        int id;
        missingId:
        {
            id = 2131363061;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = 2131363571;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a
            // RelativeLayout throws ClassCastException.
            return new ShimmerContainerBinding((RelativeLayout) rootView, shimmerLayout, contentLayout);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
