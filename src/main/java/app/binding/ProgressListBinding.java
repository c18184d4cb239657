/*
 * Binds a ConstraintLayout-rooted layout with two images, a content layout, a progress bar and a
 * scroll view, three of which may be absent. bind casts the root first, then looks up each child
 * below it. Only secondImage and progressBar are required, and the first of them not found ends
 * the search with a NullPointerException. firstImage, contentLayout and scrollView are stored as
 * null when absent, so callers must check them before use. inflate supplies the view from a fixed
 * layout and defers to bind.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for a layout with images, a progress bar and an optional scroll view
 */
@SuppressWarnings("unused")
public final class ProgressListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Null when the bound layout has no R.id.firstImage, because bind does not check it.
     */
    @Nullable
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @Nullable
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @Nullable
    public final ScrollView scrollView;

    private ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @Nullable ImageView firstImage, @NonNull ImageView secondImage, @Nullable LinearLayout contentLayout, @NonNull ProgressBar progressBar, @Nullable ScrollView scrollView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.fragment_native_login with attachToRoot false and attaches afterwards, so bind
        // receives the layout root. attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_native_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Optional view, may be absent in some layout variants
            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) break missingId;

            // As with firstImage, there is no null check: an absent contentLayout is stored as
            // null and the search goes on. id is still assigned, but it is read only after a
            // break, and only the required views trigger one.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            // Looked up as R.id.contentScrollView. If it is absent, scrollView is left null.
            id = R.id.contentScrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

            // The root is passed twice, so getRoot and rootLayout return the same
            // ConstraintLayout.
            return new ProgressListBinding(rootLayout, rootLayout, firstImage, secondImage, contentLayout, progressBar, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
