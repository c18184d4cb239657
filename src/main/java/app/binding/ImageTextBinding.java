package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a merged layout with an image view and a text view.
 */
public final class ImageTextBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    private final @NonNull
    View rootView;

    /**
     * An image view with ID R.id.image_view
     */
    public final @NonNull
    ImageView imageView;

    /**
     * A text view with ID R.id.text_view
     */
    public final @NonNull
    TextView textView;

    /**
     * The root is kept as a plain View because the layout's children are placed directly into the
     * caller's parent.
     */
    private ImageTextBinding(
            @NonNull View rootView,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public @NonNull
    View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout into an existing parent ViewGroup and returns a binding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @param parent   The parent ViewGroup to inflate the layout into
     * @return A new ImageTextBinding instance containing references to all views
     * @throws NullPointerException if parent is null
     */
    public static @NonNull
    ImageTextBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime. This check makes a null parent fail, with message
        // "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, so the lookups below
        // must run on parent.
        inflater.inflate(R.layout.image_text, parent);
        // getRoot returns the caller's parent. Lookups search parent's children in order, so an
        // earlier child holding image_view or text_view would be bound instead.
        return bind(parent);
    }

    /**
     * Binds an existing view to this ViewBinding.
     * <p>
     * This method finds all necessary child views by their IDs and sets
     * up the binding instance to provide typed access to those views.
     *
     * @param rootView The root view to bind to
     * @return A fully bound ImageTextBinding instance
     * @throws NullPointerException if any required view is not found
     */
    public static @NonNull
    ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // image_view is checked before text_view; only the first missing id is reported.
        missingId:
        {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // No cast here, so any View root is accepted.
            return new ImageTextBinding(rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
