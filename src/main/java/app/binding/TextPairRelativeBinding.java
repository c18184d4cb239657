/*
 * Binds an inflated RelativeLayout that holds two TextViews and a Button, found by value,
 * secondary_text and clear_button in that order. Any absent view stops bind with a
 * NullPointerException naming it. There is no inflate method.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairRelativeBinding implements ViewBinding {

    private final @NonNull
    RelativeLayout rootView;

    /**
     * Bound from R.id.value, an ID not named after the field.
     */
    public final @NonNull
    TextView firstText;

    public final @NonNull
    TextView secondText;

    public final @NonNull
    Button clearButton;

    private TextPairRelativeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull Button clearButton
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.clearButton = clearButton;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull TextPairRelativeBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error after the labeled block can name the one
        // that was absent.
        int id;
        missingId:
        {
            id = R.id.value;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.clear_button;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // This needs a RelativeLayout root; otherwise the cast throws ClassCastException.
            return new TextPairRelativeBinding((RelativeLayout) rootView, firstText, secondText, clearButton);
        }
        // For example, if value and secondary_text exist but clear_button does not, id is
        // R.id.clear_button here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
