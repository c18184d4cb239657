/*
 * Declares a single method that receives a SearchReviewFilterActivity for field injection.
 */
package reviewfilter;

import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterActivity;

public interface SearchReviewFilterActivityComponent {
    void injectActivity(SearchReviewFilterActivity searchReviewFilterActivity);
}
