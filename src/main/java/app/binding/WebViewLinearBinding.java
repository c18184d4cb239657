/*
 * Gives typed access to a LinearLayout layout holding one WebView, which is inflated from
 * R.layout.web_view_linear and then passed to bind.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewLinearBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    public final @NonNull
    WebView webView;

    private WebViewLinearBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewLinearBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the step below, so the view is added to parent only once, and only
        // when the caller asks.
        View root = inflater.inflate(R.layout.web_view_linear, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewLinearBinding bind(@NonNull View rootView) {
        // This layout uses R.id.webView, with a capital V, unlike the R.id.webview looked up by
        // other bindings. With a single view there is no labeled block, and the check throws
        // directly.
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new WebViewLinearBinding((LinearLayout) rootView, webView);
    }
}
