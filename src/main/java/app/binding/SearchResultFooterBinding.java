/*
 * bind resolves the footer's four children by id in order: container, title, subtitle, then the
 * call-to-action button. It builds an immutable binding holding them with the root. The first
 * child not found ends the lookup, and the method throws a NullPointerException carrying that id's
 * resource name. The root must itself be a LinearLayout, since it is cast only after every child
 * is found. There is no inflate, so the view tree comes from elsewhere.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the search result footer (search_result_footer): the searching/error message with its
 * retry button.
 */
public final class SearchResultFooterBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    /**
     * Found among the descendants of the root, so it is a different view from rootView.
     */
    public final @NonNull
    LinearLayout container;

    public final @NonNull
    TextView titleText;

    public final @NonNull
    TextView subtitleText;

    public final @NonNull
    Button ctaButton;

    private SearchResultFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button ctaButton) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ctaButton = ctaButton;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull SearchResultFooterBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup the break leaves id set to that view's id; for example, a missing
        // subtitle yields the resource name of search_result_footer_subtitle_text in the message.
        missingId:
        {
            id = R.id.search_result_footer_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.search_result_footer_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.search_result_footer_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.search_result_footer_cta_button;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            return new SearchResultFooterBinding((LinearLayout) rootView, container, titleText, subtitleText, ctaButton);
        }
        // Reached only through a break, since a run where every lookup succeeds returns from
        // inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
