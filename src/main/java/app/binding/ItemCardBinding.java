/*
 * Binds a card item rooted in a LinearLayout. bind looks up fifteen required children in a fixed
 * order and throws a NullPointerException naming the first missing id; otherwise the private
 * constructor stores them. The constructor then points five more fields at views that are already
 * bound, so code using the campaign card names and code using the plain names work on the same
 * objects.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final CardView cardTop;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final CardView cardBottom;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final CardView cardBody;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textPrice;

    @NonNull
    public final TextView textOldPrice;

    @NonNull
    public final TextView textRating;

    @NonNull
    public final TextView textStock;

    /**
     * The view passed to bind; bind casts it to LinearLayout, so a root of any other class fails
     * with ClassCastException even after all lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The campaign card's names for views of this layout (same view objects): the special campaign
     * card (top) with its background image, brand logo and title, and the promotion card (bottom)
     * with its background image and brand logo.
     */
    @NonNull
    public final ImageView imgSpecialCampaignBackground;
    @NonNull
    public final ImageView specialPromotionCardLogo;
    @NonNull
    public final ImageView imgCampaignBackground;
    @NonNull
    public final ImageView promotionCardLogo;
    @NonNull
    public final TextView textSpecialTitle;

    /**
     * Every parameter comes from bind's lookups, which each stop on null, so all fields, the five
     * other names included, are set to views bind found.
     */
    private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardTop,
            @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
            @NonNull CardView cardBottom, @NonNull LinearLayout layoutInfo,
            @NonNull ImageView imageBadge, @NonNull CardView cardBody,
            @NonNull ConstraintLayout layoutContent, @NonNull ImageView imageIcon,
            @NonNull TextView textTitle, @NonNull TextView textSubtitle,
            @NonNull TextView textPrice, @NonNull TextView textOldPrice,
            @NonNull TextView textRating, @NonNull TextView textStock) {
        this.rootView = rootView;
        this.cardTop = cardTop;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.cardBottom = cardBottom;
        this.layoutInfo = layoutInfo;
        this.imageBadge = imageBadge;
        this.cardBody = cardBody;
        this.layoutContent = layoutContent;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textPrice = textPrice;
        this.textOldPrice = textOldPrice;
        this.textRating = textRating;
        this.textStock = textStock;
        // Mapping by field: imgSpecialCampaignBackground is imageLeft, specialPromotionCardLogo is
        // imageRight, imgCampaignBackground is imageBadge, promotionCardLogo is imageIcon and
        // textSpecialTitle is textRating. Changing the id behind one of the plain fields changes
        // its other name too, and text set through textRating shows up in textSpecialTitle.
        this.imgSpecialCampaignBackground = imageLeft;
        this.specialPromotionCardLogo = imageRight;
        this.imgCampaignBackground = imageBadge;
        this.promotionCardLogo = imageIcon;
        this.textSpecialTitle = textRating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View view) {
        // After a break, id names the lookup that failed; for example, with textPrice and
        // textStock both absent, the chain stops at textPrice and reports it, because it is
        // checked first.
        int id;
        missingId: {
            // This order decides which id is reported when several are missing; it follows the
            // plain field order, not the campaign names.
            id = R.id.cardTop;
            CardView cardTop = ViewBindings.findChildViewById(view, id);
            if (cardTop == null) {
                break missingId;
            }

            id = R.id.imageLeft;
            ImageView imageLeft = ViewBindings.findChildViewById(view, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRight;
            ImageView imageRight = ViewBindings.findChildViewById(view, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.cardBottom;
            CardView cardBottom = ViewBindings.findChildViewById(view, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(view, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            ImageView imageBadge = ViewBindings.findChildViewById(view, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.cardBody;
            CardView cardBody = ViewBindings.findChildViewById(view, id);
            if (cardBody == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(view, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(view, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(view, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(view, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(view, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textOldPrice;
            TextView textOldPrice = ViewBindings.findChildViewById(view, id);
            if (textOldPrice == null) {
                break missingId;
            }

            id = R.id.textRating;
            TextView textRating = ViewBindings.findChildViewById(view, id);
            if (textRating == null) {
                break missingId;
            }

            id = R.id.textStock;
            TextView textStock = ViewBindings.findChildViewById(view, id);
            if (textStock == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order; neighbours share types
            // (three CardViews, four ImageViews, six TextViews), so swapping two would still
            // compile.
            return new ItemCardBinding((LinearLayout) view, cardTop, imageLeft, imageRight,
                    cardBottom, layoutInfo, imageBadge, cardBody, layoutContent, imageIcon,
                    textTitle, textSubtitle, textPrice, textOldPrice, textRating, textStock);
        }
        // Reached only through a break; getResourceName gives the id's resource name, so the
        // message points at the layout entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
