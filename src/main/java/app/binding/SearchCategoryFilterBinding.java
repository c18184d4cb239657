/*
 * Binds children of a SearchCategoryFilterView: an action button and a content RelativeLayout.
 * Only bind is offered, so the view must already exist. It looks up the button, then the layout,
 * and throws naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterView;

/**
 * Category filter view binding.
 */
public final class SearchCategoryFilterBinding implements ViewBinding {
    /**
     * The root is the custom view class itself, so getRoot hands callers that type without a cast.
     */
    @NonNull
    private final SearchCategoryFilterView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RelativeLayout contentLayout;

    private SearchCategoryFilterBinding(@NonNull SearchCategoryFilterView rootView, @NonNull AppCompatButton actionButton, @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public SearchCategoryFilterView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCategoryFilterBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The same id is used for the action button in the dynamic-filter and search-filter
            // bindings of this package.
            id = 2131361997;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363577;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless rootView is a
            // SearchCategoryFilterView.
            return new SearchCategoryFilterBinding((SearchCategoryFilterView) rootView, actionButton, contentLayout);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
