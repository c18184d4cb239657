/*
 * Static setters that each store one argument in a separate field of a SearchReviewFilterFragment,
 * with no checks, copies or reads. Order has no effect, a repeat call overwrites and null is
 * stored as null. Parameter names rarely match the field or type they fill, so wire by type.
 */
package reviewfilter;

import app.locale.CountryManager;
import app.search.ui.ScheduleRunner;
import app.search.ui.SearchTracking;
import app.search.ui.SuggestionHolder;
import app.util2.AdvertisingIdProvider;

import dagger.MembersInjector;

import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterFragment;
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager;
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager;
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator;
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore;

/**
 * Abstract and static-only, so it cannot be instantiated directly.
 */
public abstract class SearchReviewsFieldInjector implements MembersInjector<SearchReviewFilterFragment> {
    /**
     * A CountryManager, here named preferences, fills countryManager.
     */
    public static void setPreferences(SearchReviewFilterFragment instance, CountryManager preferences) {
        instance.countryManager = preferences;
    }

    /**
     * The SuggestionHolder goes into reviewFilterManager.
     */
    public static void setFilter(SearchReviewFilterFragment instance, SuggestionHolder filter) {
        instance.reviewFilterManager = filter;
    }

    public static void setResultsState(SearchReviewFilterFragment instance, SearchAdobeTrackingManager resultsState) {
        instance.searchAdobeTrackingManager = resultsState;
    }

    /**
     * ScheduleRunner goes to searchNavigator, while setNavigator below fills
     * searchResultViewModel, not a navigator field.
     */
    public static void setReviewsRepository(SearchReviewFilterFragment instance, ScheduleRunner reviewsRepository) {
        instance.searchNavigator = reviewsRepository;
    }

    public static void setPaging(SearchReviewFilterFragment instance, SearchParamManager paging) {
        instance.searchResultDelegate = paging;
    }

    /**
     * The SearchResultNavigator is kept in searchResultActivityHelper, not in searchNavigator.
     */
    public static void setSorting(SearchReviewFilterFragment instance, SearchResultNavigator sorting) {
        instance.searchResultActivityHelper = sorting;
    }

    public static void setNavigator(SearchReviewFilterFragment instance, SearchResultStore navigator) {
        instance.searchResultViewModel = navigator;
    }

    /**
     * A SearchTracking is kept in filterStore, while the field reviewFilterManager gets the
     * SuggestionHolder from setFilter.
     */
    public static void setAnalytics(SearchReviewFilterFragment instance, SearchTracking analytics) {
        instance.filterStore = analytics;
    }

    /**
     * The AdvertisingIdProvider is stored as dispatcherProvider here, but as systemUtil in the
     * cart injectors.
     */
    public static void setSchedulers(SearchReviewFilterFragment instance, AdvertisingIdProvider schedulers) {
        instance.dispatcherProvider = schedulers;
    }
}
