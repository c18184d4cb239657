/*
 * Component contract that performs member injection into a SearchHomeView.
 */
package search.injection;

import de.belvevel.lib.presentation.search.searchhome.SearchHomeView;

public interface SearchHomeViewComponent {

    void inject(SearchHomeView searchHomeView);
}
