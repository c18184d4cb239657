/*
 * Exposes the eight required views of the login_form layout as final fields: a submit button, two
 * TextInputLayout views, two EditText inputs and three TextView labels. inflate builds the tree
 * from R.layout.login_form and passes its root to bind. bind finds each view by ID in declaration
 * order and calls the private constructor only when all of them are present. Otherwise it throws,
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import de.belvevel.R;

public final class LoginFormBinding implements ViewBinding {
  /**
   * Root passed to bind. It is kept as plain View, so no cast is applied and any root type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView secondLabel;

  /**
   * Looked up as an EditText by its own ID, independently of the emailLayout lookup.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView firstLabel;

  private LoginFormBinding(@NonNull View rootView, @NonNull Button submitButton, @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout, @NonNull TextView secondLabel, @NonNull EditText emailInput, @NonNull EditText passwordInput, @NonNull TextView passwordLabel, @NonNull TextView firstLabel) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.secondLabel = secondLabel;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.firstLabel = firstLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root-level layout parameters from the XML are not applied and
   * nothing is attached.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, while passing false for attach makes inflate return the
    // layout root. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if passwordInput is missing, the lookups for submitButton, emailLayout,
   * passwordLayout, secondLabel and emailInput succeed. The sixth lookup breaks out, and the
   * message names passwordInput's resource; the views after it are never searched.
   */
  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      return new LoginFormBinding(rootView, submitButton, emailLayout, passwordLayout, secondLabel, emailInput, passwordInput, passwordLabel, firstLabel);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
