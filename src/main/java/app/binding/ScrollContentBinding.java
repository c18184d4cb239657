/*
 * Binds six required children of an existing root: a custom IxnobexNameLayout, a title TextView
 * and four numbered TextViews. bind looks up the snake_case IDs in order, each mapping to a
 * camelCase field. It builds the instance only once all of them are found. The first missing ID
 * ends the search and is thrown as a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

public final class ScrollContentBinding implements ViewBinding {
  /**
   * Root passed to bind, stored without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Fetched through the generic lookup, so the view under R.id.ixnobex_name_layout must be an
   * IxnobexNameLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final IxnobexNameLayout ixnobexNameLayout;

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

  private ScrollContentBinding(@NonNull View rootView, @NonNull IxnobexNameLayout ixnobexNameLayout,
      @NonNull TextView titleText, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.ixnobexNameLayout = ixnobexNameLayout;
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * For example, with third_text and fourth_text both missing, the first four lookups succeed, the
   * fifth breaks out, and the message names third_text only.
   */
  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ixnobex_name_layout;
      IxnobexNameLayout ixnobexNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ixnobexNameLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new ScrollContentBinding(rootView, ixnobexNameLayout, titleText, firstText,
          secondText, thirdText, fourthText);
    }
    // id holds the ID of the failed lookup, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
