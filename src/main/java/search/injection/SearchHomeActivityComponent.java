/*
 * Component contract that performs member injection into a SearchHomeActivity.
 */
package search.injection;

import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity;

public interface SearchHomeActivityComponent {

    void inject(SearchHomeActivity searchHomeActivity);
}
