/*
 * Pages the user's saved products for the Paging library: each load fetches one page for the site
 * given by versionCode, maps the products to cards marked as saved, and sets the neighbouring page
 * keys. Page numbers start at 1, and a failed call or a response without products becomes
 * LoadResult.Error.
 */
package app.wishlist

import app.productdetail.mapping.toProductItem
import wishlist2.WishlistApi
import app.contracts.VersionInfo
import app.cart.ShoppingCart
import ixnobex.IxnobexToggle
import apiresult.SafeCall
import apiresult.getOrNull
import java.io.IOException
import retrofit2.HttpException

class WishlistPagingSource(
    private val api: WishlistApi,
    private val countryManager: VersionInfo,
    private val shoppingCart: ShoppingCart,
    private val ixnobexFeatureToggle: ixnobex.IxnobexToggle
) : androidx.paging.PagingSource<Int, app.domain.ProductCardModel>() {

    override fun getRefreshKey(state: androidx.paging.PagingState<Int, app.domain.ProductCardModel>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor)
        // Rebuilds the key of the page nearest the anchor from its neighbours, e.g. prevKey 2
        // gives 3, or nextKey 5 gives 4.
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    private suspend fun fetchPage(page: Int, pageSize: Int) = SafeCall.safeCall {
        api.fetchSavedProducts(countryManager.versionCode, page, pageSize)
    }

    override suspend fun load(
        params: androidx.paging.PagingSource.LoadParams<Int>
    ): androidx.paging.PagingSource.LoadResult<Int, app.domain.ProductCardModel> = try {
        val page = params.key ?: 1
        val pageSize = params.loadSize

        // A failed call or missing body is raised as IOException so the catch below returns
        // LoadResult.Error.
        val res = fetchPage(page, pageSize).getOrNull() ?: throw IOException()
        val items = res.products?.map { x ->
            // The endpoint lists saved products only, so every card is marked as saved.
            x.toProductItem(
                shoppingCart = shoppingCart,
                isIxnobexEnabled = ixnobexFeatureToggle.isIxnobexEnabled()
            ).toModel(isInWishlist = true)
        } ?: throw IOException()
        // Without a page count the page is not treated as last, so paging stops only when a page
        // comes back empty.
        val isLast = res.pagination?.pageCount?.let { it <= page } ?: false

        androidx.paging.PagingSource.LoadResult.Page(
            data = items,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (items.isEmpty() || isLast) null else (pageSize / 24) + page
        )
    } catch (e: IOException) {
        androidx.paging.PagingSource.LoadResult.Error(e)
    } catch (e: HttpException) {
        androidx.paging.PagingSource.LoadResult.Error(e)
    }
}
