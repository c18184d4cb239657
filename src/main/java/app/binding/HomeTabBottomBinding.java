/*
 * Binds the home tab's bottom layout, whose root is a HomeTabBottomView. inflate inflates
 * R.layout.home_tab_bottom and hands the result to bind. bind finds a close FrameLayout and two
 * included card layouts below the root. Each included layout is wrapped in its own binding by
 * calling that binding's bind before the next lookup runs. All fields are final and are set once
 * in the constructor.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import de.belvevel.lib.presentation.home.tabs.nativehome.HomeTabBottomView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for home_tab_bottom, the bottom view of the home tab with its feedback and
 * refer-a-friend cards.
 */
@SuppressWarnings("unused")
public final class HomeTabBottomBinding implements ViewBinding {
    /**
     * rootView and nativeHomeBottomView refer to the same HomeTabBottomView, because bind passes
     * the cast root for both.
     */
    @NonNull
    private final HomeTabBottomView rootView;

    @NonNull
    public final FrameLayout flFeedbackClose;

    @NonNull
    public final LayoutInAppFeedbackFloatingBinding layoutInAppFeedback;

    @NonNull
    public final LayoutReferFriendFloatingBinding layoutReferFriend;

    @NonNull
    public final HomeTabBottomView nativeHomeBottomView;

    private HomeTabBottomBinding(@NonNull HomeTabBottomView rootView, @NonNull FrameLayout flFeedbackClose, @NonNull LayoutInAppFeedbackFloatingBinding layoutInAppFeedback, @NonNull LayoutReferFriendFloatingBinding layoutReferFriend, @NonNull HomeTabBottomView nativeHomeBottomView) {
        this.rootView = rootView;
        this.flFeedbackClose = flFeedbackClose;
        this.layoutInAppFeedback = layoutInAppFeedback;
        this.layoutReferFriend = layoutReferFriend;
        this.nativeHomeBottomView = nativeHomeBottomView;
    }

    @Override
    @NonNull
    public HomeTabBottomView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTabBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, which
        // is what bind must receive. Attaching is then done by hand, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.home_tab_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the close button and the two included cards below the root. The first missing id
     * is named in a NullPointerException.
     */
    @NonNull
    public static HomeTabBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_feedback_close;
            FrameLayout flFeedbackClose = ViewBindings.findChildViewById(rootView, id);
            if (flFeedbackClose == null) break missingId;

            id = R.id.layout_in_app_feedback;
            // Looked up as a plain View, because the include's typed children are resolved by the
            // nested binding.
            View layoutInAppFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layoutInAppFeedback == null) break missingId;
            // If the nested bind throws, that exception leaves this method unchanged, before
            // layout_refer_friend is looked up.
            LayoutInAppFeedbackFloatingBinding binding_layoutInAppFeedback = LayoutInAppFeedbackFloatingBinding.bind(layoutInAppFeedback);

            id = R.id.layout_refer_friend;
            View layoutReferFriend = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferFriend == null) break missingId;
            LayoutReferFriendFloatingBinding binding_layoutReferFriend = LayoutReferFriendFloatingBinding.bind(layoutReferFriend);

            // The cast comes after all lookups, so a root of another type is reported only once
            // the three children are found, and then as a ClassCastException.
            HomeTabBottomView nativeHomeBottomView = (HomeTabBottomView) rootView;

            return new HomeTabBottomBinding(nativeHomeBottomView, flFeedbackClose, binding_layoutInAppFeedback, binding_layoutReferFriend, nativeHomeBottomView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
