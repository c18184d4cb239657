/*
 * Binds a CardView whose children include a button, a LinearLayout and a title TextView. bind
 * tries the three ids in a fixed order and reports the first missing one through
 * NullPointerException with its resource name. When all three are found, they go with the cast
 * card to the private constructor.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardActionBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout newsLetterLayout;

  @NonNull
  public final TextView titleText;

  private CardActionBinding2(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull LinearLayout newsLetterLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.newsLetterLayout = newsLetterLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding2 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Field names differ from ids here: actionButton comes from cardActionButton,
      // newsLetterLayout from contentLayout and titleText from cardTitleText.
      id = R.id.cardActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout newsLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterLayout == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be the CardView itself. A root of any other type fails the cast with
      // ClassCastException, and only after all three children were found.
      return new CardActionBinding2((CardView) rootView, actionButton, newsLetterLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
