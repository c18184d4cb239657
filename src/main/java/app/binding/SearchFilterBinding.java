/*
 * Binds a SearchFilterView that contains an action button, two lists and two included sections.
 * bind finds the button and lists directly, then locates each section's root and hands it to that
 * section's own binding class, storing the nested bindings as fields. Lookups run in a fixed
 * order, and the first absent view ends bind with an exception naming its resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.search.searchfilter.SearchFilterView;

/**
 * Search filter view binding.
 */
public final class SearchFilterBinding implements ViewBinding {
    @NonNull
    private final SearchFilterView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView primaryRecycler;

    @NonNull
    public final RecyclerView secondaryRecycler;

    /**
     * Nested binding over the first included section, built by SearchFilterHeaderBinding.bind from
     * the view found by id.
     */
    @NonNull
    public final SearchFilterHeaderBinding firstSectionBinding;

    /**
     * Nested binding over the second section, built by TextPairRelativeBinding.bind.
     */
    @NonNull
    public final TextPairRelativeBinding secondSectionBinding;

    private SearchFilterBinding(@NonNull SearchFilterView rootView, @NonNull AppCompatButton actionButton, @NonNull RecyclerView primaryRecycler, @NonNull RecyclerView secondaryRecycler, @NonNull SearchFilterHeaderBinding firstSectionBinding, @NonNull TextPairRelativeBinding secondSectionBinding) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.firstSectionBinding = firstSectionBinding;
        this.secondSectionBinding = secondSectionBinding;
    }

    @Override
    @NonNull
    public SearchFilterView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFilterBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = 2131361997;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362995;
            RecyclerView primaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (primaryRecycler == null) {
                break missingId;
            }

            id = 2131362999;
            RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRecycler == null) {
                break missingId;
            }

            id = 2131363022;
            // Found as a plain View because only its subtree is needed; its typed children come
            // from the nested bind on the next step.
            View firstSectionView = ViewBindings.findChildViewById(rootView, id);
            if (firstSectionView == null) {
                break missingId;
            }
            SearchFilterHeaderBinding firstSectionBinding = SearchFilterHeaderBinding.bind(firstSectionView);

            id = 2131363025;
            View secondSectionView = ViewBindings.findChildViewById(rootView, id);
            if (secondSectionView == null) {
                break missingId;
            }
            // Runs only after the first section has bound in full, so an exception from the first
            // stops work before this lookup.
            TextPairRelativeBinding secondSectionBinding = TextPairRelativeBinding.bind(secondSectionView);

            // The cast needs the root to be a SearchFilterView, or ClassCastException is thrown.
            return new SearchFilterBinding((SearchFilterView) rootView, actionButton, primaryRecycler, secondaryRecycler, firstSectionBinding, secondSectionBinding);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
