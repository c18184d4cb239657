/*
 * Gives typed access to three RecyclerViews and three text views inside a SearchAutoSuggestView
 * root. bind resolves them by id in a fixed order, the lists first, and builds the binding only if
 * none is missing. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing id. getRoot returns the root with its own type, so callers need no
 * cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.search.autosuggest.SearchAutoSuggestView;

public final class SearchAutoSuggestBinding implements ViewBinding {
  @NonNull
  private final SearchAutoSuggestView rootView;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RecyclerView popularList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emptyText;

  /**
   * Parameter order matches both lookup order and field order, lists first, then text views.
   * Swapping two arguments of the same type would still compile.
   */
  private SearchAutoSuggestBinding(@NonNull SearchAutoSuggestView rootView,
      @NonNull RecyclerView suggestionList, @NonNull RecyclerView recentList,
      @NonNull RecyclerView popularList, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.suggestionList = suggestionList;
    this.recentList = recentList;
    this.popularList = popularList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public SearchAutoSuggestView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAutoSuggestBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the rest of the lookups. With suggestionList and recentList present but
    // popularList absent, id is 2131362988 when the throw runs.
    missingId: {
      id = 2131362986;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = 2131362987;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = 2131362988;
      RecyclerView popularList = ViewBindings.findChildViewById(rootView, id);
      if (popularList == null) {
        break missingId;
      }

      id = 2131363272;
      // The three text views are checked only after all three lists, so a layout missing both a
      // list and a text view reports the list.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363273;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363274;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast to SearchAutoSuggestView runs after all six lookups; a root of another class
      // throws ClassCastException only then.
      return new SearchAutoSuggestBinding((SearchAutoSuggestView) rootView, suggestionList,
          recentList, popularList, titleText, subtitleText, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
