/*
 * Component contract that performs member injection into a SearchHomeFragment;
 * BaseInjectableFragment.inject calls it once on attach.
 */
package search.injection;

import de.belvevel.lib.presentation.search.searchhome.SearchHomeFragment;

public interface SearchHomeComponent {

    void inject(SearchHomeFragment searchHomeFragment);
}
