/*
 * Binds a LinearLayout header with an icon, two texts, a divider, a count, a button and two
 * included sections, each section wrapped in its own binding. bind looks up nine views in a fixed
 * order, passing the two include roots to their bindings' bind, then stores everything through the
 * private constructor. Its header, divider and icon ids match those used by FilterListBinding. The
 * first missing view ends bind with an exception naming its resource. No inflate is offered, so
 * callers pass a built view, as SearchFilterBinding does.
 */
package app.binding;

import de.belvevel.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Search filter header layout binding.
 */
public final class SearchFilterHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Binding for an included section, made by TextViewBinding.bind from the view found by id.
     */
    @NonNull
    public final TextViewBinding sectionBinding;

    /**
     * Binding, not a view: wraps the included selected-item subtree through
     * SelectedItemBinding.bind.
     */
    @NonNull
    public final SelectedItemBinding selectedItem;

    @NonNull
    public final TextView selectedCount;

    @NonNull
    public final Button categoryButton;

    private SearchFilterHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull View dividerView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextViewBinding sectionBinding, @NonNull SelectedItemBinding selectedItem, @NonNull TextView selectedCount, @NonNull Button categoryButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.sectionBinding = sectionBinding;
        this.selectedItem = selectedItem;
        this.selectedCount = selectedCount;
        this.categoryButton = categoryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFilterHeaderBinding bind(@NonNull View rootView) {

        int id;
        // Every failed lookup jumps past the return to the throw; id was set just before each
        // lookup, so it names the missing view.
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

            id = 2131363295;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363296;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131363574;
            View sectionView = ViewBindings.findChildViewById(rootView, id);
            if (sectionView == null) {
                break missingId;
            }
            // The found view goes straight to the nested bind before the next lookup runs.
            TextViewBinding sectionBinding = TextViewBinding.bind(sectionView);

            // From here on the ids are read from R.id fields instead of number literals; the flow
            // is unchanged.
            id = R.id.selected_item;
            View selectedItem = ViewBindings.findChildViewById(rootView, id);
            if (selectedItem == null) {
                break missingId;
            }
            // The binding, not the found View, is what the constructor receives.
            SelectedItemBinding binding_selectedItem = SelectedItemBinding.bind(selectedItem);

            id = R.id.selected_count;
            TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
            if (selectedCount == null) {
                break missingId;
            }

            id = R.id.category_button;
            Button categoryButton = ViewBindings.findChildViewById(rootView, id);
            if (categoryButton == null) {
                break missingId;
            }

            return new SearchFilterHeaderBinding((LinearLayout) rootView, headerLayout, dividerView, iconImage, titleText, valueText, sectionBinding, binding_selectedItem, selectedCount, categoryButton);
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
