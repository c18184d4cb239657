/*
 * Drives a category filter screen by turning the categories of the current search result into a
 * tree of nodes. It sends that tree to the view through a conflated event channel and exposes a
 * StateFlow holding the result, the categories and an Idle, error or result-count state. A
 * category click first rewrites the category path in the search parameters, then reruns the
 * filtered search, and the returned count decides whether the result and tree are rebuilt through
 * refreshCategories. The select or deselect event is tracked only after the search flow has
 * finished collecting. Categories start as null, so no tree exists until refreshCategories has run
 * with a result that carries categories.
 */
package search.categoryfilter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.CountryManager
import app.product.ProductCatalogMapper
import app.search.CategoryModel
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.search2.ProductSearchRepository
import com.unnamed.b.atv.model.TreeNode
import app.util2.AdvertisingIdProvider
import apiresult.fold
import de.belvevel.lib.api.model.hopps.SearchEvent
import de.belvevel.lib.api.model.hopps.SearchEventBody
import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.filter.CategoryFilterResultState

/*
 * Note:
 * Every interaction with the search is done via the SearchParamManager.
 */
class CategoryFilterViewModel(
    searchResultResponseManager: SearchResultStore,
    private val countryManager: CountryManager,
    private val searchEventTracker: ScheduleRunner,
    private val searchParamManager: SearchParamManager,
    private val searchAdobeTrackingManager: SearchAdobeTrackingManager,
    private val searchTrackingManager: SearchTracking,
    private val systemUtil: AdvertisingIdProvider,
    private val productSearchRepository: ProductSearchRepository,
) : ViewModel() {

    /**
     * Set while building the tree to the last node whose searchTitle equals the shortPath of an
     * applied top-level category.
     */
    private var selectedNode: TreeNode? = null

    /**
     * Starts from the store's selected result with no categories and an Idle filter state;
     * categories stay null until refreshCategories copies them from the result.
     */
    private val stateFlow = MutableStateFlow(
        CategoryFilterState(
            currentSearchResult = searchResultResponseManager.selectedResult,
            categories = null,
            filterResultState = CategoryFilterResultState.Idle,
        ),
    )
    val state = stateFlow.asStateFlow()
    /**
     * CONFLATED keeps only the newest tree, so a tree sent before the view collects replaces any
     * older unread one instead of queuing behind it.
     */
    private val events = Channel<TreeNode>(Channel.CONFLATED)
    val eventFlow = events.receiveAsFlow()

    fun onCategoryClicked(node: TreeNode, context: Context) {
        // handleNodeClick runs synchronously before the coroutine starts, so any change to the
        // search parameters is in place before the filtered search is issued.
        handleNodeClick(node)
        viewModelScope.launch {
            // Each emitted result is folded: a failure sets the Error state and a success goes to
            // updateResultCount. collect returns only once the flow completes, so the tracking
            // below waits for it.
            productSearchRepository.searchFiltered(
                searchParamManager.query,
                1,
                1,
            ).collect { result ->
                result.fold(
                    failure = {
                        resetFilterState()
                    },
                    success = { productCatalogResponse ->
                        updateResultCount(context, productCatalogResponse)
                    },
                )
            }

            // This handler never changes node.isSelected, so a node that was selected before the
            // click is reported as deselected and an unselected one as selected.
            if (node.isSelected) {
                searchTrackingManager.trackEvent(searchEventTracker) { createSearchEventBody(node, "category_deselected") }
            } else {
                searchTrackingManager.trackEvent(searchEventTracker) { createSearchEventBody(node, "category_selected") }
            }
        }
    }

    private fun buildCategoryTree(context: Context): TreeNode {
        val rootNode = TreeNode.root()
        // Only top-level counts are summed, e.g. top categories with 40 and 60 give
        // ResultCount(100) whatever their children hold; refreshCategories later overwrites this
        // with the pagination count when one exists.
        var totalResultCount = 0

        stateFlow.value.categories?.let { categories ->
            categories.forEach { category ->
                totalResultCount += category.count

                val nodeValue = CategoryFilterNode(
                    category.level,
                    category.count,
                    category.shortPathLocalized,
                    category.shortPath,
                    category.fullShortPath,
                    category.child,
                )

                // Each node gets its own binder, because the binder keeps references to the icons
                // of the row it built for later expansion changes.
                val parent = TreeNode(nodeValue).withBinder(CategoryNodeBinder(context))
                parent.isExpandable = true
                parent.isSelected = category.applied

                // Auto expand applied nodes otherwise the children would be hidden
                parent.isExpanded = category.applied

                rootNode.addChild(parent)

                // Compares against the applied entries of the top-level list only, and when
                // several match the last one wins.
                stateFlow.value.categories?.filter { it.applied }?.forEach {
                    if (nodeValue.searchTitle == it.shortPath) {
                        selectedNode = parent
                    }
                }
                // The whole subtree under this node is built before the next top-level category is
                // added, so children keep the order of the source lists.
                addChildNodes(parent, nodeValue.child, context)
            }
        }
        stateFlow.update {
            it.copy(
                filterResultState = CategoryFilterResultState.ResultCount(
                    totalResultCount,
                ),
            )
        }
        return rootNode
    }

    /**
     * Repeats the top-level step for every level below; a null child list ends the recursion on
     * that branch.
     */
    private fun addChildNodes(root: TreeNode, childList: List<CategoryModel>?, context: Context) {
        childList?.let {
            for (child in it) {
                val nodeValue = CategoryFilterNode(
                    child.level,
                    child.count,
                    child.shortPathLocalized,
                    child.shortPath,
                    child.fullShortPath,
                    child.child,
                )

                val currentNode = TreeNode(nodeValue).withBinder(CategoryNodeBinder(context))

                currentNode.isExpandable = true
                currentNode.isSelected = child.applied

                // Auto expand applied nodes otherwise the children would be hidden
                currentNode.isExpanded = child.applied

                root.addChild(currentNode)

                // Matches still use the top-level categories from state rather than this child
                // list, so a child becomes selectedNode only if its shortPath equals an applied
                // top-level shortPath.
                stateFlow.value.categories?.filter { it.applied }?.forEach {
                    if (nodeValue.searchTitle == it.shortPath) {
                        selectedNode = currentNode
                    }
                }

                childList.let { child -> addChildNodes(currentNode, nodeValue.child, context) }
            }
        }
    }

    // Called when the category search fails
    private fun resetFilterState() {
        // Only the filter state changes; the previous result, categories and tree are kept as they
        // were.
        stateFlow.update {
            it.copy(
                filterResultState = CategoryFilterResultState.Error,
            )
        }
    }

    /**
     * Returns early when the new count equals the count already shown, e.g. ResultCount(120) with
     * a response of 120 leaves state and tree untouched, while a response of 95 stores the mapped
     * result and the new count and then calls refreshCategories.
     */
    private fun updateResultCount(context: Context, responseObject: ProductCatalogResponse?) {
        if (responseObject?.pagination != null) {
            val resultCount = responseObject.pagination?.resultCount
            resultCount?.let {
                (stateFlow.value.filterResultState as? CategoryFilterResultState.ResultCount)?.let { resultCountState ->
                    if (resultCountState.count == resultCount) {
                        // Count unchanged, nothing to refresh
                        return
                    }
                }
                stateFlow.update {
                    it.copy(
                        currentSearchResult = ProductCatalogMapper.mapResponse(responseObject),
                        filterResultState = CategoryFilterResultState.ResultCount(
                            resultCount,
                        ),
                    )
                }
                refreshCategories(context)
            }
        } else {
            // A response without pagination, including a null response, shows a count of zero
            // without touching the result or the categories.
            stateFlow.update {
                it.copy(
                    filterResultState = CategoryFilterResultState.ResultCount(0),
                )
            }
        }
    }

    /**
     * Turns a click into a new category path: deselecting moves the path up to the parent category
     * or clears it at top level, and selecting sets the node's own path.
     */
    private fun handleNodeClick(node: TreeNode) {
        if (node.isSelected) {
            // The click node is already selected we want to deselect it
            // First fetch parent node
            val parent = node.parent
            // A null parent or the tree root means the node is a top-level category, so there is
            // no parent path to fall back to.
            if (parent != null && !parent.isRoot) {
                // Throws ClassCastException if the parent's value is not a CategoryFilterNode;
                // every node built in this class holds one.
                val nodeData = parent.value as CategoryFilterNode
                val resultCount: Int? = nodeData.count
                val fullScreenPath = nodeData.fullSearchPath
                // A parent without a path leaves the search parameters unchanged, so the search
                // reruns with the old path.
                if (fullScreenPath != null) {
                    searchParamManager.updateSearchParams(null, nodeData.fullSearchPath, null, null)
                }
            } else {
                val resultCount: Int = stateFlow.value.categories?.sumOf { it.count } ?: 0

                // Clear the category path
                searchParamManager.updateSearchParams(null, "", null, null)
            }
        } else {
            // Select node
            val nodeData = node.value as CategoryFilterNode
            val resultCount = nodeData.count
            val fullScreenPath = nodeData.fullSearchPath
            // With a null path no parameter changes, but the search and the tracking in
            // onCategoryClicked still run.
            if (fullScreenPath != null) {
                searchParamManager.updateSearchParams(null, fullScreenPath, null, null)
            }
        }
    }

    /**
     * Reads the country, advertising id, session, query, filter and sort values at call time and
     * packs them into one SearchEvent tagged with the given event type.
     */
    private fun createSearchEventBody(node: TreeNode, eventType: String): SearchEventBody {
        val domain: String = countryManager.getCurrentCountry().domain
        val locale: String = countryManager.getCurrentCountry().language
        val countryId = countryManager.getCurrentCountry().siteId
        val advertiserId: String? = systemUtil.advertisingId
        val sessionId = searchTrackingManager.searchSessionId
        val searchTerm = searchTrackingManager.searchQueryOrNull()
        val query = searchParamManager.query
        var selectedItem: String? = null

        // For both event types the selected item is the normalized searchTitle of the clicked
        // node.
        if (eventType == "category_selected") {
            selectedItem =
                searchTrackingManager.normalizeText((node.value as CategoryFilterNode).searchTitle)
        } else {
            selectedItem =
                searchTrackingManager.normalizeText((node.value as CategoryFilterNode).searchTitle)
        }
        val currentSearchType: String = searchAdobeTrackingManager.searchType2
        val currentFilters = searchTrackingManager.buildTrackingFilters()
        val currentPrimaryFilter = searchTrackingManager.primaryFilter
        val currentSecondaryFilter = searchTrackingManager.secondaryFilter
        val currentSort = searchParamManager.sort
        // SearchEvent takes its fields by position, so the order of these arguments must match its
        // constructor.
        val searchEvent = SearchEvent(
            locale,
            domain,
            countryId,
            advertiserId,
            null,
            null,
            "category_filter",
            sessionId,
            "",
            searchTerm,
            null,
            null,
            null,
            query,
            selectedItem,
            currentSearchType,
            // Category Deselect is called when clicked on a already selected categories
            eventType,
            currentFilters ?: null,
            currentPrimaryFilter,
            currentSecondaryFilter,
            currentSort,
            false,
            null,
            null,
        )
        return SearchEventBody(searchEvent)
    }

    /**
     * When the current result is null or its categories equal the stored ones, only the count
     * update below runs, so an identical tree is not rebuilt or sent again.
     */
    fun refreshCategories(context: Context) {
        // Refresh categories only if different from the current ones
        stateFlow.value.currentSearchResult?.let { searchResult ->
            if (stateFlow.value.categories != searchResult.categories) {
                stateFlow.update {
                    it.copy(
                        categories = searchResult.categories,
                    )
                }

                // Build tree
                val tree = buildCategoryTree(context)
                // trySend on a conflated channel does not suspend, and an earlier tree that was
                // never read is replaced.
                events.trySend(tree)
            }
        }

        // Update result count from the current search result
        stateFlow.value.currentSearchResult?.pagination?.let { pagination ->
            stateFlow.update {
                // Runs after buildCategoryTree, so the pagination count replaces the summed
                // top-level count it set.
                it.copy(
                    filterResultState = CategoryFilterResultState.ResultCount(
                        pagination.resultCount,
                    ),
                )
            }
        }
    }
}
