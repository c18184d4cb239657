/*
 * Wraps a layout whose root is a ConstraintLayout, holding a button, an image, a scroll view with
 * a linear layout, a list, a shimmer layout and two text views. inflate builds the root and passes
 * it to bind. bind looks up each of the eight children by id in a fixed order and either builds
 * the holder or throws naming the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final Button button;

  public final ImageView imageView;

  public final NestedScrollView scrollView;

  /**
   * Typed as LinearLayoutCompat, so the view at its id must be that class or a subclass, or the
   * cast in bind throws.
   */
  public final LinearLayoutCompat linearLayout;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  private ShimmerListBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final Button button, @NonNull final ImageView imageView,
      @NonNull final NestedScrollView scrollView, @NonNull final LinearLayoutCompat linearLayout,
      @NonNull final RecyclerView recyclerView, @NonNull final ShimmerFrameLayout shimmerLayout,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens below. That step requires
    // a non-null parent when attachToParent is true.
    final View root = inflater.inflate(2131558538, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a break leaves that id in place. With several
    // missing views, the message names the first one in this order.
    missingId: {
      id = 2131362007;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362553;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362588;
      // The scroll view and linear layout are looked up separately from the root rather than
      // through each other, so either may sit anywhere under the root.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362589;
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362983;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363070;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131363411;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363413;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
      // error.
      return new ShimmerListBinding((ConstraintLayout) rootView, button, imageView, scrollView,
          linearLayout, recyclerView, shimmerLayout, titleView, subtitleView);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
