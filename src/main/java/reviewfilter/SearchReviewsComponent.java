/*
 * Declares injectFragment, which ComponentFragment.inject calls on the object from
 * generatedComponent.
 */
package reviewfilter;

import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterFragment;

public interface SearchReviewsComponent {
    void injectFragment(SearchReviewFilterFragment searchReviewFilterFragment);
}
