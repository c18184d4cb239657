/*
 * Binds a LinearLayout screen holding a web view, a frame container, an included toolbar layout
 * and an EmptyStateView. bind looks them up in that order, wraps the toolbar include in
 * ToolbarBinding2, and throws a NullPointerException naming the first missing id; the inflate
 * overloads build the layout and pass its root to bind. Four getters return the same fields under
 * the profile screen's names, so either name reaches the same view.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.common.emptystate.EmptyStateView;
import de.belvevel.web.ZappWebview;

public final class WebviewScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZappWebview webview;

    @NonNull
    public final FrameLayout containerFrame;

    /**
     * The nested binding for the include found at R.id.state_layout; the field is named after that
     * id.
     */
    @NonNull
    public final ToolbarBinding2 stateLayout;

    @NonNull
    public final EmptyStateView emptyState;

    private WebviewScreenBinding(@NonNull LinearLayout rootView, @NonNull ZappWebview webview,
            @NonNull FrameLayout containerFrame, @NonNull ToolbarBinding2 stateLayout,
            @NonNull EmptyStateView emptyState) {
        this.rootView = rootView;
        this.webview = webview;
        this.containerFrame = containerFrame;
        this.stateLayout = stateLayout;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The profile screen's name for the web view. */
    @NonNull
    public ZappWebview getWebView() {
        return webview;
    }

    /** The profile screen's name for the toolbar include. */
    @NonNull
    public ToolbarBinding2 getToolbarLayout() {
        return stateLayout;
    }

    /** The profile screen's container shown instead of the web view while logged out. */
    @NonNull
    public FrameLayout getLoggedOutContainer() {
        return containerFrame;
    }

    /** The profile screen's sign-up prompt (picture and button) while logged out. */
    @NonNull
    public EmptyStateView getSignUpPrompt() {
        return emptyState;
    }

    @NonNull
    public static WebviewScreenBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // These ids use underscores (container_frame, state_layout, empty_state) while the
            // fields use camel case; the layout must keep these ids.
            id = R.id.webview;
            ZappWebview webview = ViewBindings.findChildViewById(view, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.container_frame;
            FrameLayout containerFrame = ViewBindings.findChildViewById(view, id);
            if (containerFrame == null) {
                break missingId;
            }

            // Only the include root's presence is checked; ToolbarBinding2.bind runs after the
            // null check but before empty_state is looked up, so a missing empty_state throws and
            // discards the toolbar binding already built.
            View toolbar;
            id = R.id.state_layout;
            toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding2 stateLayout = ToolbarBinding2.bind(toolbar);

            id = R.id.empty_state;
            EmptyStateView emptyState = ViewBindings.findChildViewById(view, id);
            if (emptyState == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout.
            return new WebviewScreenBinding((LinearLayout) view, webview, containerFrame, stateLayout, emptyState);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets this layout's root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
