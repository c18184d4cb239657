/*
 * Binds the same set of views as IxnobexCardBinding, but finds the header and container under
 * R.id.headerLayout and R.id.containerFrame. bind resolves six children in order and verifies that
 * emptyView and contentView exist under rootView or are rootView itself. It passes the six typed
 * views to the private constructor, which fetches the remaining two again. The first absent id
 * ends the call with NullPointerException carrying its resource name.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

public final class IxnobexHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final IxnobexNameLayout nameLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /** Placeholder and content rows of the cart control; looked up by id. */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View contentView;

  private IxnobexHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull IxnobexNameLayout nameLayout,
      @NonNull FrameLayout containerFrame, @NonNull LinearLayout detailsLayout,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.nameLayout = nameLayout;
    this.containerFrame = containerFrame;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    // Both lookups repeat ones that bind has just made. Because only bind reaches this
    // constructor, the tree is the same one bind checked.
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.contentView = rootView.findViewById(R.id.contentView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxnobexHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Suppose only R.id.valueText is absent. The five earlier lookups succeed, id ends as
      // R.id.valueText, and the emptyView and contentView checks never run.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      IxnobexNameLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // These are presence checks through View.findViewById, which also matches rootView itself.
      // findChildViewById, by contrast, searches only descendants.
      id = R.id.emptyView;
      if (rootView.findViewById(id) == null) {
        break missingId;
      }

      id = R.id.contentView;
      if (rootView.findViewById(id) == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another type throws ClassCastException once
      // every check has passed.
      return new IxnobexHeaderBinding((ConstraintLayout) rootView, headerLayout, nameLayout,
          containerFrame, detailsLayout, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
