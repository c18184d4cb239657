/*
 * Gives typed access to the views of the login form layout. inflate builds the view tree from
 * R.layout.login_form2 and hands its root to bind, which looks up five child views by id and
 * stores them in final fields; getRoot returns the root. A binding exists only if every lookup
 * succeeds, so callers can use each field without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import de.belvevel.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView registerTextAndAction;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final View forgotPassword;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LoginFormBinding(@NonNull View rootView, @NonNull EditText passwordInput, @NonNull TextInputLayout emailInput, @NonNull TextView registerTextAndAction, @NonNull Button loginButton, @NonNull View forgotPassword) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.emailInput = emailInput;
    this.registerTextAndAction = registerTextAndAction;
    this.loginButton = loginButton;
    this.forgotPassword = forgotPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent only supplies layout
    // parameters for the root, and addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.login_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still names the view that was missing.
    missingId: {
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.registerTextAndAction;
      TextView registerTextAndAction = ViewBindings.findChildViewById(rootView, id);
      if (registerTextAndAction == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      View forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      return new LoginFormBinding(rootView, passwordInput, emailInput, registerTextAndAction, loginButton, forgotPassword);
    }
    // Reached only by a break. Lookups run in field order, so if emailInput and loginButton are
    // both absent, the message names emailInput; getResourceName turns the int id into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
