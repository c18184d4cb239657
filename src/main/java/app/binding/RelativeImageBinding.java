/*
 * Binds two required children of an existing root: one kept as a plain View and one TextView. bind
 * looks them up in order and throws naming the first missing ID. There is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View type, so the element under this ID may be any view class.
   */
  @NonNull
  public final View myPetBirthdayToday;

  @NonNull
  public final TextView birthdayTodayTitle;

  private RelativeImageBinding(@NonNull View rootView, @NonNull View myPetBirthdayToday, @NonNull TextView birthdayTodayTitle) {
    this.rootView = rootView;
    this.myPetBirthdayToday = myPetBirthdayToday;
    this.birthdayTodayTitle = birthdayTodayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If myPetBirthdayToday is absent, birthdayTodayTitle is never searched and the message names
   * myPetBirthdayToday.
   */
  @NonNull
  public static RelativeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myPetBirthdayToday;
      View myPetBirthdayToday = ViewBindings.findChildViewById(rootView, id);
      if (myPetBirthdayToday == null) {
        break missingId;
      }

      id = R.id.birthdayTodayTitle;
      TextView birthdayTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTodayTitle == null) {
        break missingId;
      }

      return new RelativeImageBinding(rootView, myPetBirthdayToday, birthdayTodayTitle);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
