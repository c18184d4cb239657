/*
 * Binds an already inflated LinearLayout that holds two included sections and a ProgressBar. There
 * is no inflate method, so the caller supplies the root. bind looks up header, sectionView and
 * progress_bar in that order, wraps each included section in its own binding as soon as it is
 * found, and stops at the first absent view with a NullPointerException naming it.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressAttachedBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    /**
     * Holds the binding of the included header section, not the view itself; reach that section's
     * views through the binding.
     */
    public final @NonNull
    HeaderBinding header;

    /**
     * Bound from R.id.sectionView, so the field name and the ID differ.
     */
    public final @NonNull
    HeaderButtonsBinding section;

    public final @NonNull
    ProgressBar progressBar;

    private ProgressAttachedBinding(
            @NonNull LinearLayout rootView,
            @NonNull HeaderBinding header,
            @NonNull HeaderButtonsBinding section,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.header = header;
        this.section = section;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    ProgressAttachedBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        missingId:
        {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // This nested bind runs before the later lookups, so it has already run even when
            // sectionView or progress_bar turns out to be missing.
            HeaderBinding headerBinding = HeaderBinding.bind(header);

            id = R.id.sectionView;
            View sectionView = ViewBindings.findChildViewById(rootView, id);
            if (sectionView == null) {
                break missingId;
            }
            HeaderButtonsBinding sectionBinding = HeaderButtonsBinding.bind(sectionView);

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // three lookups have succeeded.
            return new ProgressAttachedBinding(
                    (LinearLayout) rootView,
                    headerBinding,
                    sectionBinding,
                    progressBar
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
