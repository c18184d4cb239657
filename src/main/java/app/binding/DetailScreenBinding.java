/*
 * Wraps a scrolling detail screen whose root is a CoordinatorLayout. It holds an app bar with a
 * collapsing toolbar, buttons, images, text views, two lists, five linear-layout containers and
 * four included sections, each wrapped by its own binding class. inflate builds the root and calls
 * bind, which looks up every child by id in a fixed order, wraps the included sections and passes
 * everything to one private constructor. The constructor also copies eleven of the views into a
 * second set of fields, so each of those views is reachable under two names.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind supplies it by casting the root view.
   */
  private final CoordinatorLayout rootLayout;

  /**
   * The app bar is found by its own id, and the collapsing toolbar and toolbar are separate
   * lookups rather than being reached through it.
   */
  public final AppBarLayout appBar;

  /**
   * The two buttons are found under separate ids, and bind fails if either is absent.
   */
  public final Button primaryButton;

  public final Button secondaryButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * First of five containers, also stored as containerFeedbackBox. The others are stored in order
   * as containerMagazine, containerNoWishlist, containerVetsearch and containerWishlist.
   */
  public final LinearLayout firstLinearLayout;

  public final LinearLayout secondLinearLayout;

  public final LinearLayout thirdLinearLayout;

  public final LinearLayout fourthLinearLayout;

  public final LinearLayout fifthLinearLayout;

  public final ImageView logoImage;

  /**
   * Also stored as mpdpToolbar.
   */
  public final Toolbar toolbar;

  /**
   * Bound from the included section view by RelativeImageBinding.bind. The other three section
   * fields below are built the same way by their own classes.
   */
  public final RelativeImageBinding headerSection;

  public final ResultRowBinding footerSection;

  public final ActionRowBinding detailSection;

  public final CardButtonBinding tabSection;

  /**
   * Also stored as myPetImage, so both fields refer to the same ImageView.
   */
  public final ImageView bannerImage;

  public final ImageView sideImage;

  /**
   * Found as a plain View, so any view type at its id is accepted. It is also stored as
   * recommendationsContainerDivider.
   */
  public final View divider;

  /**
   * The two lists are found under separate ids, and this class sets nothing on either of them.
   */
  public final RecyclerView recyclerView;

  public final RecyclerView secondRecyclerView;

  /**
   * Also stored as myPetDescription.
   */
  public final TextView heading;

  public final TextView subheading;

  public final TextView caption;

  /**
   * Also stored as recommendationsHeader.
   */
  public final TextView label;

  public final TextView valueText;

  public final TextView footnote;

  /**
   * Also stored as viewRecommendationsContainer.
   */
  public final LinearLayout bottomLayout;

  /**
   * The names the pet detail screen uses for views of this layout (same view objects as the
   * fields above): its toolbar, pet image and description, the recommendations block and the five
   * section containers.
   */
  @NonNull
  public final Toolbar mpdpToolbar;
  @NonNull
  public final ImageView myPetImage;
  @NonNull
  public final TextView myPetDescription;
  @NonNull
  public final View recommendationsContainerDivider;
  @NonNull
  public final LinearLayout viewRecommendationsContainer;
  @NonNull
  public final TextView recommendationsHeader;
  @NonNull
  public final LinearLayout containerFeedbackBox;
  @NonNull
  public final LinearLayout containerMagazine;
  @NonNull
  public final LinearLayout containerNoWishlist;
  @NonNull
  public final LinearLayout containerVetsearch;
  @NonNull
  public final LinearLayout containerWishlist;

  /**
   * Parameters follow the order in which bind passes them, which differs from the field order:
   * heading and bannerImage come before the section bindings. Several parameters share a type, so
   * a reordered argument still compiles and puts a view in the wrong field.
   */
  private DetailScreenBinding(@NonNull final CoordinatorLayout rootLayout,
      @NonNull final AppBarLayout appBar, @NonNull final Button primaryButton,
      @NonNull final Button secondaryButton, @NonNull final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final LinearLayout firstLinearLayout, @NonNull final LinearLayout secondLinearLayout,
      @NonNull final LinearLayout thirdLinearLayout, @NonNull final LinearLayout fourthLinearLayout,
      @NonNull final LinearLayout fifthLinearLayout, @NonNull final ImageView logoImage,
      @NonNull final Toolbar toolbar, @NonNull final TextView heading,
      @NonNull final ImageView bannerImage, @NonNull final RelativeImageBinding headerSection,
      @NonNull final ResultRowBinding footerSection, @NonNull final TextView subheading,
      @NonNull final TextView caption, @NonNull final ActionRowBinding detailSection,
      @NonNull final ImageView sideImage, @NonNull final View divider,
      @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView secondRecyclerView,
      @NonNull final TextView label, @NonNull final TextView valueText,
      @NonNull final TextView footnote, @NonNull final CardButtonBinding tabSectionBinding,
      @NonNull final LinearLayout bottomLayout) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.collapsingToolbar = collapsingToolbar;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.detailSection = detailSection;
    this.tabSection = tabSectionBinding;
    this.bannerImage = bannerImage;
    this.sideImage = sideImage;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.heading = heading;
    this.subheading = subheading;
    this.caption = caption;
    this.label = label;
    this.valueText = valueText;
    this.footnote = footnote;
    this.bottomLayout = bottomLayout;
    // The alias fields are assigned from the same parameters as their primary fields, so each pair
    // always refers to one object. Because all fields are final, neither name can be pointed
    // elsewhere later.
    this.mpdpToolbar = toolbar;
    this.myPetImage = bannerImage;
    this.myPetDescription = heading;
    this.recommendationsContainerDivider = divider;
    this.viewRecommendationsContainer = bottomLayout;
    this.recommendationsHeader = label;
    this.containerFeedbackBox = firstLinearLayout;
    this.containerMagazine = secondLinearLayout;
    this.containerNoWishlist = thirdLinearLayout;
    this.containerVetsearch = fourthLinearLayout;
    this.containerWishlist = fifthLinearLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and the view is attached below. That step
    // requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated root and has no optional views. The root must be a CoordinatorLayout
   * and every listed child must be present.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the missing view's
    // id. The order of steps decides which view is named when several are missing.
    missingId: {
      id = 2131361896;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131361998;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131361999;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362075;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362207;
      LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131362209;
      LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131362211;
      LinearLayout thirdLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131362215;
      LinearLayout fourthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = 2131362216;
      LinearLayout fifthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      id = 2131362545;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362701;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362750;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = 2131362751;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131362752;
      // Fetched as a plain View and handed to the section's own bind. Any exception from that call
      // propagates out unchanged, ahead of the later lookups.
      View headerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionView == null) {
        break missingId;
      }
      // The section binding is created as soon as its view is found, so it is built even if a
      // later lookup fails and the method throws.
      final RelativeImageBinding headerSection = RelativeImageBinding.bind(headerSectionView);

      id = 2131362753;
      View footerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (footerSectionView == null) {
        break missingId;
      }
      final ResultRowBinding footerSection = ResultRowBinding.bind(footerSectionView);

      id = 2131362754;
      TextView subheading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = 2131362864;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131362865;
      View detailSectionView = ViewBindings.findChildViewById(rootView, id);
      if (detailSectionView == null) {
        break missingId;
      }
      final ActionRowBinding detailSection = ActionRowBinding.bind(detailSectionView);

      // Checked after the detail section, so if both are missing, the error names the section.
      id = 2131362861;
      ImageView sideImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sideImage == null) {
        break missingId;
      }

      id = 2131362926;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362977;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362982;
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131363365;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131363366;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363399;
      TextView footnote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = 2131363548;
      View tabSectionView = ViewBindings.findChildViewById(rootView, id);
      if (tabSectionView == null) {
        break missingId;
      }
      // This is the last nested binding, and only the bottom layout lookup follows it.
      final CardButtonBinding tabSection = CardButtonBinding.bind(tabSectionView);

      id = 2131363571;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // CoordinatorLayout therefore surfaces as ClassCastException only once every child was
      // found.
      return new DetailScreenBinding((CoordinatorLayout) rootView, appBar, primaryButton,
          secondaryButton, collapsingToolbar, firstLinearLayout, secondLinearLayout, thirdLinearLayout,
          fourthLinearLayout, fifthLinearLayout, logoImage, toolbar, heading, bannerImage,
          headerSection, footerSection, subheading, caption, detailSection, sideImage, divider,
          recyclerView, secondRecyclerView, label, valueText, footnote, tabSection, bottomLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
