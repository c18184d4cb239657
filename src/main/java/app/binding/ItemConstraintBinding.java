/*
 * Binds a ConstraintLayout row holding a divider, a thumbnail and a label. bind finds the three
 * required children by id in that order and passes them with the root to the private constructor,
 * or throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemConstraintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView imageThumb;

    @NonNull
    public final TextView textLabel;

    private ItemConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull View viewDivider,
            @NonNull ImageView imageThumb, @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.viewDivider = viewDivider;
        this.imageThumb = imageThumb;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConstraintBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.viewDivider;
            // The divider is kept as a plain View, so a view of any class with this id passes the
            // lookup.
            View viewDivider = ViewBindings.findChildViewById(view, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.imageThumb;
            ImageView imageThumb = ViewBindings.findChildViewById(view, id);
            if (imageThumb == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(view, id);
            if (textLabel == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout.
            return new ItemConstraintBinding((ConstraintLayout) view, viewDivider, imageThumb,
                    textLabel);
        }
        // id still holds the failed lookup here, for example R.id.imageThumb when only the
        // thumbnail is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
