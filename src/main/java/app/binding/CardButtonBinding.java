/*
 * Holds direct references to the views of a card layout whose root is a CardView. bind casts the
 * given view to CardView and looks up a button, an icon and two text views beneath it. It throws a
 * NullPointerException naming the first one it cannot find. The root doubles as the card field,
 * and the button and card are each exposed under a second name, so both names refer to the same
 * view objects.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardButtonBinding
  implements ViewBinding
{
  @NonNull
  private final CardView rootView;
  
  @NonNull
  public final Button button;
  
  @NonNull
  public final CardView card;
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final TextView titleText;
  
  /** The pet detail screen's names for the vet search card and its button (same views). */
  @NonNull
  public final Button vetSearchButton;
  /**
   * Set from the same argument as card, just as vetSearchButton is set from the same argument as
   * button, so a listener or property set through either name acts on one view.
   */
  @NonNull
  public final CardView vetSearchCard;

  private CardButtonBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull Button button, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView subtitleText)
  {
    this.rootView = rootView;
    this.card = card;
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.vetSearchButton = button;
    this.vetSearchCard = card;
  }
  
  @NonNull
  public static CardButtonBinding bind(@NonNull View view)
  {
    // The root must itself be a CardView; any other view type fails here with a ClassCastException
    // before any child lookup runs.
    CardView card = (CardView)view;
    // Children are checked one at a time in the order button, icon, title, subtitle, so the error
    // names only the first that is missing.
    Button button = (Button)ViewBindings.findChildViewById(view, 2131363547);
    if (button == null)
    {
        String resourceName = view.getResources().getResourceName(2131363547);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131363549);
    if (icon == null)
    {
        String resourceName = view.getResources().getResourceName(2131363549);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131363550);
    if (titleText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363550);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, 2131363551);
    if (subtitleText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363551);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // card is passed twice: once as the root that getRoot returns and once as the public card
    // field.
    return new CardButtonBinding(card, card, button, icon, titleText, subtitleText);
  }
  
  @Override
  @NonNull
  public CardView getRoot()
  {
    return rootView;
  }
}
