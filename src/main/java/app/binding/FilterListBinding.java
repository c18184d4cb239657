/*
 * Inflates or wraps a layout whose root is a LinearLayout and holds its header, divider, icon,
 * list and two text views as fields. inflate builds the view tree and passes its root to bind.
 * bind finds the six children by id in a set order, and the private constructor only stores them,
 * so every field is non-null once an instance exists. A child missing from the tree stops bind
 * with an exception that names that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * List filter view binding.
 */
public final class FilterListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private FilterListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull View dividerView, @NonNull ImageView iconImage, @NonNull RecyclerView itemRecycler, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.itemRecycler = itemRecycler;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parent is marked non-null and there is no overload without it. The inflater uses it for the
     * root's layout params even when attachToParent is false.
     */
    @NonNull
    public static FilterListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent, which bind needs; attaching is then done by hand.
        View root = inflater.inflate(2131558768, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterListBinding bind(@NonNull View rootView) {

        int id;
        // On any null lookup, control breaks to the code after this block with id still holding
        // the failing id. For example, if the list view is absent, the first three lookups succeed
        // and the exception names the fourth id's resource.
        missingId:
        {
            id = 2131362227;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362279;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131362539;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362998;
            RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemRecycler == null) {
                break missingId;
            }

            id = 2131363325;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363326;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new FilterListBinding((LinearLayout) rootView, headerLayout, dividerView, iconImage, itemRecycler, titleText, valueText);
        }

        // Turns the failing id into its resource name so the message says which layout child is
        // absent.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
