/*
 * Binds a RelativeLayout-rooted layout holding three TextViews found by the threeLabel ids. bind
 * looks them up below the root in order, then casts the root and builds the binding. The first id
 * not found throws a NullPointerException with its resource name.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 3 TextViews as labels
 */
@SuppressWarnings("unused")
public final class ThreeLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    private ThreeLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeLabelBinding bind(@NonNull View rootView) {
        // For example, if threeLabelSecond is absent, the first label found is discarded, id is
        // left at R.id.threeLabelSecond, and that name goes into the message.
        int id;
        missingId:
        {
            id = R.id.threeLabelFirst;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) break missingId;

            id = R.id.threeLabelSecond;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) break missingId;

            id = R.id.threeLabelThird;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) break missingId;

            // The cast runs only after the three lookups, so a root that is not a RelativeLayout,
            // with all labels present, fails with ClassCastException.
            return new ThreeLabelBinding((RelativeLayout) rootView, firstLabel, secondLabel, thirdLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
