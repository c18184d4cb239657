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

/**
 * Only the three-argument inflate exists, so callers must always pass a parent, or null, and the
 * attach flag.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxnobexNameLayout date;

  @NonNull
  public final Button firstRowStartButton;

  @NonNull
  public final Button firstRowEndButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final View containerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView secondColumnLabel;

  @NonNull
  public final TextView secondColumnValue;

  @NonNull
  public final TextView secondColumnText;

  @NonNull
  public final CardContentBinding cardContent;

  /**
   * The constructor is private; bind is the only way to build this class, and it guarantees every
   * field is non-null.
   */
  private ConstraintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxnobexNameLayout date, @NonNull Button firstRowStartButton,
      @NonNull Button firstRowEndButton, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull MaterialCardView mainCard,
      @NonNull LinearLayout buttonsContainer, @NonNull View containerLayout,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView contentText,
      @NonNull TextView cardLabel, @NonNull TextView secondColumnLabel,
      @NonNull TextView secondColumnValue, @NonNull TextView secondColumnText,
      @NonNull CardContentBinding cardContent) {
    this.rootView = rootView;
    this.date = date;
    this.firstRowStartButton = firstRowStartButton;
    this.firstRowEndButton = firstRowEndButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.mainCard = mainCard;
    this.buttonsContainer = buttonsContainer;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.contentText = contentText;
    this.cardLabel = cardLabel;
    this.secondColumnLabel = secondColumnLabel;
    this.secondColumnValue = secondColumnValue;
    this.secondColumnText = secondColumnText;
    this.cardContent = cardContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. attachToParent true with a null parent
    // fails in addView.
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
    // Sixteen lookups run in a fixed order and stop at the first miss. Reordering them changes
    // which id the error reports when several views are missing.
    missingId: {
      id = 2131361921;
      // The lookup result is cast to the declared type. A view of another class under this id
      // throws ClassCastException here rather than being reported as missing.
      IxnobexNameLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = 2131361977;
      Button firstRowStartButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRowStartButton == null) {
        break missingId;
      }

      id = 2131361978;
      Button firstRowEndButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRowEndButton == null) {
        break missingId;
      }

      id = 2131362067;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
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

      // containerLayout is typed as plain View, so any view class found under this id is accepted.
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
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131363520;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = 2131363521;
      TextView secondColumnLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnLabel == null) {
        break missingId;
      }

      id = 2131363522;
      TextView secondColumnValue = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnValue == null) {
        break missingId;
      }

      id = 2131363524;
      TextView secondColumnText = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnText == null) {
        break missingId;
      }

      // cardContent is bound into its own binding, which checks that layout's children.
      id = 2131363579;
      View cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }
      CardContentBinding binding_cardContent = CardContentBinding.bind(cardContent);

      // Seven TextViews, two Buttons and two ImageViews share types, so swapping any two of them
      // in this call still compiles but wires the fields to the wrong views.
      return new ConstraintLayoutBinding((ConstraintLayout) rootView, date, firstRowStartButton,
          firstRowEndButton, leftImage, rightImage, mainCard, buttonsContainer, containerLayout,
          labelText, valueText, contentText, cardLabel, secondColumnLabel, secondColumnValue,
          secondColumnText, binding_cardContent);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
