/*
 * Binds the magazine categories screen, whose root is a MagazineCategoriesView. bind looks up an
 * image, a scroll view, a layout, a progress bar and a recycler view below the root, in that
 * order. It casts the root only once all five are found. The first absent id aborts the search
 * with a NullPointerException naming it.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the magazine categories view
 */
@SuppressWarnings("unused")
public final class MagazineCategoriesBinding implements ViewBinding {
    @NonNull
    private final MagazineCategoriesView rootView;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Found by R.id.categoriesLayout, while the subcategories binding uses
     * R.id.subcategoriesLayout for its field of the same name. The two bindings therefore expect
     * different ids for this field.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private MagazineCategoriesBinding(@NonNull MagazineCategoriesView rootView, @NonNull ImageView categoryImage, @NonNull ScrollView scrollView, @NonNull RelativeLayout layout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.scrollView = scrollView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MagazineCategoriesView getRoot() {
        return rootView;
    }

    @NonNull
    public static MagazineCategoriesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // R.id.category_image and R.id.scrollView are also the first two ids the subcategories
            // binding looks up, so both layouts need to define them.
            id = R.id.category_image;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) break missingId;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.categoriesLayout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            // The cast runs last, so a root that is not a MagazineCategoriesView throws
            // ClassCastException only after every child lookup has succeeded.
            return new MagazineCategoriesBinding((MagazineCategoriesView) rootView, categoryImage, scrollView, layout, progressBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
