/*
 * Wraps a LinearLayout that holds a FrameLayout plus two included layouts, giving each included
 * layout its own binding object. inflate creates the tree and calls bind. bind finds the frame and
 * the two include roots by id, then passes each include root to that binding's own bind before
 * storing the results. The first absent view makes bind throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Filter panel view binding.
 */
public final class FilterPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Binding for the included subtree found by id, not a view; its own fields reach that
     * subtree's children.
     */
    @NonNull
    public final RecyclerBinding headerBinding;

    @NonNull
    public final SearchToolbarBinding footerBinding;

    private FilterPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame, @NonNull RecyclerBinding headerBinding, @NonNull SearchToolbarBinding footerBinding) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558447, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterPanelBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = 2131362368;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131362585;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested bind runs before the footer lookup, so anything it throws surfaces before
            // the footer is checked.
            RecyclerBinding headerBinding = RecyclerBinding.bind(headerView);

            id = 2131363028;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            SearchToolbarBinding footerBinding = SearchToolbarBinding.bind(footerView);

            return new FilterPanelBinding((LinearLayout) rootView, contentFrame, headerBinding, footerBinding);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
