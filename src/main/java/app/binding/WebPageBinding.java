/*
 * Gives typed access to the web_page layout: a ConstraintLayout with a ZappWebview, several
 * included sections, six image-pair items, a ProgressBar and a message TextView. Both inflate
 * overloads inflate R.layout.web_page and end in bind. bind resolves twelve IDs in a fixed order
 * and binds each included section as soon as its view is found. The first absent ID stops bind
 * with a NullPointerException naming it, so an instance exists only when every lookup has
 * succeeded.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.web.ZappWebview;

public final class WebPageBinding implements ViewBinding {

    private final @NonNull
    ConstraintLayout rootView;

    public final @NonNull
    ZappWebview webView;

    /**
     * Binding for the included view R.id.content_section, built inside bind.
     */
    public final @NonNull
    ConstraintCardBinding contentSection;

    /**
     * Kept as a plain View; unlike the other included sections, it is not wrapped in a binding.
     */
    public final @NonNull
    View headerView;

    public final ImagePairBinding item1;

    public final ImagePairBinding item2;

    public final ImagePairBinding item3;

    public final ImagePairBinding item4;

    public final ImagePairBinding item5;

    public final ImagePairBinding item6;

    public final @NonNull
    ProgressBar progressBar;

    /**
     * Binding for R.id.footerView, so the field name and the ID differ.
     */
    public final @NonNull
    SearchBarBinding footerSection;

    public final @NonNull
    TextView messageText;

    private WebPageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ZappWebview webView,
            @NonNull ConstraintCardBinding contentSection,
            @NonNull View headerView,
            ImagePairBinding item1,
            ImagePairBinding item2,
            ImagePairBinding item3,
            ImagePairBinding item4,
            ImagePairBinding item5,
            ImagePairBinding item6,
            @NonNull ProgressBar progressBar,
            @NonNull SearchBarBinding footerSection,
            @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.webView = webView;
        this.contentSection = contentSection;
        this.headerView = headerView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.progressBar = progressBar;
        this.footerSection = footerSection;
        this.messageText = messageText;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    /** The web view the settings screen loads the logout page in, out of sight. */
    public @NonNull
    ZappWebview getHiddenWebLogoutWebView() {
        // Returns the same object as the webView field, so both references reach one view.
        return webView;
    }

    public static @NonNull
    WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    WebPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is passed as false so the inflater never adds the view itself; the addView
        // below is the only attachment.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    WebPageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        missingId:
        {
            id = R.id.webview;
            ZappWebview webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.content_section;
            View contentSection = ViewBindings.findChildViewById(rootView, id);
            if (contentSection == null) {
                break missingId;
            }
            // This nested bind runs at once, so it has run even if a later ID such as message_text
            // is missing.
            ConstraintCardBinding contentSectionBinding = ConstraintCardBinding.bind(contentSection);

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The six item lookups follow the same pattern in order, item1 through item6. The
            // first missing one is reported, and the lookups after it are never made.
            id = R.id.item1;
            View item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }
            ImagePairBinding item1Binding = ImagePairBinding.bind(item1);

            id = R.id.item2;
            View item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }
            ImagePairBinding item2Binding = ImagePairBinding.bind(item2);

            id = R.id.item3;
            View item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }
            ImagePairBinding item3Binding = ImagePairBinding.bind(item3);

            id = R.id.item4;
            View item4 = ViewBindings.findChildViewById(rootView, id);
            if (item4 == null) {
                break missingId;
            }
            ImagePairBinding item4Binding = ImagePairBinding.bind(item4);

            id = R.id.item5;
            View item5 = ViewBindings.findChildViewById(rootView, id);
            if (item5 == null) {
                break missingId;
            }
            ImagePairBinding item5Binding = ImagePairBinding.bind(item5);

            id = R.id.item6;
            View item6 = ViewBindings.findChildViewById(rootView, id);
            if (item6 == null) {
                break missingId;
            }
            ImagePairBinding item6Binding = ImagePairBinding.bind(item6);

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            SearchBarBinding footerSection = SearchBarBinding.bind(footerView);

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails with ClassCastException
            // after every lookup has succeeded.
            return new WebPageBinding(
                    (ConstraintLayout) rootView,
                    webView,
                    contentSectionBinding,
                    headerView,
                    item1Binding,
                    item2Binding,
                    item3Binding,
                    item4Binding,
                    item5Binding,
                    item6Binding,
                    progressBar,
                    footerSection,
                    messageText
            );
        }
        // id keeps the last ID assigned before the break. For example, if item1 to item5 resolve
        // and item6 is missing, the message names item6.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
