/*
 * Binds a scrolling detail screen's layout to typed fields. bind looks up fifteen required
 * children by id under a NestedScrollView root and, once all are found, passes them to the private
 * constructor, which also resolves three more views with findViewById. inflate builds the view
 * tree and hands its root to bind, so every instance comes through bind. includeReviews and
 * includeDelivery hold nested bindings made from the roots of included layouts. If a required id
 * is missing, bind throws a NullPointerException that names the resource.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScrollBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout layoutSection1;

    @NonNull
    public final ImageView imageHero;

    @NonNull
    public final Button buttonAction;

    @NonNull
    public final LinearLayout layoutSection2;

    @NonNull
    public final ConstraintLayout layoutPromo;

    @NonNull
    public final LinearLayout layoutSection3;

    @NonNull
    public final LinearLayout layoutSection4;

    @NonNull
    public final ComposeView composeTop;

    @NonNull
    public final ComposeView composeBottom;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final ImageView imageBanner;

    @NonNull
    public final IncludedReviewsBinding includeReviews;

    @NonNull
    public final RecyclerBinding includeDelivery;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final TextView textHeader;

    /** The cart overlay and the two title rows it swaps with the reviews; looked up by id. */
    @NonNull
    public final View cartOverlay;

    @NonNull
    public final ConstraintLayout cartTitleConstraintLayout;

    @NonNull
    public final ConstraintLayout ixnobexTitleConstraintLayout;

    /**
     * Stores the views bind has already found, then fills the last three fields itself; the
     * constructor is private, so every instance has passed bind's fifteen lookups.
     */
    private DetailScrollBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout layoutSection1, @NonNull ImageView imageHero,
            @NonNull Button buttonAction, @NonNull LinearLayout layoutSection2,
            @NonNull ConstraintLayout layoutPromo, @NonNull LinearLayout layoutSection3,
            @NonNull LinearLayout layoutSection4, @NonNull ComposeView composeTop,
            @NonNull ComposeView composeBottom, @NonNull FrameLayout frameAds,
            @NonNull ImageView imageBanner, @NonNull IncludedReviewsBinding includeReviews,
            @NonNull RecyclerBinding includeDelivery, @NonNull ImageView imageClose,
            @NonNull TextView textHeader) {
        this.rootView = rootView;
        this.layoutSection1 = layoutSection1;
        this.imageHero = imageHero;
        this.buttonAction = buttonAction;
        this.layoutSection2 = layoutSection2;
        this.layoutPromo = layoutPromo;
        this.layoutSection3 = layoutSection3;
        this.layoutSection4 = layoutSection4;
        this.composeTop = composeTop;
        this.composeBottom = composeBottom;
        this.frameAds = frameAds;
        this.imageBanner = imageBanner;
        this.includeReviews = includeReviews;
        this.includeDelivery = includeDelivery;
        this.imageClose = imageClose;
        this.textHeader = textHeader;
        // findViewById searches the root itself as well as its descendants, unlike the child
        // lookups in bind; these three ids are resolved here rather than among the ids bind
        // requires.
        this.cartOverlay = rootView.findViewById(R.id.cartOverlay);
        this.cartTitleConstraintLayout = rootView.findViewById(R.id.cartTitleConstraintLayout);
        this.ixnobexTitleConstraintLayout = rootView.findViewById(R.id.ixnobexTitleConstraintLayout);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScrollBinding bind(@NonNull View view) {
        // id is set before each lookup and left as it is on success, so after a break it holds the
        // id that failed. It is declared outside the labelled block so the code after the block
        // can read it.
        int id;
        // Each failed lookup breaks out of this block. The block's last statement returns, so the
        // lines after it are reached only when a required view was missing.
        missingId: {
            id = R.id.layoutSection1;
            // ViewBindings.findChildViewById searches below view rather than view itself. The
            // result is cast to the declared type on assignment, so a view with this id but
            // another class fails with ClassCastException rather than giving null.
            LinearLayout layoutSection1 = ViewBindings.findChildViewById(view, id);
            if (layoutSection1 == null) {
                break missingId;
            }

            id = R.id.imageHero;
            ImageView imageHero = ViewBindings.findChildViewById(view, id);
            if (imageHero == null) {
                break missingId;
            }

            id = R.id.buttonAction;
            Button buttonAction = ViewBindings.findChildViewById(view, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.layoutSection2;
            LinearLayout layoutSection2 = ViewBindings.findChildViewById(view, id);
            if (layoutSection2 == null) {
                break missingId;
            }

            id = R.id.layoutPromo;
            ConstraintLayout layoutPromo = ViewBindings.findChildViewById(view, id);
            if (layoutPromo == null) {
                break missingId;
            }

            id = R.id.layoutSection3;
            LinearLayout layoutSection3 = ViewBindings.findChildViewById(view, id);
            if (layoutSection3 == null) {
                break missingId;
            }

            id = R.id.layoutSection4;
            LinearLayout layoutSection4 = ViewBindings.findChildViewById(view, id);
            if (layoutSection4 == null) {
                break missingId;
            }

            id = R.id.composeTop;
            ComposeView composeTop = ViewBindings.findChildViewById(view, id);
            if (composeTop == null) {
                break missingId;
            }

            id = R.id.composeBottom;
            ComposeView composeBottom = ViewBindings.findChildViewById(view, id);
            if (composeBottom == null) {
                break missingId;
            }

            id = R.id.frameAds;
            FrameLayout frameAds = ViewBindings.findChildViewById(view, id);
            if (frameAds == null) {
                break missingId;
            }

            id = R.id.imageBanner;
            ImageView imageBanner = ViewBindings.findChildViewById(view, id);
            if (imageBanner == null) {
                break missingId;
            }

            // An included layout is found by the include's id and bound by its own binding class.
            // The nested binding is built before the later ids are checked, so a later missing id
            // throws and discards it.
            IncludedReviewsBinding includeReviews;
            id = R.id.includeReviews;
            View includeReviewsView = ViewBindings.findChildViewById(view, id);
            if (includeReviewsView != null) {
                includeReviews = IncludedReviewsBinding.bind(includeReviewsView);
            } else {
                break missingId;
            }

            RecyclerBinding includeDelivery;
            id = R.id.includeDelivery;
            View includeDeliveryView = ViewBindings.findChildViewById(view, id);
            if (includeDeliveryView != null) {
                includeDelivery = RecyclerBinding.bind(includeDeliveryView);
            } else {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(view, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.textHeader;
            TextView textHeader = ViewBindings.findChildViewById(view, id);
            if (textHeader == null) {
                break missingId;
            }

            // The root cast needs the bound view to be a NestedScrollView. The arguments must
            // follow the constructor's parameter order; many neighbours share a type (four
            // LinearLayouts, three ImageViews), so a swap would still compile.
            return new DetailScrollBinding((NestedScrollView) view, layoutSection1, imageHero,
                    buttonAction, layoutSection2, layoutPromo, layoutSection3, layoutSection4,
                    composeTop, composeBottom, frameAds, imageBanner, includeReviews,
                    includeDelivery, imageClose, textHeader);
        }
        // getResourceName turns the integer id into its package:type/name form for the message;
        // for example, a missing imageClose gives a message ending in that id's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind always receives the inflated root
        // itself; parent is still passed so the root gets layout params from it.
        View root = inflater.inflate(2131558746, parent, false);
        // The view is attached here, after inflating, so the root passed to bind stays the
        // layout's own root; attachToParent true needs a non-null parent, because addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
