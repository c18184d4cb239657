/*
 * bind checks the chip's three children by id in order: container, switch, then name layout. It
 * returns a binding only when all are present, and otherwise throws naming the first missing id.
 * The root is cast to LinearLayout, so the passed view must be the chip's LinearLayout root or a
 * ClassCastException follows. There is no inflate, so callers supply an already inflated view.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

/**
 * Binds the ixnobex filter chip of the search results (search_result_chip): a container with the
 * ixnobex on/off switch and the ixnobex name beside it.
 */
public final class SearchResultChipBinding implements ViewBinding {

    /**
     * The same object as the view given to bind, kept as LinearLayout so getRoot can return the
     * narrower type.
     */
    private final @NonNull
    LinearLayout rootView;

    public final @NonNull
    LinearLayout ixnobexContainer;

    public final @NonNull
    SwitchCompat ixnobexSwitch;

    public final @NonNull
    IxnobexNameLayout ixnobexView;

    private SearchResultChipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ixnobexContainer,
            @NonNull SwitchCompat ixnobexSwitch, @NonNull IxnobexNameLayout ixnobexView) {
        this.rootView = rootView;
        this.ixnobexContainer = ixnobexContainer;
        this.ixnobexSwitch = ixnobexSwitch;
        this.ixnobexView = ixnobexView;
    }

    /**
     * Covariant override: returns LinearLayout where ViewBinding declares View.
     */
    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull SearchResultChipBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it still names the view that
        // was not found.
        missingId:
        {
            id = R.id.search_result_chip_ixnobex_container;
            LinearLayout ixnobexContainer = ViewBindings.findChildViewById(rootView, id);
            if (ixnobexContainer == null) {
                break missingId;
            }

            id = R.id.search_result_chip_ixnobex_switch;
            SwitchCompat ixnobexSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ixnobexSwitch == null) {
                break missingId;
            }

            id = R.id.search_result_chip_ixnobex_view;
            IxnobexNameLayout ixnobexView = ViewBindings.findChildViewById(rootView, id);
            if (ixnobexView == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded, so a missing child is reported
            // before a wrong root type is.
            return new SearchResultChipBinding((LinearLayout) rootView, ixnobexContainer, ixnobexSwitch, ixnobexView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
