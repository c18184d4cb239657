/*
 * Binds a LinearLayout holding fourteen TextViews numbered one to fourteen. bind looks each one up
 * by id in numeric order and throws a NullPointerException naming the first missing id; otherwise
 * it passes all fourteen with the root to the private constructor. Two getters return the third
 * and fourth texts under the consent screen's names, so screen code can use either name for the
 * same views. The two inflate overloads build the layout and pass its root to bind.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final TextView textLine1;

    @NonNull
    public final TextView textLine2;

    @NonNull
    public final TextView textLine3;

    @NonNull
    public final TextView textLine4;

    @NonNull
    public final TextView textLine5;

    @NonNull
    public final TextView textLine6;

    @NonNull
    public final TextView textLine7;

    @NonNull
    public final TextView textLine8;

    @NonNull
    public final TextView textLine9;

    @NonNull
    public final TextView textLine10;

    @NonNull
    public final TextView textLine11;

    @NonNull
    public final TextView textLine12;

    @NonNull
    public final TextView textLine13;

    @NonNull
    public final TextView textLine14;

    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every parameter is a TextView, so only its position ties it to a field; bind passes them in
     * numeric order.
     */
    private TextGridBinding(@NonNull LinearLayout rootView, @NonNull TextView textLine1,
            @NonNull TextView textLine2, @NonNull TextView textLine3, @NonNull TextView textLine4,
            @NonNull TextView textLine5, @NonNull TextView textLine6, @NonNull TextView textLine7,
            @NonNull TextView textLine8, @NonNull TextView textLine9,
            @NonNull TextView textLine10, @NonNull TextView textLine11,
            @NonNull TextView textLine12, @NonNull TextView textLine13,
            @NonNull TextView textLine14) {
        this.rootView = rootView;
        this.textLine1 = textLine1;
        this.textLine2 = textLine2;
        this.textLine3 = textLine3;
        this.textLine4 = textLine4;
        this.textLine5 = textLine5;
        this.textLine6 = textLine6;
        this.textLine7 = textLine7;
        this.textLine8 = textLine8;
        this.textLine9 = textLine9;
        this.textLine10 = textLine10;
        this.textLine11 = textLine11;
        this.textLine12 = textLine12;
        this.textLine13 = textLine13;
        this.textLine14 = textLine14;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The consent settings screen's two texts shown only without performance consent, the lead-in
     * and the text itself; the layout keeps them right below the privacy settings row (textLine2).
     */
    @NonNull
    public TextView getTvConsentTextAdditionalPrefix() {
        // Returns the same object as the public field textLine3, so a change made through either
        // name affects one view.
        return textLine3;
    }

    @NonNull
    public TextView getTvConsentTextAdditional() {
        // The same object as textLine4; nothing here checks consent, so callers decide when to
        // show it.
        return textLine4;
    }

    @NonNull
    public static TextGridBinding bind(@NonNull View view) {
        // After a break, id holds the failed lookup; with textLine5 and textLine9 both missing,
        // the chain stops at textLine5 and the message names that resource.
        int id;
        missingId: {
            id = R.id.textLine1;
            TextView textLine1 = ViewBindings.findChildViewById(view, id);
            if (textLine1 == null) {
                break missingId;
            }

            id = R.id.textLine2;
            TextView textLine2 = ViewBindings.findChildViewById(view, id);
            if (textLine2 == null) {
                break missingId;
            }

            id = R.id.textLine3;
            TextView textLine3 = ViewBindings.findChildViewById(view, id);
            if (textLine3 == null) {
                break missingId;
            }

            id = R.id.textLine4;
            TextView textLine4 = ViewBindings.findChildViewById(view, id);
            if (textLine4 == null) {
                break missingId;
            }

            id = R.id.textLine5;
            TextView textLine5 = ViewBindings.findChildViewById(view, id);
            if (textLine5 == null) {
                break missingId;
            }

            id = R.id.textLine6;
            TextView textLine6 = ViewBindings.findChildViewById(view, id);
            if (textLine6 == null) {
                break missingId;
            }

            id = R.id.textLine7;
            TextView textLine7 = ViewBindings.findChildViewById(view, id);
            if (textLine7 == null) {
                break missingId;
            }

            id = R.id.textLine8;
            TextView textLine8 = ViewBindings.findChildViewById(view, id);
            if (textLine8 == null) {
                break missingId;
            }

            id = R.id.textLine9;
            TextView textLine9 = ViewBindings.findChildViewById(view, id);
            if (textLine9 == null) {
                break missingId;
            }

            id = R.id.textLine10;
            TextView textLine10 = ViewBindings.findChildViewById(view, id);
            if (textLine10 == null) {
                break missingId;
            }

            id = R.id.textLine11;
            TextView textLine11 = ViewBindings.findChildViewById(view, id);
            if (textLine11 == null) {
                break missingId;
            }

            id = R.id.textLine12;
            TextView textLine12 = ViewBindings.findChildViewById(view, id);
            if (textLine12 == null) {
                break missingId;
            }

            id = R.id.textLine13;
            TextView textLine13 = ViewBindings.findChildViewById(view, id);
            if (textLine13 == null) {
                break missingId;
            }

            id = R.id.textLine14;
            TextView textLine14 = ViewBindings.findChildViewById(view, id);
            if (textLine14 == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order; since every parameter
            // is a TextView, swapping two would compile and exchange their fields without any
            // error.
            return new TextGridBinding((LinearLayout) view, textLine1, textLine2, textLine3,
                    textLine4, textLine5, textLine6, textLine7, textLine8, textLine9, textLine10,
                    textLine11, textLine12, textLine13, textLine14);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root gets no layout params from a parent
        // and the caller must add it to the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so that bind receives the layout's own root; here parent only
        // supplies layout params.
        View root = inflater.inflate(2131558432, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
