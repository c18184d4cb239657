/*
 * Declares a data-binding holder for a layout with a search view, toolbar, content layout and
 * progress bar. SearchBarBindingImpl extends it and supplies the views from its mapped bindings
 * array: index 0 as contentLayout, 1 as toolbar, 2 as searchView and 3 as progressBar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
  public final SearchView searchView;

  public final Toolbar toolbar;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView searchView, Toolbar toolbar, LinearLayout contentLayout, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  /**
   * Delegates to the two-argument overload with the default component.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static SearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id, which resolves the generated
    // binding for that layout, and casts the result to this class.
    return (SearchBarBinding) ViewDataBinding.bind(component, view, 2131558658);
  }
}
