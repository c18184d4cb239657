/*
 * Binds the nested part of the info layout: four text views, a title text and an
 * IxnobexNameLayout, all required. bind looks them up in alphabetical id order and throws at the
 * first one absent, so InfoBinding.bind, which calls this, fails with the same message when the
 * nested part is incomplete.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

public final class InfoInnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  /**
   * Typed as the custom IxnobexNameLayout; a different view class under this id makes bind fail
   * with ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final IxnobexNameLayout ixnobexNameLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  private InfoInnerBinding(@NonNull View rootView, @NonNull TextView firstText, @NonNull TextView fourthText, @NonNull IxnobexNameLayout ixnobexNameLayout, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.ixnobexNameLayout = ixnobexNameLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search starts under this binding's own root, the innerBinding view, so views with the
      // same ids elsewhere in InfoBinding's layout are not seen here.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.ixnobexNameLayout;
      IxnobexNameLayout ixnobexNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ixnobexNameLayout == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InfoInnerBinding(rootView, firstText, fourthText, ixnobexNameLayout, secondText, thirdText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
