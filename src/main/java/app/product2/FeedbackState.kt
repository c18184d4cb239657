/*
 * Holds an optional feedback aggregate and whether the write-review button is shown.
 */
package app.product2

import app.model.FeedbackAggregateModel

data class FeedbackState(
    val feedbackAggregate: FeedbackAggregateModel? = null,
    val showWriteReviewBtn: Boolean,
) {
    override fun toString(): String =
        "State(feedbackAggregate=$feedbackAggregate, showWriteReviewBtn=$showWriteReviewBtn)"
}
