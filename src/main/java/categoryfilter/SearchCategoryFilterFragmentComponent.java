package categoryfilter;

import de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterFragment;

/**
 * Contract for filling a SearchCategoryFilterFragment's injected fields.
 */
public interface SearchCategoryFilterFragmentComponent {
    void injectSearchCategoryFilterFragment(SearchCategoryFilterFragment fragment);
}
