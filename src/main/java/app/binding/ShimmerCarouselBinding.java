/*
 * Wraps a ConstraintLayout holding two lists, a frame, a ScrollingPagerIndicator, a
 * ShimmerFrameLayout and two text views. Only bind is offered: it takes an already built view,
 * looks up the seven children by id in a fixed order, and passes them to the private constructor.
 * Any absent child makes bind throw a NullPointerException carrying that child's resource name,
 * and a root that is not a ConstraintLayout fails the cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Shimmering carousel view binding.
 */
public final class ShimmerCarouselBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView primaryRecycler;

    @NonNull
    public final RecyclerView secondaryRecycler;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Indicator view from a separate library; its type must match the view under this id, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    /**
     * Container from the shimmer library; bind only finds it and does not start or stop its
     * effect.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ShimmerCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView primaryRecycler, @NonNull RecyclerView secondaryRecycler, @NonNull FrameLayout contentFrame, @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.contentFrame = contentFrame;
        this.pagerIndicator = pagerIndicator;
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
    public static ShimmerCarouselBinding bind(@NonNull View rootView) {

        int id;
        // id always holds the latest value assigned, so the message after a break matches the view
        // that was null; with the pager indicator absent, it names the fourth id.
        missingId:
        {
            id = 2131362854;
            RecyclerView primaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (primaryRecycler == null) {
                break missingId;
            }

            id = 2131362855;
            RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRecycler == null) {
                break missingId;
            }

            id = 2131362856;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131362857;
            ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = 2131362858;
            // Generic lookup: the declared type here drives the cast, so changing the layout's
            // view class requires changing this line too.
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = 2131362859;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362860;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ShimmerCarouselBinding((ConstraintLayout) rootView, primaryRecycler, secondaryRecycler, contentFrame, pagerIndicator, shimmerLayout, titleText, subtitleText);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        // The resource name is read before throwing, so getResourceName must find the id or it
        // throws Resources.NotFoundException first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
