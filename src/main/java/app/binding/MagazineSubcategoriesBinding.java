/*
 * Binds the magazine subcategories screen, rooted at a MagazineSubcategoriesView. It follows the
 * same pattern as the categories binding but has no progress bar. bind finds an image, a scroll
 * view, a layout and a recycler view below the root, in that order. The first absent id throws a
 * NullPointerException with its resource name, and the root cast comes last.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.belvevel.lib.feature.magazine.presentation.subcategories.MagazineSubcategoriesView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the magazine subcategories view
 */
@SuppressWarnings("unused")
public final class MagazineSubcategoriesBinding implements ViewBinding {
    @NonNull
    private final MagazineSubcategoriesView rootView;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RelativeLayout layout;

    /**
     * Found by R.id.subcategoriesRecyclerView rather than by R.id.recyclerView, which the
     * categories binding uses.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private MagazineSubcategoriesBinding(@NonNull MagazineSubcategoriesView rootView, @NonNull ImageView categoryImage, @NonNull ScrollView scrollView, @NonNull RelativeLayout layout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.scrollView = scrollView;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MagazineSubcategoriesView getRoot() {
        return rootView;
    }

    @NonNull
    public static MagazineSubcategoriesBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. For example, when subcategoriesLayout is not found, the
        // break leaves id equal to R.id.subcategoriesLayout and the exception names it.
        int id;
        missingId:
        {
            id = R.id.category_image;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) break missingId;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.subcategoriesLayout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;

            id = R.id.subcategoriesRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            // A root of another type throws ClassCastException here, after all four children were
            // found.
            return new MagazineSubcategoriesBinding((MagazineSubcategoriesView) rootView, categoryImage, scrollView, layout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
