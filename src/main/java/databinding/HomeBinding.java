/*
 * Inflates or binds the home screen layout and exposes twenty-one children as typed fields: one
 * plain View, a Button, a TextView, sixteen LinearLayouts, a NestedScrollView and a nested footer
 * binding. bind checks every ID in field order and only then calls the private constructor, so a
 * HomeBinding never exists with a missing child. The footer is resolved last and wrapped by its
 * own binding class; a missing view anywhere ends in a NullPointerException naming one ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so only the View API is available without a cast; it is still required,
   * and its absence fails bind on the very first lookup.
   */
  @NonNull
  public final View homeBalticLanguageChangeDialogIncluded;

  /**
   * Must be a Button in the layout, because the assignment in bind casts the found view; another
   * widget type under this ID would throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button homeLoginButtonLayoutIncluded;

  @NonNull
  public final LinearLayout homeStateDeliveryLayoutIncluded;

  @NonNull
  public final LinearLayout homeCartOverviewLayoutIncluded;

  @NonNull
  public final LinearLayout homeCampaignLayoutIncluded;

  @NonNull
  public final LinearLayout homeBannerCarouselLayoutIncluded;

  /**
   * Likewise must be a TextView for the cast in bind to succeed.
   */
  @NonNull
  public final TextView homeDiscountBannerLayoutIncluded;

  @NonNull
  public final LinearLayout homeCategoriesLayoutIncluded;

  @NonNull
  public final LinearLayout homePersonalisedCategoriesLayoutIncluded;

  @NonNull
  public final LinearLayout homeTopbrandLayoutIncluded;

  @NonNull
  public final LinearLayout homeStampcardLayoutIncluded;

  @NonNull
  public final LinearLayout homeAlmeLixLayoutIncluded;

  @NonNull
  public final LinearLayout homeSpecialOfferLayoutIncluded;

  @NonNull
  public final LinearLayout homePersonalisedSpecialOffersLayoutIncluded;

  @NonNull
  public final LinearLayout homeBonusPointLayoutIncluded;

  @NonNull
  public final LinearLayout homeRecommendationLayoutIncluded;

  @NonNull
  public final LinearLayout homeNewsLetterLayoutIncluded;

  @NonNull
  public final LinearLayout homeMagazineLayoutIncluded;

  @NonNull
  public final LinearLayout homeReferFriendLayoutIncluded;

  /**
   * Checked twentieth of twenty-one lookups, so a missing scroll view is reported only when every
   * earlier ID resolved.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Unlike the other fields this is a binding built from the view under homeFooterLayoutIncluded,
   * so the footer's own children are reached through it rather than directly.
   */
  @NonNull
  public final HomeFooterLayoutIncludedBinding homeFooterLayoutIncluded;

  /**
   * Parameters arrive in the same order as the lookups in bind; since most share the LinearLayout
   * type, swapping two arguments would still compile but store views in the wrong fields.
   */
  private HomeBinding(@NonNull View rootView, @NonNull View homeBalticLanguageChangeDialogIncluded, @NonNull Button homeLoginButtonLayoutIncluded, @NonNull LinearLayout homeStateDeliveryLayoutIncluded, @NonNull LinearLayout homeCartOverviewLayoutIncluded, @NonNull LinearLayout homeCampaignLayoutIncluded, @NonNull LinearLayout homeBannerCarouselLayoutIncluded, @NonNull TextView homeDiscountBannerLayoutIncluded, @NonNull LinearLayout homeCategoriesLayoutIncluded, @NonNull LinearLayout homePersonalisedCategoriesLayoutIncluded, @NonNull LinearLayout homeTopbrandLayoutIncluded, @NonNull LinearLayout homeStampcardLayoutIncluded, @NonNull LinearLayout homeAlmeLixLayoutIncluded, @NonNull LinearLayout homeSpecialOfferLayoutIncluded, @NonNull LinearLayout homePersonalisedSpecialOffersLayoutIncluded, @NonNull LinearLayout homeBonusPointLayoutIncluded, @NonNull LinearLayout homeRecommendationLayoutIncluded, @NonNull LinearLayout homeNewsLetterLayoutIncluded, @NonNull LinearLayout homeMagazineLayoutIncluded, @NonNull LinearLayout homeReferFriendLayoutIncluded, @NonNull NestedScrollView scrollView, @NonNull HomeFooterLayoutIncludedBinding homeFooterLayoutIncluded) {
    this.rootView = rootView;
    this.homeBalticLanguageChangeDialogIncluded = homeBalticLanguageChangeDialogIncluded;
    this.homeLoginButtonLayoutIncluded = homeLoginButtonLayoutIncluded;
    this.homeStateDeliveryLayoutIncluded = homeStateDeliveryLayoutIncluded;
    this.homeCartOverviewLayoutIncluded = homeCartOverviewLayoutIncluded;
    this.homeCampaignLayoutIncluded = homeCampaignLayoutIncluded;
    this.homeBannerCarouselLayoutIncluded = homeBannerCarouselLayoutIncluded;
    this.homeDiscountBannerLayoutIncluded = homeDiscountBannerLayoutIncluded;
    this.homeCategoriesLayoutIncluded = homeCategoriesLayoutIncluded;
    this.homePersonalisedCategoriesLayoutIncluded = homePersonalisedCategoriesLayoutIncluded;
    this.homeTopbrandLayoutIncluded = homeTopbrandLayoutIncluded;
    this.homeStampcardLayoutIncluded = homeStampcardLayoutIncluded;
    this.homeAlmeLixLayoutIncluded = homeAlmeLixLayoutIncluded;
    this.homeSpecialOfferLayoutIncluded = homeSpecialOfferLayoutIncluded;
    this.homePersonalisedSpecialOffersLayoutIncluded = homePersonalisedSpecialOffersLayoutIncluded;
    this.homeBonusPointLayoutIncluded = homeBonusPointLayoutIncluded;
    this.homeRecommendationLayoutIncluded = homeRecommendationLayoutIncluded;
    this.homeNewsLetterLayoutIncluded = homeNewsLetterLayoutIncluded;
    this.homeMagazineLayoutIncluded = homeMagazineLayoutIncluded;
    this.homeReferFriendLayoutIncluded = homeReferFriendLayoutIncluded;
    this.scrollView = scrollView;
    this.homeFooterLayoutIncluded = homeFooterLayoutIncluded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the home layout's own root, which bind must
    // receive; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when any of the twenty-one lookups returns null
    // the break leaves id set to the ID that failed.
    missingId: {
      // Searched first; if absent, no later lookup runs and the error names this ID even when
      // others are missing too.
      id = R.id.homeBalticLanguageChangeDialogIncluded;
      View homeBalticLanguageChangeDialogIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeBalticLanguageChangeDialogIncluded == null) {
        break missingId;
      }

      id = R.id.homeLoginButtonLayoutIncluded;
      Button homeLoginButtonLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginButtonLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeStateDeliveryLayoutIncluded;
      LinearLayout homeStateDeliveryLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeStateDeliveryLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeCartOverviewLayoutIncluded;
      LinearLayout homeCartOverviewLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeCartOverviewLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeCampaignLayoutIncluded;
      LinearLayout homeCampaignLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeCampaignLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeBannerCarouselLayoutIncluded;
      LinearLayout homeBannerCarouselLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerCarouselLayoutIncluded == null) {
        break missingId;
      }

      // Seventh lookup; e.g. with the first six found and this one absent, id holds
      // homeDiscountBannerLayoutIncluded's ID and the remaining fourteen are skipped.
      id = R.id.homeDiscountBannerLayoutIncluded;
      TextView homeDiscountBannerLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeDiscountBannerLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeCategoriesLayoutIncluded;
      LinearLayout homeCategoriesLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoriesLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homePersonalisedCategoriesLayoutIncluded;
      LinearLayout homePersonalisedCategoriesLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homePersonalisedCategoriesLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeTopbrandLayoutIncluded;
      LinearLayout homeTopbrandLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeTopbrandLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeStampcardLayoutIncluded;
      LinearLayout homeStampcardLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeStampcardLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeAlmeLixLayoutIncluded;
      LinearLayout homeAlmeLixLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeAlmeLixLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeSpecialOfferLayoutIncluded;
      LinearLayout homeSpecialOfferLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeSpecialOfferLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homePersonalisedSpecialOffersLayoutIncluded;
      LinearLayout homePersonalisedSpecialOffersLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homePersonalisedSpecialOffersLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeBonusPointLayoutIncluded;
      LinearLayout homeBonusPointLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeBonusPointLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeRecommendationLayoutIncluded;
      LinearLayout homeRecommendationLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendationLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeNewsLetterLayoutIncluded;
      LinearLayout homeNewsLetterLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsLetterLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeMagazineLayoutIncluded;
      LinearLayout homeMagazineLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeMagazineLayoutIncluded == null) {
        break missingId;
      }

      id = R.id.homeReferFriendLayoutIncluded;
      LinearLayout homeReferFriendLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (homeReferFriendLayoutIncluded == null) {
        break missingId;
      }

      // Only a NestedScrollView may sit under this ID, since the assignment casts the found view
      // to that type.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The footer is fetched as a plain View first and handed to its own binding below; a null
      // here still goes through the shared missingId exit.
      id = R.id.homeFooterLayoutIncluded;
      View homeFooterLayoutIncludedView = ViewBindings.findChildViewById(rootView, id);
      if (homeFooterLayoutIncludedView == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates from here rather than through the missingId
      // block below; it is the last step before the constructor.
      HomeFooterLayoutIncludedBinding homeFooterLayoutIncluded = HomeFooterLayoutIncludedBinding.bind(homeFooterLayoutIncludedView);

      // Reached only when all twenty-one lookups and the footer bind succeeded, so every argument
      // is non-null as the constructor's annotations require.
      return new HomeBinding(rootView, homeBalticLanguageChangeDialogIncluded, homeLoginButtonLayoutIncluded, homeStateDeliveryLayoutIncluded, homeCartOverviewLayoutIncluded, homeCampaignLayoutIncluded, homeBannerCarouselLayoutIncluded, homeDiscountBannerLayoutIncluded, homeCategoriesLayoutIncluded, homePersonalisedCategoriesLayoutIncluded, homeTopbrandLayoutIncluded, homeStampcardLayoutIncluded, homeAlmeLixLayoutIncluded, homeSpecialOfferLayoutIncluded, homePersonalisedSpecialOffersLayoutIncluded, homeBonusPointLayoutIncluded, homeRecommendationLayoutIncluded, homeNewsLetterLayoutIncluded, homeMagazineLayoutIncluded, homeReferFriendLayoutIncluded, scrollView, homeFooterLayoutIncluded);
    }
    // Example: if the first nineteen lookups succeed and scrollView is missing, id holds the
    // scrollView ID, getResourceName gives its qualified name for the message, and the footer is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
