package search.categoryfilter;

import de.belvevel.lib.presentation.search.categoryfilter.SearchCategoryFilterActivity;

/**
 * Contract for filling a SearchCategoryFilterActivity's injected fields.
 */
public interface SearchCategoryFilterComponent {
    void injectActivity(SearchCategoryFilterActivity searchCategoryFilterActivity);
}
