package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a row with a checkbox, a rating bar and a label.
 */
public final class RatingBarRowBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    private final @NonNull
    RelativeLayout rootView;

    /**
     * A checkbox with ID R.id.check_box
     */
    public final @NonNull
    CheckBox checkBox;

    /**
     * The rating bar component
     */
    public final @NonNull
    RatingBar ratingBar;

    /**
     * The label text view
     */
    public final @NonNull
    TextView labelText;

    /**
     * container is the root RelativeLayout itself, the same object as rootView.
     */
    public final @NonNull
    RelativeLayout container;

    private RatingBarRowBinding(
            @NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
            @NonNull RatingBar ratingBar, @NonNull TextView labelText,
            @NonNull RelativeLayout container
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.ratingBar = ratingBar;
        this.labelText = labelText;
        this.container = container;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an existing view to this ViewBinding.
     * <p>
     * This method finds all necessary child views by their IDs and sets
     * up the binding instance to provide typed access to those views.
     *
     * @param rootView The root view to bind to
     * @return A fully bound RatingBarRowBinding instance
     * @throws NullPointerException if any required view is not found
     */
    public static @NonNull
    RatingBarRowBinding bind(@NonNull View rootView) {
        int id;
        // Checked in the order check_box, rating_bar, text_label; only the first missing id is
        // reported.
        missingId:
        {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // labelText is bound from R.id.text_label.
            id = R.id.text_label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // findChildViewById never returns the root, so container comes from casting rootView.
            // A root that is not a RelativeLayout throws ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;
            return new RatingBarRowBinding(
                    (RelativeLayout) rootView,
                    checkBox,
                    ratingBar,
                    labelText,
                    container
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static @NonNull
    RatingBarRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent
    ) {
        // Attach false returns the layout root for bind; parent only supplies layout params.
        View root = inflater.inflate(R.layout.rating_bar_row, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
