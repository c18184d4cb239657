/*
 * Binds a card-style view tree rooted at a ConstraintLayout, exposing its buttons, images, text
 * views and other children as typed fields plus one nested CardContentBinding. inflateAttached
 * inflates the layout and forwards the root to bind. bind resolves each child by id in ascending
 * id order and throws a NullPointerException naming the first one that is absent. There is no
 * single-argument inflate overload, so every caller supplies a parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxnobexNameLayout nameLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * This field is typed only as View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View containerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * labelFive is looked up before labelFour because bind follows id order (2131363519, then
   * 2131363520), not the numbering in the names.
   */
  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView secondColumnLabel;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelTwo;

  /**
   * This field holds a binding, not a view; the underlying view is reached through
   * innerBinding.getRoot().
   */
  @NonNull
  public final CardContentBinding innerBinding;

  /**
   * The parameter order mirrors the field order, and bind passes its arguments in the same
   * sequence. Swapping two of the seven TextView arguments would still compile, so keep the order
   * here in step with bind.
   */
  private ConstraintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxnobexNameLayout nameLayout, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ImageView firstImage,
      @NonNull ImageView rightImage, @NonNull MaterialCardView mainCard,
      @NonNull LinearLayout buttonsContainer, @NonNull View containerLayout,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView labelFive,
      @NonNull TextView labelFour, @NonNull TextView secondColumnLabel,
      @NonNull TextView labelSix, @NonNull TextView labelTwo,
      @NonNull CardContentBinding innerBinding) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstImage = firstImage;
    this.rightImage = rightImage;
    this.mainCard = mainCard;
    this.buttonsContainer = buttonsContainer;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.secondColumnLabel = secondColumnLabel;
    this.labelSix = labelSix;
    this.labelTwo = labelTwo;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintLayoutBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Inflation itself never attaches, so
    // the inflater returns the new root, and the root is added to parent in the next step.
    View root = inflater.inflate(2131558626, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named below
    int id;
    missingId: {
      id = 2131361921;
      IxnobexNameLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = 2131361977;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131361978;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362067;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362458;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131362578;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = 2131362638;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = 2131363117;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131363459;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363463;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363519;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131363520;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131363521;
      TextView secondColumnLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnLabel == null) {
        break missingId;
      }

      id = 2131363522;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131363524;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // innerBinding is bound into its own binding, which checks that layout's children.
      id = 2131363579;
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      CardContentBinding binding_innerBinding = CardContentBinding.bind(innerBinding);

      // The root must be a ConstraintLayout. This cast runs only after all sixteen child lookups
      // have succeeded, so a wrong root type shows up as a ClassCastException, not as a missing
      // view.
      return new ConstraintLayoutBinding((ConstraintLayout) rootView, nameLayout, primaryButton,
          secondaryButton, firstImage, rightImage, mainCard, buttonsContainer, containerLayout,
          labelText, valueText, labelFive, labelFour, secondColumnLabel, labelSix,
          labelTwo, binding_innerBinding);
    }
    // id still holds the value from the lookup that failed. For example, a missing mainCard leaves
    // 2131362578, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
