package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchBarBindingImpl extends SearchBarBinding {
  /**
   * Maps three view ids to slots 1–3 of the bindings array. The constructor reads slot 1 as
   * Toolbar, slot 2 as SearchView and slot 3 as ProgressBar. Slot 0, which has no entry here, is
   * read as the LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts nonzero, so hasPendingBindings() reports true before executeBindings() first clears it.
   */
  private long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363228, 1);
    sViewsWithIds.put(2131362686, 2);
    sViewsWithIds.put(2131363230, 3);
  }

  public SearchBarBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SearchBarBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, 0, (SearchView) bindings[2], (Toolbar) bindings[1], (LinearLayout) bindings[0], (ProgressBar) bindings[3]
        );
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Clears every flag under the instance lock. hasPendingBindings() reads the flags under the same lock.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  /**
   * Sets the flags to 1 under the lock, then calls requestRebind() after the lock is released.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /** The layout declares no variables, so every variable id is accepted and ignored. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /** No observable fields are registered. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
