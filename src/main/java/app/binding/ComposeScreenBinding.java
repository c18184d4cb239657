/*
 * Wraps a screen layout whose root is a RelativeLayout, holding two Compose hosts, a scroll view,
 * a linear layout and two nested bindings for included sections. inflate builds the root and calls
 * bind. bind looks up each child by id in a fixed order, hands the two section views to their own
 * binding classes, and throws naming the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;


public final class ComposeScreenBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final ComposeView composeView;

  /**
   * Holds the binding made from the included section view, and that section's inner views are
   * reached through it.
   */
  public final HeaderBinding headerSection;

  public final RecyclerBinding footerSection;

  /**
   * Same object as rootLayout, because bind passes the root view for both arguments.
   */
  public final RelativeLayout contentLayout;

  public final NestedScrollView scrollView;

  public final ComposeView bottomComposeView;

  public final LinearLayout linearLayout;

  private ComposeScreenBinding(@NonNull final RelativeLayout root,
      @NonNull final ComposeView composeView, @NonNull final HeaderBinding headerSection,
      @NonNull final RecyclerBinding footerSection, @NonNull final RelativeLayout contentLayout,
      @NonNull final NestedScrollView scrollView, @NonNull final ComposeView bottomComposeView,
      @NonNull final LinearLayout linearLayout) {
    this.rootLayout = root;
    this.composeView = composeView;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.bottomComposeView = bottomComposeView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters, and attaching is done below. That step needs a
    // non-null parent when attachToParent is true.
    final View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362032;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131362363;
      // Looked up as a plain View because it is only handed on to HeaderBinding.bind. Any
      // exception that call throws propagates out of this method unchanged.
      View headerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionView == null) {
        break missingId;
      }
      final HeaderBinding headerSection = HeaderBinding.bind(headerSectionView);

      id = 2131362585;
      View footerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (footerSectionView == null) {
        break missingId;
      }
      final RecyclerBinding footerSection = RecyclerBinding.bind(footerSectionView);

      // The root cast sits mid-sequence, so if the root is not a RelativeLayout, a
      // ClassCastException is thrown only after the first three lookups succeed.
      final RelativeLayout contentLayout = (RelativeLayout) rootView;
      id = 2131362802;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362886;
      ComposeView bottomComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) {
        break missingId;
      }

      id = 2131362925;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ComposeScreenBinding(contentLayout, composeView, headerSection,
          footerSection, contentLayout, scrollView, bottomComposeView, linearLayout);
    }
    // id still holds the last value set before the break, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
