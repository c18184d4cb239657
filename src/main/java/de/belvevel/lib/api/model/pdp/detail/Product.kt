/*
 * Holds one product's detail data as a Jackson-mapped data class that ignores unknown JSON
 * properties, with id, shopIdentifier, path and articles required. Its two methods both scan every
 * article's pricing: one returns the smallest price found, and the other returns the label that
 * goes with the smallest value in each article's seventh constructor property.
 */
package de.belvevel.lib.api.model.pdp.detail

import de.belvevel.lib.api.model.hopps.BelvevelChoice
import de.belvevel.lib.api.model.pdp.ingredients.AnalyticalComponent
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Product(
    val id: Int,
    val shopIdentifier: String,
    val locale: String? = null,
    val siteId: Int? = null,
    val path: String,
    val mainCategoryId: Int? = null,
    val groupId: Int? = null,
    val title: String? = null,
    val summary: String? = null,
    val description: String? = null,
    val brand: String? = null,
    val ingredientsText: String? = null,
    val feedingRecommendationText: String? = null,
    val pictures: List<Picture>? = null,
    val videos: List<Video>? = null,
    val documents: List<Document>? = null,
    val articles: List<PdpArticle>,
    val analysis: List<AnalyticalComponent>? = null,
    var isChecked: Boolean = false,
    val additionalInfo: AdditionalInfo? = null,
    val belvevelChoice: BelvevelChoice? = null
) {

    /**
     * Takes the minimum over value, individualValue, reducedValue, nonReducedValue and valueSet of
     * every article, with null prices or fields counting as Double.MAX_VALUE. For example, an
     * article with value 10.0 and reducedValue 8.0 gives 8.0. With no articles, or no non-null
     * fields, the result is Double.MAX_VALUE.
     */
    fun getLowestArticlePrice(): Double {
        var lowestPrice = Double.MAX_VALUE
        articles.forEach {
            lowestPrice = Math.min(lowestPrice, it.price?.value ?: Double.MAX_VALUE)
            lowestPrice = Math.min(lowestPrice, it.price?.individualValue ?: Double.MAX_VALUE)
            lowestPrice = Math.min(lowestPrice, it.price?.reducedValue ?: Double.MAX_VALUE)
            lowestPrice = Math.min(lowestPrice, it.price?.nonReducedValue ?: Double.MAX_VALUE)
            lowestPrice = Math.min(lowestPrice, it.price?.valueSet ?: Double.MAX_VALUE)
        }
        return lowestPrice
    }

    // Label of the lowest secondary-currency price across all articles
    fun getLowestArticlePriceInSecondaryCurrency(): String? {
        var lowestPrice = Double.MAX_VALUE
        var label: String? = null

        articles.forEach {
            // Reads the seventh constructor property of each article, and articles where it is
            // null are skipped.
            val price = it.component7()
            if (price != null) {

                lowestPrice = Math.min(lowestPrice, price?.value?: Double.MAX_VALUE)
                // The label is replaced whenever the running minimum equals this field, so on a
                // tie a later field or later article wins; a null field never matches.
                if(lowestPrice ==price?.value){
                    label = price?.valueLabel
                }
                lowestPrice = Math.min(lowestPrice, price?.individualValue ?: Double.MAX_VALUE)
                if(lowestPrice ==price?.individualValue){
                    label = price?.individualValueLabel
                }
                lowestPrice = Math.min(lowestPrice, price?.reducedValue ?: Double.MAX_VALUE)
                if(lowestPrice == price?.reducedValue){
                    label =  price?.reducedValueLabel
                }
                lowestPrice = Math.min(lowestPrice, price?.nonReducedValue ?: Double.MAX_VALUE)
                if(lowestPrice == price?.nonReducedValue){
                    label =  price?.nonReducedValueLabel
                }
                lowestPrice = Math.min(lowestPrice, price?.valueSet ?: Double.MAX_VALUE)
                if(lowestPrice == price?.valueSet){
                    label =  price?.valueSetLabel
                }
            }
        }
        // Returns only the label, not the amount, and gives null when no field ever matched.
        return label

    }

}
