package app.product2

import androidx.annotation.StringRes
import de.belvevel.R

/**
 * The product page's tabs in the order the pager shows them; value is the tab's title and
 * eventName the tab name sent with tracked actions.
 */
enum class PdpTabType(@StringRes val value: Int, val eventName: String) {
    DETAILS(R.string.pdp_tab_details, "details"),
    DESCRIPTION(R.string.pdp_tab_description, "description"),
    REVIEW(R.string.pdp_tab_reviews, "reviews"),
    INGREDIENTS(R.string.pdp_tab_ingredients, "ingredients"),
    COMPONENTS(R.string.pdp_tab_components, "components"),
    FEEDING_GUIDE(R.string.pdp_tab_feeding_guide, "feeding_guide")
}
