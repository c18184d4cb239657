/*
 * bind looks up the single text view by id and returns a binding holding it together with the
 * root, which is cast to LinearLayout. With only one required view, the check is a plain if rather
 * than a labeled block.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the selected-item row (selected_item) that the search filter header includes.
 */
public final class SelectedItemBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    public final @NonNull
    TextView tvSelectedItem;

    private SelectedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectedItem) {
        this.rootView = rootView;
        this.tvSelectedItem = tvSelectedItem;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull SelectedItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_selected_item;
        TextView tvSelectedItem = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectedItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the lookup succeeds, so a root that is not a LinearLayout surfaces
        // as ClassCastException only when the text view exists.
        return new SelectedItemBinding((LinearLayout) rootView, tvSelectedItem);
    }
}
