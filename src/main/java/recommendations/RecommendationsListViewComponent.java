package recommendations;

import de.belvevel.lib.presentation.recommendations.RecommendationsListView;

/**
 * Injector of the recommendations list view (RecommendationsListViewBase casts the view component
 * to it).
 */
public interface RecommendationsListViewComponent {
    void inject(RecommendationsListView recommendationsListView);
}
