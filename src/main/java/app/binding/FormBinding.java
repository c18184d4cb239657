/*
 * Binds a login-style form. bind searches below the given root for thirteen child views by id, in
 * a fixed order, and passes them to the private constructor. The constructor also stores the two
 * text inputs a second time under the e-mail and password field names. The root is kept as a plain
 * View, so any view type can serve as root. The first id not found ends the search and is reported
 * by resource name in a NullPointerException, and the views found before it are dropped.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for a form with input fields
 */
@SuppressWarnings("unused")
public final class FormBinding implements ViewBinding {
    /**
     * Held as a View rather than a layout type. bind does no cast, so unlike the bindings that
     * cast their root, this one never throws ClassCastException for the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    /** The login screen's names for the e-mail and password inputs (firstInput, secondInput). */
    @NonNull
    public final TextInputEditText editEmailText;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final LinearLayout llRegisterNow;

    @NonNull
    public final TextView tvForgotPwd;

    /**
     * There are no separate arguments for editEmailText and etPassword. Adding a view to the form
     * means extending both this parameter list and the argument order in bind, and the two must
     * match position for position.
     */
    private FormBinding(@NonNull View rootView, @NonNull Button firstButton, @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput, @NonNull ConstraintLayout formLayout, @NonNull Button secondButton, @NonNull View divider, @NonNull TextInputLayout inputLayout, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull LinearLayout llRegisterNow, @NonNull TextView tvForgotPwd) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.formLayout = formLayout;
        this.secondButton = secondButton;
        this.divider = divider;
        this.inputLayout = inputLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.editEmailText = firstInput;
        this.etPassword = secondInput;
        this.llRegisterNow = llRegisterNow;
        this.tvForgotPwd = tvForgotPwd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so after break missingId it still holds the id
        // whose lookup returned null.
        int id;
        missingId:
        {
            id = R.id.formFirstButton;
            // findChildViewById searches only the root's descendants. An id carried by the root
            // itself would not be found and would lead to the exception.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) break missingId;

            id = R.id.firstInput;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) break missingId;

            id = R.id.secondInput;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) break missingId;

            id = R.id.formLayout;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) break missingId;

            id = R.id.formSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) break missingId;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) break missingId;

            id = R.id.formFirstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) break missingId;

            id = R.id.formSecondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) break missingId;

            id = R.id.formThirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) break missingId;

            id = R.id.formFourthLabel;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) break missingId;

            id = R.id.llRegisterNow;
            LinearLayout llRegisterNow = ViewBindings.findChildViewById(rootView, id);
            if (llRegisterNow == null) break missingId;

            id = R.id.tvForgotPwd;
            TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPwd == null) break missingId;

            // The argument order must match the constructor's parameter order. Several neighbours
            // share a type (two Buttons, two TextInputEditTexts, four TextViews), so a swap would
            // still compile and bind the wrong view.
            return new FormBinding(rootView, firstButton, firstInput, secondInput, formLayout, secondButton, divider, inputLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, llRegisterNow, tvForgotPwd);
        }
        // Reached only through a break. For example, if tvForgotPwd is the first view not found,
        // the twelve views found before it are discarded and the message ends with the resource
        // name of R.id.tvForgotPwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
