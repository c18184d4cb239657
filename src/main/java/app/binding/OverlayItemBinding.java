/*
 * Binds a LinearLayout item with two RelativeLayout sides, a badge image and a caption. bind
 * checks the four child ids in order and throws a NullPointerException naming the first one
 * missing; otherwise it builds the binding. The root is passed to the constructor twice, as
 * rootView and as layoutContainer, so getRoot and layoutContainer return the same object.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout layoutLeft;

    @NonNull
    public final RelativeLayout layoutRight;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final TextView textCaption;

    @NonNull
    private final LinearLayout rootView;

    private OverlayItemBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutLeft, @NonNull RelativeLayout layoutRight,
            @NonNull ImageView imageBadge, @NonNull LinearLayout layoutContainer,
            @NonNull TextView textCaption) {
        this.rootView = rootView;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.imageBadge = imageBadge;
        this.layoutContainer = layoutContainer;
        this.textCaption = textCaption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.layoutLeft;
            RelativeLayout layoutLeft = ViewBindings.findChildViewById(view, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layoutRight;
            RelativeLayout layoutRight = ViewBindings.findChildViewById(view, id);
            if (layoutRight == null) {
                break missingId;
            }

            // The field imageBadge is filled from R.id.imageOverlayBadge; the names differ, so
            // renaming the layout id means changing this line, not the field.
            id = R.id.imageOverlayBadge;
            ImageView imageBadge = ViewBindings.findChildViewById(view, id);
            if (imageBadge == null) {
                break missingId;
            }

            // The root view itself doubles as the container
            LinearLayout layoutContainer = (LinearLayout) view;

            id = R.id.textCaption;
            TextView textCaption = ViewBindings.findChildViewById(view, id);
            if (textCaption == null) {
                break missingId;
            }

            return new OverlayItemBinding(layoutContainer, layoutLeft, layoutRight, imageBadge,
                    layoutContainer, textCaption);
        }
        // Reachable only after a break, with id set to the failed lookup, for example
        // R.id.textCaption when only the caption is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
