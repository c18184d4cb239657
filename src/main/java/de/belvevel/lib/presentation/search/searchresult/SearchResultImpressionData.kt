/*
 * Builds two analytics strings from a list of search results, both computed once when the object
 * is constructed. productImpressions holds one entry per result, joined by commas. trackingString
 * lists the events for the whole batch. The same two optional flags are checked per result:
 * event381 when the belvevel choice is active, and event385 when hasEvent385 is true. Each flag
 * appears in that result's entry, and is added to the batch list if any result has it.
 */
package de.belvevel.lib.presentation.search.searchresult

class SearchResultImpressionData(searchResults: List<SearchResultsImpressionTracker.SearchResult>) {

    /**
     * An empty result list gives an empty string here, while trackingString still holds
     * "event143,event144".
     */
    val productImpressions: String = searchResults.joinToString(",") { buildImpression(it) }
    /**
     * Optional events join the list only if at least one result has them. Example: two results,
     * one with an active belvevel choice, gives "event143,event144,event381".
     */
    val trackingString: String = "event143,event144${getEvent381Suffix(searchResults)}${getEvent385Suffix(searchResults)}"

    private fun getEvent385Suffix(searchResults: List<SearchResultsImpressionTracker.SearchResult>): String = if (searchResults.any { it.result.hasEvent385() }) ",event385" else ""

    /**
     * A missing belvevel choice counts as inactive, because the safe call yields null and null is
     * not equal to true.
     */
    private fun getEvent381Suffix(searchResults: List<SearchResultsImpressionTracker.SearchResult>): String = if (searchResults.any { it.result.getBelvevelChoice()?.active == true }) ",event381" else ""

    private fun getEvent385Value(searchResult: SearchResultsImpressionTracker.SearchResult): String = if (searchResult.result.hasEvent385()) "|event385=1" else ""

    private fun getEvent381Value(searchResult: SearchResultsImpressionTracker.SearchResult): String = if (searchResult.result.getBelvevelChoice()?.active == true) "|event381=1" else ""

    // One products entry: ";<id>;;;<events>;<eVars>"
    private fun buildImpression(searchResult: SearchResultsImpressionTracker.SearchResult): String {
        val categoryPrefix = ";${searchResult.result.getProductId()};;;"
        val events = "event143=1|event144=1${getEvent381Value(searchResult)}${getEvent385Value(searchResult)};"
        val position = searchResult.position
        val rating = searchResult.result.averageRating
        val reviewCount = searchResult.result.reviewCount
        // Example: position 3, rating 4.5 and 12 reviews give "eVar124=3|eVar110=4.5|eVar111=12".
        val evars = "eVar124=$position|eVar110=$rating|eVar111=$reviewCount"
        return categoryPrefix + events + evars
    }
}
