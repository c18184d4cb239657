/*
 * Binds a LinearLayout holding a RecyclerView, a ShimmerFrameLayout and a text view. bind finds
 * them in that order and passes them with the root to the private constructor, or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding3 implements ViewBinding {
    @NonNull
    public final RecyclerView rvCategoriesLevelTwo;

    @NonNull
    public final ShimmerFrameLayout shimmerCategoriesLevelTwo;

    @NonNull
    public final TextView textEmpty;

    @NonNull
    private final LinearLayout rootView;

    private ShimmerListBinding3(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCategoriesLevelTwo,
            @NonNull ShimmerFrameLayout shimmerCategoriesLevelTwo, @NonNull TextView textEmpty) {
        this.rootView = rootView;
        this.rvCategoriesLevelTwo = rvCategoriesLevelTwo;
        this.shimmerCategoriesLevelTwo = shimmerCategoriesLevelTwo;
        this.textEmpty = textEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding3 bind(@NonNull View view) {
        int id;
        missingId: {
            // Field and id names differ: the list field is filled from R.id.recyclerItems and the
            // shimmer field from R.id.shimmerContainer, so layout edits must keep those ids,
            // whatever the fields are called.
            id = R.id.recyclerItems;
            RecyclerView rvCategoriesLevelTwo = ViewBindings.findChildViewById(view, id);
            if (rvCategoriesLevelTwo == null) {
                break missingId;
            }

            id = R.id.shimmerContainer;
            ShimmerFrameLayout shimmerCategoriesLevelTwo = ViewBindings.findChildViewById(view, id);
            if (shimmerCategoriesLevelTwo == null) {
                break missingId;
            }

            id = R.id.textEmpty;
            TextView textEmpty = ViewBindings.findChildViewById(view, id);
            if (textEmpty == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout.
            return new ShimmerListBinding3((LinearLayout) view, rvCategoriesLevelTwo, shimmerCategoriesLevelTwo,
                    textEmpty);
        }
        // id holds the first failed lookup, for example R.id.shimmerContainer when the list is
        // present but the shimmer frame is not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
