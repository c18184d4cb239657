/*
 * Binds the in-app feedback screen, whose root is an InAppFeedbackView. bind searches below the
 * root for a send button, a message input, a container, a list, a spinner and seven labels, in
 * that order, then casts the root and builds the binding. The first id not found ends the search
 * with a NullPointerException naming it. The root cast runs only after all twelve lookups succeed.
 * The binding holds no state beyond the views it receives, and every field is final and non-null.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for in-app feedback view.
 */
@SuppressWarnings("unused")
public final class InAppFeedbackBinding implements ViewBinding {
    @NonNull
    private final InAppFeedbackView rootView;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final EditText messageInput;

    /**
     * Looked up by R.id.feedbackContainer, not by an id named container, so a layout edit must
     * keep that id.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * Only the RecyclerView widget is bound. This binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView seventhLabel;

    private InAppFeedbackBinding(@NonNull InAppFeedbackView rootView, @NonNull Button sendButton, @NonNull EditText messageInput, @NonNull RelativeLayout container, @NonNull RecyclerView list, @NonNull Spinner spinner, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.container = container;
        this.list = list;
        this.spinner = spinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
    }

    @Override
    @NonNull
    public InAppFeedbackView getRoot() {
        return rootView;
    }

    @NonNull
    public static InAppFeedbackBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, and break missingId jumps past the block with id
        // still holding the failed lookup's id. For example, if the spinner is the first view not
        // found, id is R.id.spinner, even though the four views before it were found.
        int id;
        missingId:
        {
            id = R.id.sendButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) break missingId;

            id = R.id.messageInput;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) break missingId;

            id = R.id.feedbackContainer;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) break missingId;

            id = R.id.feedbackFirstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) break missingId;

            id = R.id.feedbackSecondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) break missingId;

            id = R.id.feedbackThirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) break missingId;

            id = R.id.feedbackFourthLabel;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) break missingId;

            id = R.id.feedbackFifthLabel;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) break missingId;

            id = R.id.feedbackSixthLabel;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) break missingId;

            id = R.id.feedbackSeventhLabel;
            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) break missingId;

            // The cast to InAppFeedbackView throws ClassCastException if the layout root is
            // another type. The arguments must follow the constructor's order, where seven
            // TextViews in a row would accept a swap without any error.
            return new InAppFeedbackBinding((InAppFeedbackView) rootView, sendButton, messageInput, container, list, spinner, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
