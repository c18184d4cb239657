/*
 * Static member-injection setters that assign four SearchResultView fields straight from their
 * arguments, with no checks and in any order.
 */
package app.search.ui;

import app.petprofile.PetProfileProvider;
import ixnobex.IxnobexToggle;
import dagger.MembersInjector;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultView;

public abstract class SearchResultViewInjector implements MembersInjector {
    /**
     * This setter fills searchParamManager, whatever its name suggests.
     */
    public static void injectListener(SearchResultView searchResultView, SearchParamManager searchParamManager) {
        searchResultView.searchParamManager = searchParamManager;
    }

    /**
     * This setter fills petProfileProvider.
     */
    public static void injectNavigator(SearchResultView searchResultView, PetProfileProvider petProfileProvider) {
        searchResultView.petProfileProvider = petProfileProvider;
    }

    /**
     * Writes ixnobexFilterState.
     */
    public static void injectPresenter(SearchResultView searchResultView, ToggleState ixnobexFilterState) {
        // A ToggleState's flow starts at false, so the view reads false until setEnabled is called
        // on the shared instance.
        searchResultView.ixnobexFilterState = ixnobexFilterState;
    }

    /**
     * Writes ixnobexFeatureToggle.
     */
    public static void injectTracker(SearchResultView searchResultView, IxnobexToggle ixnobexFeatureToggle) {
        searchResultView.ixnobexFeatureToggle = ixnobexFeatureToggle;
    }
}
