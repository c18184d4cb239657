/*
 * Binds the settings layout, whose root is a NestedScrollView. inflate inflates R.layout.settings
 * unattached, optionally adds it to the parent, and calls bind. bind looks up two buttons, four
 * switch and icon pairs and two labels below the root, in a fixed order. It casts the root only
 * after all twelve are found. The first id not found ends the search with a NullPointerException
 * naming it, and no binding is created.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for a scrollable layout with switches, icons and buttons.
 */
@SuppressWarnings("unused")
public final class SettingsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final SwitchCompat thirdSwitch;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final SwitchCompat fourthSwitch;

    @NonNull
    public final ImageView fourthIcon;

    /**
     * Switches and icons come in pairs (firstSwitch then firstIcon, and so on), with the two
     * labels between the second and third pairs. bind looks them up and passes them in this same
     * order.
     */
    private SettingsBinding(@NonNull NestedScrollView rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull SwitchCompat firstSwitch, @NonNull ImageView firstIcon, @NonNull SwitchCompat secondSwitch, @NonNull ImageView secondIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull SwitchCompat thirdSwitch, @NonNull ImageView thirdIcon, @NonNull SwitchCompat fourthSwitch, @NonNull ImageView fourthIcon) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstSwitch = firstSwitch;
        this.firstIcon = firstIcon;
        this.secondSwitch = secondSwitch;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdSwitch = thirdSwitch;
        this.thirdIcon = thirdIcon;
        this.fourthSwitch = fourthSwitch;
        this.fourthIcon = fourthIcon;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind needs to cast
        // to NestedScrollView. attachToParent true then requires a non-null parent for addView.
        View view = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // These ids are unprefixed (R.id.firstButton, R.id.firstLabel and so on), unlike the
        // prefixed ids in the form and feedback bindings. If the settings layout repeats one of
        // them, the lookup returns whichever match it finds first.
        int id;
        missingId:
        {
            // The lookup order decides which id is reported. For example, if firstSwitch is not
            // found, the two buttons already found are discarded and the message names
            // R.id.firstSwitch.
            id = R.id.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) break missingId;

            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) break missingId;

            id = R.id.firstSwitch;
            SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) break missingId;

            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) break missingId;

            id = R.id.secondSwitch;
            SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) break missingId;

            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) break missingId;

            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) break missingId;

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) break missingId;

            id = R.id.thirdSwitch;
            SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitch == null) break missingId;

            id = R.id.thirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) break missingId;

            id = R.id.fourthSwitch;
            SwitchCompat fourthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fourthSwitch == null) break missingId;

            id = R.id.fourthIcon;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) break missingId;

            // Four SwitchCompat and four ImageView arguments alternate here. Swapping two of the
            // same type would compile and bind the wrong view.
            return new SettingsBinding((NestedScrollView) rootView, firstButton, secondButton, firstSwitch, firstIcon, secondSwitch, secondIcon, firstLabel, secondLabel, thirdSwitch, thirdIcon, fourthSwitch, fourthIcon);
        }
        // getResourceName turns the failed int id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
