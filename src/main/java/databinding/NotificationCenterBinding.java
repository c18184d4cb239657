/*
 * Binds the notification center layout: inflate builds R.layout.notification_center, and bind
 * pulls out the empty-state view, a progress bar and a recycler view by id. The empty-state view
 * is a nested layout, so its field holds a second binding built from the found view rather than
 * the view itself. Any absent view aborts bind with an exception naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class NotificationCenterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyNotificationViewBinding emptyNotificationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private NotificationCenterBinding(@NonNull View rootView, @NonNull EmptyNotificationViewBinding emptyNotificationView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyNotificationView = emptyNotificationView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyNotificationView;
      // Looked up as a plain View first, so it can be null-checked before the nested bind call
      // receives it.
      View emptyNotificationViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationViewView == null) {
        break missingId;
      }
      // Runs before progressBar and recyclerView are looked up, so the nested binding is built
      // even when a later lookup then fails.
      EmptyNotificationViewBinding emptyNotificationView = EmptyNotificationViewBinding.bind(emptyNotificationViewView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NotificationCenterBinding(rootView, emptyNotificationView, progressBar, recyclerView);
    }
    // id holds the last id assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
