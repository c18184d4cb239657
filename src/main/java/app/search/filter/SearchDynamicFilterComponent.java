package app.search.filter;

import de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterActivity;

/**
 * Contract for filling a SearchDynamicFilterActivity's injected fields.
 */
public interface SearchDynamicFilterComponent {
    void injectActivity(SearchDynamicFilterActivity searchDynamicFilterActivity);
}
