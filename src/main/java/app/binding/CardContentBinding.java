package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView infoText;

  private CardContentBinding(@NonNull View rootView, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips construction and falls through to the error path
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new CardContentBinding(rootView, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
