package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a layout with a frame, an image, a shimmer layout and a text view.
 * This class provides type-safe access to views within the layout.
 */
public final class ShimmerImageBinding implements ViewBinding {
    /**
     * The root view of this binding layout.
     */
    private final @NonNull
    ConstraintLayout rootView;

    /**
     * The FrameLayout component.
     */
    public final @NonNull
    FrameLayout frame;

    /**
     * The imageView component.
     */
    public final @NonNull
    ImageView imageView;

    /**
     * The shimmerLayout component.
     */
    public final @NonNull
    ShimmerFrameLayout shimmerLayout;

    /**
     * The textView component.
     */
    public final @NonNull
    TextView textView;

    /**
     * Constructor for ShimmerImageBinding.
     *
     * @param rootView The root view
     * @param frame The frame layout from the layout
     * @param imageView The image view from the layout
     * @param shimmerLayout The shimmer frame layout from the layout
     * @param textView The text view from the layout
     */
    private ShimmerImageBinding(
            @NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull ImageView imageView, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.frame = frame;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
        this.textView = textView;
    }

    /**
     * Returns the root view of this binding layout.
     *
     * @return The root view
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    /** The twin teaser list of the home feed's teaser section, looked up when read. */
    public @NonNull RecyclerView getRvAlmeLix() {
        return ViewBindings.findChildViewById(rootView, R.id.rvAlmeLix);
    }

    /** The shimmer shown while the teaser section loads. */
    public @NonNull ShimmerFrameLayout getShimmerAlmeLix() {
        return ViewBindings.findChildViewById(rootView, R.id.shimmerAlmeLix);
    }

    /** The shimmer shown while a single teaser's image loads. */
    public @NonNull ShimmerFrameLayout getShimmerAlmeLixBelvevel() {
        return ViewBindings.findChildViewById(rootView, R.id.shimmerAlmeLixBelvevel);
    }

    /** The image of a single teaser. */
    public @NonNull ImageView getIvAlmeLixImage() {
        return ViewBindings.findChildViewById(rootView, R.id.ivAlmeLixImage);
    }

    /**
     * Binds an existing view to this ViewBinding.
     *
     * @param rootView The root view to bind to
     * @return A new ShimmerImageBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static @NonNull
    ShimmerImageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // Checked in the order frame, shimmer_image, shimmerLayout, textView. The break leaves id
        // on the first missing view.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // imageView is bound from R.id.shimmer_image.
            id = R.id.shimmer_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The shimmer id here is R.id.shimmerLayout in camel case, distinct from
            // R.id.shimmer_layout used elsewhere in this package.
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // A view under R.id.textView that is not a TextView throws ClassCastException on
            // assignment rather than being reported as missing.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ShimmerImageBinding((ConstraintLayout) rootView, frame, imageView, shimmerLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
