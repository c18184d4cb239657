/*
 * Injector contract with one method that fills a SearchFilterFragment's dependencies.
 * SearchFilterHiltFragment casts its generated component to this type.
 */
package app.filter;

import de.belvevel.lib.presentation.search.searchfilter.SearchFilterFragment;

public interface SearchFilterComponent {


    void injectSearchFilter(SearchFilterFragment searchFilterFragment);
}
