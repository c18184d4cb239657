/*
 * Renders a product's review tab, switching between an empty state and a data state that shows the
 * average rating, a per-star summary list and the review list. Child views are looked up in
 * onFinishInflate, so setupViews and the show and set methods may only run after inflation.
 * setupViews should run before reviews are shown, since it installs the layout managers, the
 * disclaimer text and the click handlers. Taps on the write-review button and the disclaimer go to
 * the optional CustomerReviewListener, and the write-review request carries the productUrl and
 * productId set beforehand by the host.
 */
package de.belvevel.lib.presentation.pdp.tabs.review

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.R
import de.belvevel.lib.api.model.pdp.feedback.ProductFeedbackModel
import de.belvevel.lib.api.model.pdp.review.CustomerReviewModel
import reviewadapters.ReviewSummaryAdapter
import reviewadapters.ReviewsAdapter

class ReviewTabView : RelativeLayout {

    /**
     * Only one of emptyView and dataView is visible at a time, because setEmptyView and
     * showReviews each set both.
     */
    private lateinit var emptyView: LinearLayout
    private lateinit var dataView: LinearLayout
    private lateinit var ratingBar: RatingBar
    private lateinit var tvAverageRating: TextView
    private lateinit var tvTotalRatings: TextView
    private lateinit var btnWriteReview: Button
    private lateinit var rvSummary: RecyclerView
    private lateinit var rvReviews: RecyclerView
    private lateinit var txtOpinionDisclaimer: TextView

    /**
     * Optional; while it is null, taps on the button and the disclaimer do nothing.
     */
    var customerReviewViewListener: CustomerReviewListener? = null
    private var productUrl: String? = null
    var productId: String? = null
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Binds the lateinit fields; touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        emptyView = findViewById(R.id.empty_state_view_id)
        dataView = findViewById(R.id.data_render_state_view_id)
        ratingBar = findViewById(R.id.rb_customer_rating)
        tvAverageRating = findViewById(R.id.tv_average_rating)
        tvTotalRatings = findViewById(R.id.tv_total_ratings)
        btnWriteReview = findViewById(R.id.btn_write_review)
        rvSummary = findViewById(R.id.rv_reviews_summary)
        rvReviews = findViewById(R.id.rv_reviews)
        txtOpinionDisclaimer = findViewById(R.id.txt_opinion_disclaimer)
    }

    fun setupViews() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvReviews.layoutManager = layoutManager
        rvReviews.itemAnimator = DefaultItemAnimator()

        // The summary list uses reverseLayout true, so its adapter's first item is laid out at the
        // bottom.
        val layoutManagerReviews = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        rvSummary.layoutManager = layoutManagerReviews
        rvSummary.itemAnimator = DefaultItemAnimator()

        // Disclaimer text followed by a question-mark icon
        val questionImageSpannableString = SpannableStringBuilder()
        // The ImageSpan replaces the single space it is attached to, so the icon appears after the
        // disclaimer text and its own separating space.
        questionImageSpannableString
                .append(context.getString(R.string.disclaimer_reviews) + " ")
                .append(" ", ImageSpan(context, R.drawable.question_circle), 0)
        txtOpinionDisclaimer.text = questionImageSpannableString

        btnWriteReview.setOnClickListener {
            requestWriteReview()
        }

        txtOpinionDisclaimer.setOnClickListener {
            customerReviewViewListener?.onDisclaimerTapped()
        }
    }


    /**
     * When hideCreateButton is true the write-review button is hidden; showReviews applies the
     * same rule.
     */
    fun setEmptyView(hideCreateButton: Boolean) {
        emptyView.visibility = View.VISIBLE
        dataView.visibility = View.GONE
        btnWriteReview.visibility = if (hideCreateButton) View.GONE else View.VISIBLE
    }

    fun setProductUrl(productUrl: String) {
        this.productUrl = productUrl
    }

    /**
     * Leaves the empty and data visibility unchanged; each call builds a new ReviewSummaryAdapter
     * that replaces the previous one.
     */
    fun showFeedback(feedback: ProductFeedbackModel, reviewSummary: LinkedHashMap<Int, Int>) {
        ratingBar.rating = feedback.averageRating
        tvAverageRating.text = feedback.averageRating.toString()
        tvTotalRatings.text = String.format(context.resources.getString(R.string.pdp_total_ratings), MAX_RATING)
        rvSummary.adapter = ReviewSummaryAdapter(reviewSummary)
    }

    fun showReviews(reviews: List<CustomerReviewModel>, hideCreateButton: Boolean) {
        emptyView.visibility = View.GONE
        dataView.visibility = View.VISIBLE
        btnWriteReview.visibility = if (!hideCreateButton) View.VISIBLE else View.GONE

        // Each call replaces the adapter, so the list is rebuilt as a whole rather than updated
        // item by item.
        rvReviews.adapter = ReviewsAdapter(reviews, context)
    }

    /**
     * Does nothing until setProductUrl and productId have both supplied values, so an early tap is
     * dropped instead of being forwarded with nulls.
     */
    private fun requestWriteReview() {
        if (productUrl == null || productId == null) return
        customerReviewViewListener?.onWriteReviewRequested(productUrl!!, productId!!)
    }

    /**
     * The host implements this to open the write-review flow and to react to a tap on the
     * disclaimer text.
     */
    interface CustomerReviewListener {
        fun onWriteReviewRequested(productUrl: String, productId: String)
        fun onDisclaimerTapped()
    }

    companion object {
        private const val MAX_RATING = 5
    }

}
