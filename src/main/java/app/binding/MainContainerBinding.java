/*
 * Wraps a FrameLayout screen shell with a content area, a fragment host, a bottom bar, a toolbar
 * and two text views. The inflate overloads create the view tree and pass its root to bind, which
 * finds the six children by id in a fixed order and hands them to the private constructor. Once an
 * instance exists, every field points at a found view. A missing child makes bind throw naming its
 * resource, and a root that is not a FrameLayout makes the cast fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Main container view binding.
 */
public final class MainContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private MainContainerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout bottomLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout's own root because attachToRoot is false; had it been true,
        // bind would get parent instead.
        View root = inflater.inflate(2131558445, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContainerBinding bind(@NonNull View rootView) {

        int id;
        // Shared exit for all six failed lookups; id holds whichever was assigned last before the
        // break.
        missingId:
        {
            id = 2131362641;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362761;
            // findChildViewById casts to the target type at this assignment, so a view of the
            // wrong class under this id throws ClassCastException here rather than yielding null.
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131362791;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362937;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363591;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363592;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new MainContainerBinding((FrameLayout) rootView, contentLayout, fragmentContainer, bottomLayout, toolbar, titleText, subtitleText);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
