package app.binding;

import de.belvevel.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterView;

/**
 * View binding for a SearchReviewFilterView with a button and a list.
 */
public final class SearchReviewFilterBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    private final @NonNull
    SearchReviewFilterView rootView;

    /**
     * Bound from R.id.button. A non-AppCompatButton under that id throws ClassCastException on
     * assignment.
     */
    public final @NonNull AppCompatButton button;

    /**
     * Bound from R.id.rating_list.
     */
    public final @NonNull
    RecyclerView list;

    private SearchReviewFilterBinding(
            @NonNull SearchReviewFilterView rootView, @NonNull AppCompatButton button,
            @NonNull RecyclerView list
    ) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
    }

    @Override
    public @NonNull
    SearchReviewFilterView getRoot() {
        return rootView;
    }

    /**
     * Binds an existing view to this ViewBinding.
     * <p>
     * This method finds all necessary child views by their IDs and sets
     * up the binding instance to provide typed access to those views.
     *
     * @param rootView The root view to bind to
     * @return A fully bound SearchReviewFilterBinding instance
     * @throws NullPointerException if any required view is not found
     */
    public static @NonNull
    SearchReviewFilterBinding bind(@NonNull View rootView) {
        int id;
        // The button is checked before rating_list; only the first missing id is reported.
        missingId:
        {
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.rating_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root must be a SearchReviewFilterView itself, or the cast throws
            // ClassCastException.
            return new SearchReviewFilterBinding(
                    (SearchReviewFilterView) rootView,
                    button,
                    list
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
