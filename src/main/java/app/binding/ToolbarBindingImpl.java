package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the text toolbar layout (layout_toolbar_text): the layout has no views with ids and declares no
 * variables, so only the root is bound.
 */
public class ToolbarBindingImpl extends ViewDataBinding {
  /**
   * Starts nonzero, so hasPendingBindings() reports true before executeBindings() first clears it.
   */
  private long dirtyFlags = -1L;

  public ToolbarBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ToolbarBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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

  @Override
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
