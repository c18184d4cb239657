package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a range slider and its text views.
 */
public final class RangeSliderBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    private final @NonNull
    LinearLayout rootView;

    /**
     * A divider view with ID R.id.divider
     */
    public final @NonNull
    View divider;

    /**
     * minText and maxText come from R.id.min_text and R.id.max_text. valueText comes from
     * R.id.value, the id TextPairRelativeBinding uses for its first text.
     */
    public final @NonNull
    TextView minText;

    public final @NonNull
    TextView maxText;

    /**
     * The Material Design range slider component
     */
    public final @NonNull
    RangeSlider slider;

    public final @NonNull
    TextView valueText;

    /**
     * container is the root LinearLayout itself, the same object as rootView, not a child view.
     */
    public final @NonNull
    LinearLayout container;

    private RangeSliderBinding(
            @NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull TextView minText, @NonNull TextView maxText,
            @NonNull RangeSlider slider, @NonNull TextView valueText,
            @NonNull LinearLayout container
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.minText = minText;
        this.maxText = maxText;
        this.slider = slider;
        this.valueText = valueText;
        this.container = container;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an existing view to this ViewBinding.
     * <p>
     * This method finds all necessary child views by their IDs and sets
     * up the binding instance to provide typed access to those views.
     *
     * @param rootView The root view to bind to
     * @return A fully bound RangeSliderBinding instance
     * @throws NullPointerException if any required view is not found
     */
    public static @NonNull
    RangeSliderBinding bind(@NonNull View rootView) {
        int id;
        // Checked in the order divider, min_text, max_text, slider, value. divider is typed as a
        // plain View, so any view type under that id passes.
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.min_text;
            TextView minText = ViewBindings.findChildViewById(rootView, id);
            if (minText == null) {
                break missingId;
            }

            id = R.id.max_text;
            TextView maxText = ViewBindings.findChildViewById(rootView, id);
            if (maxText == null) {
                break missingId;
            }

            // The generic result is cast on assignment. A view of another type under R.id.slider
            // throws ClassCastException here instead of being reported as missing.
            id = R.id.slider;
            RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so container has to come from casting
            // rootView rather than from a lookup.
            LinearLayout container = (LinearLayout) rootView;
            return new RangeSliderBinding(
                    (LinearLayout) rootView,
                    divider,
                    minText,
                    maxText,
                    slider,
                    valueText,
                    container
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only the three-argument form exists. Attach false returns the layout root, and parent must
     * be non-null when attachToParent is true.
     */
    public static @NonNull
    RangeSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                               boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.range_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
