/*
 * Builds the product-level analytics string. init fills the product events and eVars and makes one
 * ArticleTracker per product article. toTrackingString appends each article's entry after the
 * product entry, and getEventIds lists every event name used across the product and its articles.
 * The companion builds the separate purchase entry and its event list from an id alone.
 */
package pdp.details

import app.model.ProductModel
import de.belvevel.lib.api.model.contextapi.CurrencyFormat

@Suppress("DataClassShouldBeImmutable")
class ProductTracker(
    private val product: ProductModel,
    private val currency: CurrencyFormat,
    private val isGrid: Boolean,
    private val isFeatured: Boolean,
    private val isTracked: Boolean,
    private val container: String?,
    private val slot: String?,
    private val pageName: String?,
) {
    private val eventMap = mutableMapOf<String, String>()
    private val evarMap = mutableMapOf<String, String>()
    private var articleTrackers = listOf<ArticleTracker>()

    companion object {
        // For example, pId "42" with hasAppssChoice true gives ";42;;;event384=1|event381=1;"
        // paired with "event384,event381". With false it gives ";42;;;event384=1;" and "event384".
        fun buildPurchaseTracking(pId: String, hasAppssChoice: Boolean): Pair<String, String> {
            return (
                ";" +
                    "$pId;;;" +
                    "event384=1${if (hasAppssChoice) "|event381=1" else ""};"
                ) to
                "event384${if (hasAppssChoice) ",event381" else ""}"
        }
    }

    init {
        addEvents()
        addEvars()
        createArticleTrackers()
    }

    private fun createArticleTrackers() {
        // The article index follows the order of product.articles. isGrid is passed as each
        // article's isPromoted, and isFeatured as its isRecommended.
        articleTrackers = product.articles.mapIndexed { index, pdpArticle ->
            ArticleTracker(pdpArticle, product, index, currency, isGrid, isFeatured)
        }
    }

    private fun addEvars() {
        val feedbackData = product.feedbackAggregate
        val ratingAverage = feedbackData?.averageRating ?: 0.0f
        val reviewCount = feedbackData?.reviewCount

        // A missing feedback aggregate puts the text "null" here.
        evarMap["eVar111"] = "$reviewCount"

        // eVar110 is set only for a positive review count. The average is truncated, so 4.7
        // becomes "4".
        if (reviewCount != null && reviewCount > 0) {
            evarMap["eVar110"] = "${ratingAverage.toInt()}"
        }

        val eVar154 = "track_^src:Shop^pr:{container}^sl:{slot}^pn:{page-name}^pi:{product-id}"
        // A null container, slot or page name is inserted as the text "null".
        val eVar154Updated = eVar154
            .replace("{container}", "$container")
            .replace("{slot}", "$slot")
            .replace("{page-name}", "$pageName")
            .replace("{product-id}", "${product.shopIdentifier}")

        when {
            isTracked -> evarMap["eVar154"] = eVar154Updated
        }
    }

    private fun addEvents() {
        eventMap["event141"] = "1"
        eventMap["event144"] = "1"

        when (product.shopChoice) {
            true -> eventMap["event381"] = "1"
            else -> {
            }
        }

        when {
            isFeatured -> eventMap["event385"] = "1"
            else -> {
            }
        }
        when {
            isTracked -> eventMap["event33"] = "1"
            else -> {
            }
        }
    }

    fun getEventIds(): String {
        // Every article tracker adds event80 and event128, so distinct keeps each name once, with
        // article events listed first.
        val allArticleEvents = articleTrackers.flatMap { it.getEventKeys() }
        return (allArticleEvents + eventMap.keys).distinct().joinToString(",")
    }

    // Product entry followed by one comma-separated entry per article
    fun toTrackingString(): String {
        // The fold starts from an empty string, so every article entry, including the first, is
        // preceded by a comma.
        return ";" +
            "${product.shopIdentifier};;;" +
            eventMap.entries.joinToString("|") { "${it.key}=${it.value}" } +
            ";" +
            evarMap.entries.joinToString("|") { "${it.key}=${it.value}" } +
            articleTrackers.fold("") { prefix, currentArticle ->
                prefix + "," + currentArticle.toTrackingString()
            }
    }
}
