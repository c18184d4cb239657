/*
 * Binds the view_pager layout, whose root is a RelativeLayout. inflate inflates it unattached,
 * optionally adds it to the parent and passes it to bind. bind finds an icon, a title and a
 * ViewPager below the root. The root fills both rootView and pagerLayout.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for pager
 */
@SuppressWarnings("unused")
public final class PagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout pagerLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager viewPager;

    private PagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout pagerLayout, @NonNull ImageView icon, @NonNull TextView title, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.pagerLayout = pagerLayout;
        this.icon = icon;
        this.title = title;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root for bind. With
        // attachToParent true, parent must be non-null, since addView is called on it directly.
        View view = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any id is checked. After the cast, pagerLayout and the
            // root are the same object.
            RelativeLayout pagerLayout = (RelativeLayout) rootView;

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;

            // pagerLayout is passed twice, so getRoot and the pagerLayout field return the same
            // RelativeLayout.
            return new PagerBinding(pagerLayout, pagerLayout, icon, title, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
