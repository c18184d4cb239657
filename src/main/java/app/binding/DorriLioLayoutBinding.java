/*
 * Binds the pet selection panel whose root view is itself the container LinearLayout. bind casts
 * the root, then looks up the current-pet image, the pets list and two text views in that order,
 * throwing at the first one missing. getRoot returns the typed LinearLayout, so callers need no
 * cast.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for dorri_lio_layout, the pet selection panel of the home screen. The root is the
 * panel container itself.
 */
public final class DorriLioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; both fields are set from the one root in bind.
   */
  @NonNull
  public final LinearLayout dorriLioContainer;

  @NonNull
  public final ImageView imgCurrentPet;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPetListTitle;

  private DorriLioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dorriLioContainer, @NonNull ImageView imgCurrentPet,
      @NonNull RecyclerView rvPets, @NonNull TextView tvError, @NonNull TextView tvPetListTitle) {
    this.rootView = rootView;
    this.dorriLioContainer = dorriLioContainer;
    this.imgCurrentPet = imgCurrentPet;
    this.rvPets = rvPets;
    this.tvError = tvError;
    this.tvPetListTitle = tvPetListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorriLioLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container, so no lookup is needed; a root that is not a
      // LinearLayout throws ClassCastException here, before any id check.
      LinearLayout dorriLioContainer = (LinearLayout) rootView;

      id = R.id.img_current_pet;
      ImageView imgCurrentPet = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentPet == null) {
        break missingId;
      }

      id = R.id.rv_pets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_pet_list_title;
      TextView tvPetListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetListTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both casts refer to the same view.
      return new DorriLioLayoutBinding((LinearLayout) rootView, dorriLioContainer, imgCurrentPet,
          rvPets, tvError, tvPetListTitle);
    }
    // id still holds the lookup that failed, so the message names the first of the four children
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
