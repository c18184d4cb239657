/*
 * Converts an API review to AllReviewsModel, replacing null name, title and text with empty
 * strings and null votes with 0.
 */
package app.productdetail.mapping

import app.model.AllReviewsModel
import de.belvevel.lib.api.model.pdp.AllReviews

fun AllReviews.toReview(): AllReviewsModel {
    return AllReviewsModel(
        id,
        rating,
        date,
        name ?: "",
        title ?: "",
        text ?: "",
        votes ?: 0

    )
}
