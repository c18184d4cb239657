/*
 * Gives typed access to a button, an image and a text view under a LinearLayout root, so callers
 * need no lookups of their own. The static bind method is the only code that builds an instance:
 * it finds each child by id in a fixed order and either returns a binding holding all three or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried. For
    // example, if the button and image exist but the text view does not, id is 2131363318 at the
    // throw, so the message names that resource.
    missingId: {
      id = 2131361993;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362534;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three children are found, so a root of
      // another type fails with ClassCastException, not the missing-view error.
      return new ButtonRowBinding((LinearLayout) rootView, button, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
