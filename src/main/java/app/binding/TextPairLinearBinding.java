/*
 * Binds an inflated LinearLayout holding two TextViews and an included card row. bind resolves
 * first_text, second_text and footer in that order and wraps the footer view in a CardRowBinding.
 * It either returns all three or throws a NullPointerException naming the first missing ID. There
 * is no inflate method, so callers must pass a root inflated elsewhere.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairLinearBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    public final @NonNull
    TextView firstText;

    public final @NonNull
    TextView secondText;

    /**
     * Holds the CardRowBinding for the view with ID R.id.footer, not a raw view; the field name
     * does not reflect that ID.
     */
    public final @NonNull
    CardRowBinding viewStampCardLayoutIncluded;

    private TextPairLinearBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull CardRowBinding viewStampCardLayoutIncluded
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.viewStampCardLayoutIncluded = viewStampCardLayoutIncluded;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    TextPairLinearBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        missingId:
        {
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.footer;
            View viewStampCardLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
            if (viewStampCardLayoutIncluded == null) {
                break missingId;
            }
            // The nested binding is built only after the footer view is known to exist, so this
            // path never passes null to CardRowBinding.bind.
            CardRowBinding footerBinding = CardRowBinding.bind(viewStampCardLayoutIncluded);

            // The root must be a LinearLayout; any other type fails the cast with
            // ClassCastException.
            return new TextPairLinearBinding(
                    (LinearLayout) rootView,
                    firstText,
                    secondText,
                    footerBinding
            );
        }
        // Reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
