/*
 * Inflates or binds the info layout, which nests a second binding: bind first finds the
 * innerBinding view and binds it through InfoInnerBinding, then looks up thirteen more views under
 * the whole root in a fixed order. The first absent view ends bind with a NullPointerException
 * naming its id; a failure inside the nested bind surfaces from InfoInnerBinding.bind instead.
 * inflate always inflates without attaching and attaches afterwards if asked, so bind sees the new
 * root in both cases.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class InfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nested binding for the innerBinding child, holding that view's own required children.
   */
  @NonNull
  public final InfoInnerBinding innerBinding;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView thirdImage;

  private InfoBinding(@NonNull View rootView, @NonNull InfoInnerBinding innerBinding, @NonNull ImageView rightImage, @NonNull TextView titleText, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull Button closeButton, @NonNull Button actionButton, @NonNull View spacer, @NonNull TextView tvTitle, @NonNull TextView subtitleText, @NonNull ImageView firstImage, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.innerBinding = innerBinding;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.spacer = spacer;
    this.tvTitle = tvTitle;
    this.subtitleText = subtitleText;
    this.firstImage = firstImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // returning the root itself rather than the parent; if attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.innerBinding;
      View innerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (innerBindingView == null) {
        break missingId;
      }
      // The included view is bound here, right after it is found, so a missing child inside it
      // throws from InfoInnerBinding.bind with that child's id, before any later lookup in this
      // method runs.
      InfoInnerBinding innerBinding = InfoInnerBinding.bind(innerBindingView);

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      // titleText, firstText and the other text ids are searched under the whole root, which
      // includes the innerBinding view; if that view also holds these ids, the search may return
      // the same views InfoInnerBinding exposes.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      // spacer only needs to exist; as a plain View any widget type under this id passes.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      return new InfoBinding(rootView, innerBinding, rightImage, titleText, firstText, secondText, thirdText, fourthText, closeButton, actionButton, spacer, tvTitle, subtitleText, firstImage, thirdImage);
    }
    // Reached only after a break; id then holds the lookup in this method that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
