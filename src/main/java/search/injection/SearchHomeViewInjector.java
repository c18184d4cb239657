/*
 * Stores a UrlManager into SearchHomeView.urlManager, the same type that
 * SearchHomeFieldInjector.injectUrlManager gives the fragment.
 */
package search.injection;

import de.belvevel.lib.presentation.search.searchhome.SearchHomeView;

import app.url.UrlManager;

import dagger.MembersInjector;

public abstract class SearchHomeViewInjector implements MembersInjector {

    public static void injectViewPresenter(SearchHomeView searchHomeView, UrlManager urlManager) {
        searchHomeView.urlManager = urlManager;
    }
}
