/*
 * Wraps an already inflated layout so callers get its toolbar as a typed field. bind does the
 * single lookup and either builds the instance or throws a NullPointerException naming the missing
 * ID.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a RelativeLayout root that must contain an androidx Toolbar under R.id.base_webview_toolbar; there is
 * no inflate method.
 */
public final class ToolbarBinding2 implements ViewBinding {

    private final @NonNull
    RelativeLayout rootView;

    public final @NonNull
    Toolbar baseWebviewToolbar;

    private ToolbarBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull Toolbar baseWebviewToolbar
    ) {
        this.rootView = rootView;
        this.baseWebviewToolbar = baseWebviewToolbar;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    ToolbarBinding2 bind(@NonNull View rootView) {
        // Only one view is checked, so a break always leaves id at R.id.base_webview_toolbar.
        int id;
        missingId:
        {
            id = R.id.base_webview_toolbar;
            Toolbar baseWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (baseWebviewToolbar == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout fails this cast with
            // ClassCastException.
            return new ToolbarBinding2((RelativeLayout) rootView, baseWebviewToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
