package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import de.belvevel.lib.presentation.home.tabs.nativehome.HomeTabBottomView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the bottom view of the home tab.
 */
@SuppressWarnings("unused")
public final class HomeTabBottomBinding implements ViewBinding {
    /**
     * rootView and tabBottomView refer to the same HomeTabBottomView, because bind passes the cast
     * root for both.
     */
    @NonNull
    private final HomeTabBottomView rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final HomeTabBottomView tabBottomView;

    @NonNull
    public final IncludedItemBinding firstIncludedBinding;

    @NonNull
    public final IncludedSectionBinding secondIncludedBinding;

    @NonNull
    public final RelativeLayout bottomLayout;

    private HomeTabBottomBinding(@NonNull HomeTabBottomView rootView, @NonNull FrameLayout container, @NonNull HomeTabBottomView tabBottomView, @NonNull IncludedItemBinding firstIncludedBinding, @NonNull IncludedSectionBinding secondIncludedBinding, @NonNull RelativeLayout bottomLayout) {
        this.rootView = rootView;
        this.container = container;
        this.tabBottomView = tabBottomView;
        this.firstIncludedBinding = firstIncludedBinding;
        this.secondIncludedBinding = secondIncludedBinding;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public HomeTabBottomView getRoot() {
        return rootView;
    }

    /**
     * Resolves the container, two included layouts and bottomLayout below the root. The first
     * missing id is named in a NullPointerException.
     */
    @NonNull
    public static HomeTabBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            // The root is cast after the container check, so a missing container is reported
            // before a wrong root type throws ClassCastException.
            HomeTabBottomView tabBottomView = (HomeTabBottomView) rootView;

            id = R.id.firstIncludedBinding;
            // Only the presence of the included layout's root is checked here. Its inner views are
            // resolved by IncludedItemBinding.bind.
            View firstIncludedBinding = ViewBindings.findChildViewById(rootView, id);
            if (firstIncludedBinding == null) break missingId;
            IncludedItemBinding firstIncludedBindingBinding = IncludedItemBinding.bind(firstIncludedBinding);

            id = R.id.secondIncludedBinding;
            View secondIncludedBinding = ViewBindings.findChildViewById(rootView, id);
            if (secondIncludedBinding == null) break missingId;
            // Same pattern as the first include, but bound through IncludedSectionBinding.
            IncludedSectionBinding secondIncludedBindingBinding = IncludedSectionBinding.bind(secondIncludedBinding);

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) break missingId;

            return new HomeTabBottomBinding(tabBottomView, container, tabBottomView, firstIncludedBindingBinding, secondIncludedBindingBinding, bottomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
