/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a ComposeView and a
 * ZappWebview. Both inflate overloads inflate R.layout.compose_web_view, optionally add it to a
 * parent, and then pass the root to bind, so every instance comes out of bind's lookups whichever
 * entry point is used. bind checks the compose view first and the web view second, and throws
 * naming the first one absent, so a caller gets either both references or none.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.web.ZappWebview;

public final class ComposeWebBinding implements ViewBinding {

    private final @NonNull
    ConstraintLayout rootView;

    public final @NonNull
    ComposeView composeView;

    public final @NonNull
    ZappWebview webView;

    private ComposeWebBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView,
            @NonNull ZappWebview webView
    ) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.webView = webView;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    ComposeWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root gets none until something later adds it to a container.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ComposeWebBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so layout params can be derived, and attachment is left false,
        // so the view is added to a parent at most once, by the step below.
        View root = inflater.inflate(R.layout.compose_web_view, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    ComposeWebBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        missingId:
        {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.webview;
            ZappWebview webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type ends
            // in ClassCastException rather than the missing-view error.
            return new ComposeWebBinding((ConstraintLayout) rootView, composeView, webView);
        }
        // Reached only through a break, so id still holds the lookup that failed. For example, if
        // compose_view is found but webview is not, the message names webview's resource name,
        // which getResourceName returns in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
