/*
 * Binds an already inflated root of the custom PetHomeView type to its button, divider view, pager
 * indicator, list and title. There is no inflate method. bind finds each child by id in a fixed
 * order and either builds the holder or throws naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.belvevel.lib.presentation.petprofile.PetHomeView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PetHomeBinding implements ViewBinding {
  /**
   * Same object as homeView, because bind passes the cast root for both.
   */
  private final PetHomeView rootView;

  public final Button button;

  public final View divider;

  public final ScrollingPagerIndicator pagerIndicator;

  public final PetHomeView homeView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  private PetHomeBinding(@NonNull final PetHomeView rootView, @NonNull final Button button,
      @NonNull final View divider, @NonNull final ScrollingPagerIndicator pagerIndicator,
      @NonNull final PetHomeView homeView, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.pagerIndicator = pagerIndicator;
    this.homeView = homeView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public PetHomeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PetHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361979;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362299;
      // Fetched as a plain View, so any view type at this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362830;
      ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The root is cast after three lookups succeed, so a root of another type raises
      // ClassCastException only when the button, divider and indicator are all present.
      final PetHomeView homeView = (PetHomeView) rootView;
      id = 2131362981;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363362;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PetHomeBinding(homeView, button, divider, pagerIndicator, homeView,
          recyclerView, titleView);
    }
    // Resolves the failing id to its resource name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
