/*
 * Binds a LinearLayout screen with a retry button, a RecyclerView list and a message text. bind
 * looks up the three children in that order and throws a NullPointerException naming the first id
 * it cannot find; otherwise it passes them with the root to the private constructor.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonRetry;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView textMessage;

    private RecyclerScreenBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRetry,
            @NonNull RecyclerView recyclerList, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.buttonRetry = buttonRetry;
        this.recyclerList = recyclerList;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View view) {
        int id;
        // The lookup order decides which id is reported: with both the list and the message
        // absent, the error names R.id.recyclerList.
        missingId: {
            id = R.id.buttonRetry;
            Button buttonRetry = ViewBindings.findChildViewById(view, id);
            if (buttonRetry == null) {
                break missingId;
            }

            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(view, id);
            if (textMessage == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; a root of another class fails with
            // ClassCastException even though every lookup passed.
            return new RecyclerScreenBinding((LinearLayout) view, buttonRetry, recyclerList,
                    textMessage);
        }
        // id still holds the failed lookup, and getResourceName gives its resource name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
