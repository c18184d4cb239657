/*
 * Resolves data-binding classes for three layouts. A static table turns a layout resource id into
 * a small private code, getDataBinder checks the root view's tag against the tag string expected
 * for that code and builds the matching binding, and a reverse table maps those tag strings back
 * to resource ids. The two tables must list the same three layouts and tags, or inflation and tag
 * lookup will disagree.
 */
package de.belvevel;

import app.binding.SearchBarBindingImpl;
import app.binding.SearchToolbarBindingImpl;
import app.binding.ToolbarBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the search bar and the two toolbar layouts to their binding classes; any other layout id yields null here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, which getDataBinder
   * reads as unmapped.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 1;

  private static final int LAYOUT_LAYOUTTOOLBARSEARCHHOME = 2;

  private static final int LAYOUT_LAYOUTTOOLBARTEXT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar, LAYOUT_LAYOUTTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_search_home, LAYOUT_LAYOUTTOOLBARSEARCHHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_text, LAYOUT_LAYOUTTOOLBARTEXT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chains to the base adapters mapper so that its ids resolve as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unmapped layout ids give 0 here and end at the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding needs the tag written into the inflated root; a view without a tag has no layout
      // to check against.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, because codes only come from the static table, which holds 1
      // to 3.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTOOLBAR: {
          // Binding class names differ from layout names: search_bar builds
          // SearchBarBindingImpl. The tag must match exactly.
          if ("layout/search_bar_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + tag);
        }
        // Same check here: a tag from another layout, such as "layout/layout_toolbar_text_0",
        // throws rather than building the wrong binding.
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
    return null;
  }

  /** No mapped layout merges several roots. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /** Reverse of the tag lookup: "layout/search_bar_0" gives R.layout.search_bar; an unknown tag gives 0. */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /** The only BR id is 0, the "_all" id; the layouts declare no variables. */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings tested in getDataBinder exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/search_bar_0", R.layout.search_bar);
      sKeys.put("layout/layout_toolbar_search_home_0", R.layout.layout_toolbar_search_home);
      sKeys.put("layout/layout_toolbar_text_0", R.layout.layout_toolbar_text);
    }
  }
}
