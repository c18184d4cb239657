package de.belvevel;

import app.binding.SearchBarBindingImpl;
import app.binding.SearchToolbarBindingImpl;
import app.binding.ToolbarBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the three toolbar layouts to their binding classes; any other layout id yields null here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTTOOLBAR = 1;

  private static final int LAYOUT_LAYOUTTOOLBARSEARCHHOME = 2;

  private static final int LAYOUT_LAYOUTTOOLBARTEXT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_search_home, LAYOUT_LAYOUTTOOLBARSEARCHHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_text, LAYOUT_LAYOUTTOOLBARTEXT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts unknown here are looked up in the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key, so the > 0 test rejects foreign layout ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout and variant; without it no binding can be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTOOLBAR: {
          // Binding class names differ from layout names: layout_toolbar builds
          // SearchBarBindingImpl. The tag must match exactly.
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARSEARCHHOME: {
          if ("layout/layout_toolbar_search_home_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_search_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARTEXT: {
          if ("layout/layout_toolbar_text_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_text is invalid. Received: " + tag);
        }
      }
    }
    // Returning null lets the dependency mappers handle the layout.
    return null;
  }
}
