/*
 * Binds children of a SearchDynamicFilterView: an action button and a RecyclerView. bind finds
 * them by id, button first, and builds the instance. Without an inflate method, the caller
 * supplies an already built view. The first missing child makes bind throw with its resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterView;

/**
 * Dynamic filter view binding.
 */
public final class SearchDynamicFilterBinding implements ViewBinding {
    /**
     * Holds the same object passed to bind, now typed as SearchDynamicFilterView.
     */
    @NonNull
    private final SearchDynamicFilterView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView itemRecycler;

    private SearchDynamicFilterBinding(@NonNull SearchDynamicFilterView rootView, @NonNull AppCompatButton actionButton, @NonNull RecyclerView itemRecycler) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemRecycler = itemRecycler;
    }

    @Override
    @NonNull
    public SearchDynamicFilterView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchDynamicFilterBinding bind(@NonNull View rootView) {

        int id;
        // After a break here, id is the last one assigned, naming the missing child. If only the
        // list is absent, the message names the second id.
        missingId:
        {
            id = 2131361997;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362994;
            RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemRecycler == null) {
                break missingId;
            }

            return new SearchDynamicFilterBinding((SearchDynamicFilterView) rootView, actionButton, itemRecycler);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
