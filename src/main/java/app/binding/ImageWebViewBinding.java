package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for the image_web_view layout.
 * This class provides type-safe access to views within the layout.
 */
public final class ImageWebViewBinding implements ViewBinding {
    /**
     * The root view of this binding layout.
     */
    private final @NonNull
    ConstraintLayout rootView;

    /**
     * The ImageView component from the layout.
     */
    public final @NonNull
    ImageView imageView;

    /**
     * The WebView component from the layout.
     */
    public final @NonNull
    WebView webView;

    /**
     * Constructor for ImageWebViewBinding.
     *
     * @param rootView  The root view
     * @param imageView The image view from the layout
     * @param webView   The web view from the layout
     */
    private ImageWebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.webView = webView;
    }

    /**
     * Returns the root view of this binding layout.
     *
     * @return The root view
     */
    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the image_web_view layout and creates a binding instance.
     *
     * @param inflater The layout inflater
     * @return A new ImageWebViewBinding instance
     */
    public static @NonNull
    ImageWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the root element are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the image_web_view layout and optionally attaches it to the parent.
     *
     * @param inflater     The layout inflater
     * @param parent       The parent view group
     * @param attachToRoot Whether to attach the inflated view to the parent
     * @return A new ImageWebViewBinding instance
     */
    public static @NonNull
    ImageWebViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Passing false keeps inflate returning the layout root; with true it would return parent,
        // and bind would search that instead.
        View root = inflater.inflate(R.layout.image_web_view, parent, false);
        // attachToRoot true with a null parent throws NullPointerException from addView.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view to this ViewBinding.
     *
     * @param rootView The root view to bind to
     * @return A new ImageWebViewBinding instance
     * @throws NullPointerException if any required view is missing
     */
    public static @NonNull
    ImageWebViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // The image view is checked before the web view; only the first missing id is reported.
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // This WebView is found under R.id.content_web_view, not the R.id.webview used by
            // WebPageBinding and ComposeWebBinding.
            id = R.id.content_web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ImageWebViewBinding((ConstraintLayout) rootView, imageView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
