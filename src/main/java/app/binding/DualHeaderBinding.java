/*
 * Binds a LinearLayout that holds two included layouts, a header and a card, each wrapped in its
 * own binding class by bind. bind finds each include root by id, builds the nested binding, and
 * throws a NullPointerException naming the first id it cannot find; inflate builds the layout and
 * passes its root to bind.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualHeaderBinding implements ViewBinding {
    @NonNull
    public final IxnobexHeaderBinding headerInclude;

    @NonNull
    public final IxnobexCardBinding footerInclude;

    @NonNull
    private final LinearLayout rootView;

    private DualHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull IxnobexHeaderBinding headerInclude,
            @NonNull IxnobexCardBinding footerInclude) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualHeaderBinding bind(@NonNull View view) {
        // Holds the id being searched. After a break it is the missing one; for example, if only
        // the footer include is absent it is R.id.footerInclude, and the header binding built
        // earlier is dropped.
        int id;
        missingId: {
            id = R.id.headerInclude;
            IxnobexHeaderBinding headerInclude;
            // The included layout's root is found by the include ID, then handed to
            // IxnobexHeaderBinding.bind to resolve the views inside it.
            View headerIncludeView = ViewBindings.findChildViewById(view, id);
            if (headerIncludeView != null) {
                headerInclude = IxnobexHeaderBinding.bind(headerIncludeView);
            } else {
                break missingId;
            }

            id = R.id.footerInclude;
            IxnobexCardBinding footerInclude;
            // The footer include is bound with IxnobexCardBinding, a different type from the
            // header, and only its root's presence is checked here.
            View footerIncludeView = ViewBindings.findChildViewById(view, id);
            if (footerIncludeView != null) {
                footerInclude = IxnobexCardBinding.bind(footerIncludeView);
            } else {
                break missingId;
            }

            // The root cast needs the layout's root to be a LinearLayout, or it fails with
            // ClassCastException after both includes were bound.
            return new DualHeaderBinding((LinearLayout) view, headerInclude, footerInclude);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DualHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets this layout's root; attaching afterwards needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558743, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
