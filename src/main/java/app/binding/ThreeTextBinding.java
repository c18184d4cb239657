/*
 * Binds a RelativeLayout-rooted layout with three TextViews under the threeText ids. It has the
 * same shape as the three-label binding but expects different ids, so one layout satisfies both
 * only if it carries both sets. bind looks the texts up in order and throws a NullPointerException
 * naming the first absent id.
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
 * ViewBinding for a layout with 3 TextViews
 */
@SuppressWarnings("unused")
public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ThreeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // For example, with threeTextThird absent, the first two texts are found and dropped, and
        // the break leaves id at R.id.threeTextThird for the message.
        int id;
        missingId:
        {
            id = R.id.threeTextFirst;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) break missingId;

            id = R.id.threeTextSecond;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) break missingId;

            id = R.id.threeTextThird;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) break missingId;

            // The root cast comes last, so a root that is not a RelativeLayout throws
            // ClassCastException only when all three texts exist.
            return new ThreeTextBinding((RelativeLayout) rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
