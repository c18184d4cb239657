/*
 * HiltFragment casts its generated component to this type to inject a SearchResultFragment.
 */
package app.search.ui;

import de.belvevel.lib.presentation.search.searchresult.SearchResultFragment;

public interface FragmentInjector {
    void inject(SearchResultFragment searchResultFragment);
}
