/*
 * Binds a RelativeLayout holding an overlay view, a frame container and an included layout wrapped
 * in SearchBarBinding. bind checks the three ids in order and throws a NullPointerException naming
 * the first one missing; the two inflate overloads build the layout and pass its root to bind.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View viewOverlay;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final SearchBarBinding contentInclude;

    private OverlayContentBinding(@NonNull RelativeLayout rootView, @NonNull View viewOverlay,
            @NonNull FrameLayout containerFrame, @NonNull SearchBarBinding contentInclude) {
        this.rootView = rootView;
        this.viewOverlay = viewOverlay;
        this.containerFrame = containerFrame;
        this.contentInclude = contentInclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayContentBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.viewOverlay;
            View viewOverlay = ViewBindings.findChildViewById(view, id);
            if (viewOverlay == null) {
                break missingId;
            }

            id = R.id.containerFrame;
            FrameLayout containerFrame = ViewBindings.findChildViewById(view, id);
            if (containerFrame == null) {
                break missingId;
            }

            View searchBar;
            id = R.id.contentInclude;
            // Only the include root's presence is checked here; the nested binding is built after
            // the null check, once the view is known to exist.
            searchBar = ViewBindings.findChildViewById(view, id);
            if (searchBar == null) {
                break missingId;
            }
            SearchBarBinding contentInclude = SearchBarBinding.bind(searchBar);

            // The cast needs the root to be a RelativeLayout.
            return new OverlayContentBinding((RelativeLayout) view, viewOverlay, containerFrame, contentInclude);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OverlayContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root gets no layout params from a parent
        // and the caller must add it to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives this layout's root; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(2131558431, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
