package app.search.filter;

import de.belvevel.lib.presentation.search.dynamicfilter.SearchDynamicFilterFragment;

/**
 * Contract for filling a SearchDynamicFilterFragment's injected fields.
 */
public interface SearchDynamicFilterFragmentComponent {
    void injectSearchDynamicFilterFragment(SearchDynamicFilterFragment fragment);
}
