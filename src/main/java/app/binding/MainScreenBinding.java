/*
 * Inflates or binds main_screen, a FrameLayout root holding an app bar, a tab layout, greeting
 * texts, buttons, two Lottie animations, fragment containers and three included sub-layouts.
 * inflate creates the tree and hands the root to bind. bind resolves each id in turn, converts
 * each include into its own binding as soon as the include is found, and builds the binding from
 * all twenty-two results. A missing id, or an exception from a nested bind, stops the call before
 * any MainScreenBinding exists.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of main_screen that HomeActivity uses. dorriLioLayout,
 * homeRecyclerLayout and nativeHomeBottomLayout are includes exposed as nested bindings. The
 * bottom navigation (bottomNavigationRoot, bottomNavigationView) is looked up by the activity
 * itself. bind fails if any view is absent.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final FrameLayout blurContainer;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final LottieAnimationView couponAnimationView;
  /**
   * Wraps the include found under R.id.dorri_lio_layout. The views inside that include are reached
   * through this nested binding, not through fields of this class.
   */
  @NonNull
  public final DorriLioLayoutBinding dorriLioLayout;
  /**
   * Typed as plain View, so any view type under R.id.dorri_lio_overlay satisfies the lookup.
   */
  @NonNull
  public final View dorriLioOverlay;
  @NonNull
  public final FrameLayout feedbackBanner;
  @NonNull
  public final LinearLayout greetingContainer;
  /**
   * Built from the view under R.id.home_recycler_layout by RecyclerBinding.bind.
   */
  @NonNull
  public final RecyclerBinding homeRecyclerLayout;
  @NonNull
  public final LottieAnimationView loadingAnimation;
  /**
   * Built from the view under R.id.native_home_bottom_layout by HomeTabBottomBinding.bind.
   */
  @NonNull
  public final HomeTabBottomBinding nativeHomeBottomLayout;
  @NonNull
  public final FrameLayout nativeHomeFragmentContainer;
  @NonNull
  public final ImageView notificationButton;
  /**
   * Also a plain View, so only the presence of R.id.notification_indicator is checked, not its
   * type.
   */
  @NonNull
  public final View notificationIndicator;
  @NonNull
  public final FrameLayout petHomeFragmentContainer;
  @NonNull
  public final ImageView petSelectorButton;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView searchText;
  @NonNull
  public final ImageView settingsButton;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView tvGreeting;
  @NonNull
  public final TextView tvPetSummary;
  /**
   * Parameters follow the alphabetical field order that bind also uses for its lookups and for its
   * final constructor call.
   */
  private MainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout blurContainer,
      @NonNull ComposeView composeView,
      @NonNull LottieAnimationView couponAnimationView,
      @NonNull DorriLioLayoutBinding dorriLioLayout,
      @NonNull View dorriLioOverlay,
      @NonNull FrameLayout feedbackBanner,
      @NonNull LinearLayout greetingContainer,
      @NonNull RecyclerBinding homeRecyclerLayout,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull HomeTabBottomBinding nativeHomeBottomLayout,
      @NonNull FrameLayout nativeHomeFragmentContainer,
      @NonNull ImageView notificationButton,
      @NonNull View notificationIndicator,
      @NonNull FrameLayout petHomeFragmentContainer,
      @NonNull ImageView petSelectorButton,
      @NonNull ProgressBar progressBar,
      @NonNull TextView searchText,
      @NonNull ImageView settingsButton,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvGreeting,
      @NonNull TextView tvPetSummary) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blurContainer = blurContainer;
    this.composeView = composeView;
    this.couponAnimationView = couponAnimationView;
    this.dorriLioLayout = dorriLioLayout;
    this.dorriLioOverlay = dorriLioOverlay;
    this.feedbackBanner = feedbackBanner;
    this.greetingContainer = greetingContainer;
    this.homeRecyclerLayout = homeRecyclerLayout;
    this.loadingAnimation = loadingAnimation;
    this.nativeHomeBottomLayout = nativeHomeBottomLayout;
    this.nativeHomeFragmentContainer = nativeHomeFragmentContainer;
    this.notificationButton = notificationButton;
    this.notificationIndicator = notificationIndicator;
    this.petHomeFragmentContainer = petHomeFragmentContainer;
    this.petSelectorButton = petSelectorButton;
    this.progressBar = progressBar;
    this.searchText = searchText;
    this.settingsButton = settingsButton;
    this.tabLayout = tabLayout;
    this.tvGreeting = tvGreeting;
    this.tvPetSummary = tvPetSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root comes back detached and without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the main_screen root instead of parent, which is what bind
    // needs. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Lookups run in field order and stop at the first missing view. */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name it.
    int id;
    missingId: {
      // Example: with R.id.coupon_animation_view absent, the first three lookups succeed, id is
      // left at that id and the error path reports it. No include has been bound yet at that
      // point.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blur_container;
      FrameLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.coupon_animation_view;
      LottieAnimationView couponAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (couponAnimationView == null) {
        break missingId;
      }

      id = R.id.dorri_lio_layout;
      // Fetched as a plain View and converted by DorriLioLayoutBinding.bind before the next id is
      // tried. A failure inside the include is therefore raised ahead of any later missing
      // top-level view.
      View dorriLioLayout = ViewBindings.findChildViewById(rootView, id);
      if (dorriLioLayout == null) {
        break missingId;
      }
      DorriLioLayoutBinding binding_dorriLioLayout = DorriLioLayoutBinding.bind(dorriLioLayout);

      id = R.id.dorri_lio_overlay;
      View dorriLioOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dorriLioOverlay == null) {
        break missingId;
      }

      id = R.id.feedback_banner;
      FrameLayout feedbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBanner == null) {
        break missingId;
      }

      id = R.id.greeting_container;
      LinearLayout greetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (greetingContainer == null) {
        break missingId;
      }

      id = R.id.home_recycler_layout;
      // As with the first include, RecyclerBinding.bind runs right after the lookup, before
      // R.id.loading_animation is checked.
      View homeRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerLayout == null) {
        break missingId;
      }
      RecyclerBinding binding_homeRecyclerLayout = RecyclerBinding.bind(homeRecyclerLayout);

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.native_home_bottom_layout;
      // The last include is bound here. Any exception it throws leaves the lookups from
      // native_home_fragment_container onward untried.
      View nativeHomeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeHomeBottomLayout == null) {
        break missingId;
      }
      HomeTabBottomBinding binding_nativeHomeBottomLayout = HomeTabBottomBinding.bind(nativeHomeBottomLayout);

      id = R.id.native_home_fragment_container;
      FrameLayout nativeHomeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeHomeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.notification_button;
      ImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notification_indicator;
      View notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.pet_home_fragment_container;
      FrameLayout petHomeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (petHomeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pet_selector_button;
      ImageView petSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (petSelectorButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_pet_summary;
      TextView tvPetSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSummary == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position. Several share a type: four FrameLayouts,
      // three ImageViews and three TextViews. Swapping two of the same type would still compile
      // but store each view under the other's field. The cast also requires the root to be a
      // FrameLayout.
      return new MainScreenBinding((FrameLayout) rootView, appBarLayout, blurContainer, composeView, couponAnimationView, binding_dorriLioLayout, dorriLioOverlay, feedbackBanner, greetingContainer, binding_homeRecyclerLayout, loadingAnimation, binding_nativeHomeBottomLayout, nativeHomeFragmentContainer, notificationButton, notificationIndicator, petHomeFragmentContainer, petSelectorButton, progressBar, searchText, settingsButton, tabLayout, tvGreeting, tvPetSummary);
    }
    // getResourceName gives the package:type/entry form, so a missing search text is reported as
    // <package>:id/search_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
