/*
 * Inflates or binds the container layout: a LinearLayout with a FrameLayout and an included view
 * that is wrapped in a SearchBarBinding. The one-argument inflate delegates with no parent. The
 * three-argument form inflates, optionally adds the root to parent, and calls bind. bind finds the
 * frame, then the include, binds the include, and only then constructs the outer binding, so any
 * failure stops before an instance exists.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final SearchBarBinding footerInclude;

  private ContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFrame, @NonNull SearchBarBinding footerInclude) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.footerInclude = footerInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the returned root is not attached to any parent and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which bind needs. When
    // parent is given, its layout params still shape the root.
    View root = inflater.inflate(R.layout.container, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // containerFrame is bound from R.id.mainContainer.
      id = R.id.mainContainer;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.footerInclude;
      // The include is fetched as a plain View and handed to SearchBarBinding.bind. An exception
      // from that call leaves this method before the outer constructor runs.
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      SearchBarBinding binding_footerInclude = SearchBarBinding.bind(footerInclude);

      return new ContainerBinding((LinearLayout) rootView, containerFrame, binding_footerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
