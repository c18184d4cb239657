/*
 * Shows search results as a paged grid or list and routes taps on them to product pages, deep
 * links, web pages or a variant overlay. onCreate builds the save controller, onCreateView
 * inflates the SearchResultView, and onViewCreated builds one paging adapter per layout, each
 * wrapped with its own load-state footer, and hands both to the view. Both adapters are fed the
 * same paged data, so the view can switch layouts without a reload. onViewCreated also starts
 * coroutines that collect view-model state and events, cart count, sort events, the toggle state
 * and search parameters. Results from the variant overlay come back through the activity's
 * "path_result" fragment result listener and end in openSearchResultUrl or a seller dialog.
 */
package de.belvevel.lib.presentation.search.searchresult

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.Analytics as LegacyAnalytics
import app.auth.LoginStatusChecker
import ixnobex.IxnobexToggle
import app.cart.ShoppingCart
import app.cart.dialog.CartDialogs
import app.cart.CommonCartData
import customer.CustomerSettingsData
import app.contextapi.ConfigStore
import app.core.IntentHelper
import app.core.UrlParser
import app.core3.CustomerSettingsManager
import app.core3.NavigationIntents
import app.deeplink.DeepLinkLauncher
import app.dialogs.UiUtils
import app.remoteconfig2.FeatureConfig
import app.search.SearchResultItemModel
import app.search.ui.FooterAdapter
import app.search.ui.HiltFragment
import app.search.ui.ResultLayout
import app.search.ui.SortDialog
import app.search.ui.ToggleState
import app.snackbar.MessageBus
import app.snackbar.MessageView
import app.snackbar.SnackbarMessage
import app.tracking.SrpOverlayResult
import app.tracking.VariantOverlayFragment
import app.url.UrlManager
import app.web.PageRouter
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.R
import app.model.ProductVariantData as ProductVariantDataModel
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.search.searchfilter.SearchFilterActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import login.LoginNavigator

/**
 * Search result fragment.
 */
class SearchResultFragment : HiltFragment(), SearchResultAdapter.OnItemClickListener, SearchResultSaveController.SavedProductCallback, FooterView.FooterListener {

  @Inject
  lateinit var featureConfig: FeatureConfig

  @Inject
  lateinit var sessionController: LoginStatusChecker

  @Inject
  lateinit var sharedPreferences: SharedPreferences

  @Inject
  lateinit var contextConfigData: ConfigStore

  @Inject
  lateinit var customerSettingsController: CustomerSettingsManager

  @Inject
  lateinit var customerSettingsData: CustomerSettingsData

  @Inject
  lateinit var loginActivitySelector: LoginNavigator

  @Inject
  lateinit var impressionTracker: SearchResultsImpressionTracker

  @Inject
  lateinit var ixnobexFilterState: ToggleState

  @Inject
  lateinit var searchResultResponseManager: SearchResultStore

  @Inject
  lateinit var appIntentHelper: NavigationIntents

  @Inject
  lateinit var sectionsUtil: PageRouter

  @Inject
  lateinit var urlManager: UrlManager

  @Inject
  lateinit var deepLinkingActivityHelper: DeepLinkLauncher

  @Inject
  lateinit var ixnobexFeatureToggle: IxnobexToggle

  @Inject
  lateinit var sortingDialog: SortDialog

  @Inject
  lateinit var searchParamManager: SearchParamManager

  @Inject
  lateinit var shoppingCart: ShoppingCart

  @Inject
  lateinit var commonCartData: CommonCartData

  @Inject
  lateinit var intentUtil: IntentHelper

  /**
   * Created in onCreate only when an activity is attached, so every caller checks isInitialized
   * first.
   */
  private lateinit var wishlistUtil: SearchResultSaveController
  private lateinit var searchResultView: SearchResultView
  /**
   * Collects messages only while the view is started, is bound to a recycler view in onViewCreated
   * and is hidden again in onStop.
   */
  private val delegate: MessageView = MessageView()
  /**
   * One adapter per layout. Both get the same PagingData, and onSearchError picks the one matching
   * the current layout.
   */
  private lateinit var gridViewAdapter: SearchResultAdapter
  private lateinit var listViewAdapter: SearchResultAdapter

  /**
   * Scoped to the host activity, so the layout, uiState and paged results outlive this fragment's
   * view and are shared with the activity.
   */
  private val viewModel: SearchResultViewModel by activityViewModels<SearchResultViewModel>()

  /**
   * Create and return the view for this fragment
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = createView(
    inflater, container
  )

  override fun onPause() {
    // Clears the same one-shot state that handleVariantState clears after acting on it, so it is
    // not shown again when the fragment returns.
    viewModel.clearSearchError()
    super.onPause()
  }

  /**
   * Called when the Fragment is visible to the user. This is generally tied to Activity.onResume
   * of the containing Activity.
   */
  override fun onResume() {
    super.onResume()

    // Saved-product state may have changed while the fragment was hidden, so all rows are rebound.
    // This is skipped for logged-out users or when no save controller was created.
    if (::wishlistUtil.isInitialized && sessionController.isLoggedIn()) refreshAdapters()
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, but the message shows only once, because showCouponAppliedMessage
    // removes its argument key after emitting.
    showCouponAppliedMessage()
  }

  /**
   * Called when the Fragment is no longer visible to the user. This is generally tied to
   * Activity.onStop of the containing Activity's lifecycle.
   */
  override fun onStop() {
    super.onStop()
    releaseDelegate()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // For request code 1360 with RESULT_OK, the product id and position come from preferences
    // stored earlier, defaulting to "0" and 0.
    if (requestCode == 1360) if (resultCode == Activity.RESULT_OK) {
      val productId =
        sharedPreferences.getString("KEY_SAVED_PRODUCT_ID", "0")
      val position = sharedPreferences.getInt("KEY_SAVED_PRODUCT_POSITION_AT_SRP", 0)

      val editor = sharedPreferences.edit()
      // The keys are removed before toggling, so a later result cannot replay the same product.
      editor.remove("KEY_SAVED_PRODUCT_ID").remove("KEY_SAVED_PRODUCT_POSITION_AT_SRP").apply()

      wishlistUtil.toggleSavedProduct(productId, position, false)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The grid's span count depends on the new configuration; the list layout needs no change.
    if (viewModel.uiState.value.layout === ResultLayout.GRID) {
      searchResultView.updateGridSpanCount()
    }
  }

  /**
   * Perform other initialisation action that neither needs instance state or
   * creates the objects that will be in the view tree
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.let { activity ->
      wishlistUtil = SearchResultSaveController(
        activity, this, customerSettingsController, customerSettingsData,
        sharedPreferences, sessionController, loginActivitySelector
      )
    }
  }

  /**
   * Pins the view intent to the resolved external activity's component; if the intent or the
   * resolved activity is null, nothing is started.
   */
  private fun openUrl(url: String) {
    val uri = Uri.parse(UrlParser.ensureHttpScheme(url))
    val intent = intentUtil.buildViewIntent(uri)

    val info = intentUtil.findExternalActivity(intent, requireActivity())
    if (info != null && intent != null) {
      val packageName = info.applicationInfo.packageName
      intent.component = ComponentName(packageName, info.name)
      startActivity(intent)
    }
  }

  /**
   * Open product result page
   *
   * @param url argument of uri
   */
  private fun openSearchResultUrl(url: String, isSponsoredProduct: Boolean = false) {
    if (activity == null) return

    // A path recognised as a product page is appended to urlManager.baseUrl and opened as product
    // detail tagged "search_result_page". Any other path goes to the deep-link launcher unchanged.
    if (::sectionsUtil.isInitialized && sectionsUtil.isProductDetailsPath(UrlParser.getPath2(url))) {
      val productUrl = urlManager.baseUrl + url
      appIntentHelper.openProductDetail(productUrl, "search_result_page", isSponsoredProduct)
    } else {
      deepLinkingActivityHelper.launch(url, false)
    }
  }

  private fun showCouponAppliedMessage() {
    // The boolean is read only when the key is present, so a fragment made with null gets no
    // snackbar at all.
    val status = arguments?.takeIf { it.containsKey("COUPON_APPLIED_SUCCESS_KEY") }
      ?.getBoolean("COUPON_APPLIED_SUCCESS_KEY")
    status?.let {
      // True emits the success snackbar. False emits couponInfo with the failure title and message
      // joined by one space.
      val snackbar = if (it) {
        SnackbarMessage.success.copy(
            text = getString(R.string.snackbar_coupon_success)
        )
      } else {
        SnackbarMessage.couponInfo.copy(
            text = "${getString(R.string.snackbar_coupon_failure_title)} ${getString(R.string.snackbar_coupon_failure_message)}"
        )
      }
      MessageBus.emit(snackbar)
      // Removing the key makes this one-shot across later onStart calls.
      arguments?.remove("COUPON_APPLIED_SUCCESS_KEY")
    }
  }

  /**
   * Show the current search result if one is available
   */
  private fun showResults() {
    val state = searchResultResponseManager.state.value
    // Only a ResultState snapshot from the store is shown; any other state is ignored.
    val results = (state as? SearchState.ResultState)?.result
    results?.let {
      searchResultView.showSearchResponse(it)
    }
  }

  /**
   * Reset view adapter for search result
   */
  private fun refreshAdapters() {
    // Guarded because onResume, the cart collector and the save callback may run before
    // onViewCreated has created the adapters. A full rebind makes saved and cart indicators
    // reflect the current state.
    if (::gridViewAdapter.isInitialized) {
      gridViewAdapter.notifyDataSetChanged()
    }
    if (::listViewAdapter.isInitialized) {
      listViewAdapter.notifyDataSetChanged()
    }
  }

  /**
   * Create search view using inflater
   */
  private fun createView(
    inflater: LayoutInflater, container: ViewGroup?
  ): View {
    // The layout's root must be a SearchResultView, or this cast throws.
    searchResultView = inflater.inflate(R.layout.fragment_search_view, container, false) as SearchResultView

    searchResultView.setSearchResultsImpressionTracker(impressionTracker)
    searchResultView.setViewModel(viewModel)
    // The view's retry action refreshes only the adapter of the current layout.
    searchResultView.setRetry {
      onSearchError()
    }
    return searchResultView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The ixnobex flag is read once when the adapter is created.
    gridViewAdapter = SearchResultAdapter(
        SearchResultAdapter.ViewType.Grid,
        this,
        shoppingCart,
        customerSettingsData,
        ixnobexFeatureToggle.isIxnobexEnabled(),
    )

    listViewAdapter = SearchResultAdapter(
        SearchResultAdapter.ViewType.List,
        this,
        shoppingCart,
        customerSettingsData,
        ixnobexFeatureToggle.isIxnobexEnabled(),
    )

    // The font-scale flag and the current layout let the view choose its arrangement before any
    // data arrives.
    val isBigFontSize = UiUtils.isBigFontScale(requireContext())

    val isGridLayout = viewModel.uiState.value.layout === ResultLayout.GRID

    // Each adapter needs its own footer instance, because withLoadStateFooter ties the footer to
    // that adapter's load state. The footer's retry also goes through onSearchError.
    val gridFooterAdapter = FooterAdapter(
        contextConfigData.staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage,
        this
    ) {
      onSearchError()
    }

    val gridLayoutAdapter = gridViewAdapter.withLoadStateFooter(gridFooterAdapter)

    val listFooterAdapter = FooterAdapter(
        contextConfigData.staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage,
        this
    ) {
      onSearchError()
    }

    val listLayoutAdapter = listViewAdapter.withLoadStateFooter(listFooterAdapter)

    searchResultView.applyAdapters(isBigFontSize, isGridLayout, gridLayoutAdapter, listLayoutAdapter)

    // This scope runs for the whole view lifetime, including while stopped, unlike the
    // repeatOnLifecycle block below.
    viewLifecycleOwner.lifecycleScope.launch {
      //Handle ixnobex settings
      launch {
        ixnobexFilterState.state.collect { isEnabled ->
          searchResultView.setAboState(isEnabled as Boolean)
          // Each toggle value is pushed to the view's switch and then to the view model.
          viewModel.onIxnobexToggled(isEnabled)
        }
      }

      launch {
        // Scrolls to the top once each new refresh settles. For example, a refresh going Loading
        // then NotLoading scrolls once, while later appends, where refresh stays NotLoading, are
        // dropped by distinctUntilChangedBy.
        listViewAdapter.loadStateFlow.distinctUntilChangedBy {
          it.refresh
        }.filter {
          it.refresh is LoadState.NotLoading
        }.collect {
          searchResultView.scrollToPosition(0)
        }
      }

      launch {
        // Any change of search parameters clears the view model's cache.
        searchParamManager.stateFlow.collectLatest {
          viewModel.clearCache()
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Every collector in this block is cancelled at onStop and restarted at onStart.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          // A change in cart count rebinds all rows.
          commonCartData.cartCount.collect {
            refreshAdapters()
          }
        }
        launch {
          viewModel.eventsFlow.collect { action ->
            when (action) {
              is SearchAction.FilterClick -> {
                // The filter screen opens only when an activity is attached, and it slides in from
                // below.
                activity?.let {
                  SearchFilterActivity.start(it)
                  it.overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
                }
              }
              is SearchAction.SortClick -> sortingDialog.showSortDialog()
            }
          }
        }
        launch {
          // collectLatest cancels the previous submitData when a new PagingData arrives. The grid
          // adapter below receives the same stream.
          viewModel.pagedResults.collectLatest { listViewAdapter.submitData(it) }
        }

        launch {
          viewModel.pagedResults.collectLatest { gridViewAdapter.submitData(it) }
        }

        launch {
          // Each uiState emission updates switch visibility, then the result views, then variant
          // handling, in that order.
          viewModel.uiState.collect { uiState ->
            searchResultView.setIxnobexSwitchVisibility(uiState.ixnobexSwitchVisibility)
            handleResultState(uiState.results)
            handleVariantState(uiState.productVariantState)
          }
        }
        launch {
          sortingDialog.sortEvents.collect {
            // A sort change reloads results and shows progress until a later result state hides
            // it.
            viewModel.onSortChanged()
            searchResultView.setProgressVisible(true)
          }
        }

        // Message collection suspends here and is cancelled with the other collectors when the
        // fragment stops.
        launch { awaitDelegateInit() }
      }
    }

    // Binds the message delegate to a recycler view found inside the search view.
    setupRecyclerView(searchResultView.findViewById(2131362585))

    // Registered on the activity's fragment manager with this fragment as lifecycle owner, so the
    // overlay's results arrive here while the fragment is started.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "path_result", this) { _, result ->
      handleFragmentResult(result)
    }
  }

  /**
   * Refresh the adapters after a saved product change
   */
  override fun onSavedProductAction() {
    refreshAdapters()
  }

  /**
   * Track footer click event and open the anti-parasitic banner link
   */
  override fun onAntiparasiticBannerClick() {
    // Logs the click first; when no banner link is configured, nothing is opened.
    Analytics.logEvent("app.native_search_result.click: antiparasitic", null)
    val link =
      contextConfigData.staticConfig.apiUrls.antiParasiticBannerLink?.bannerLink
    if (link != null) {
      activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
  }

  /**
   * Track footer click event and open the shipping costs page
   */
  override fun onShippingCostLinkClick() {
    Analytics.logEvent("app.native_search_result.click: shipping_cost", null)
    // When there is no shipping-costs URL, only the event is logged.
    urlManager.shippingCostsUrl?.let {
      BaseWebActivity.startWebActivity(activity, it)
    }
  }

  /**
   * Toggle the saved state of the product
   *
   * @param pId card id
   */
  override fun onAddToCart(pId: String, position: Int) {
    // Does nothing if the save controller was never created.
    if (::wishlistUtil.isInitialized) {
      wishlistUtil.toggleSavedProduct(pId, position)
    }
  }

  /**
   * Open product detail page
   *
   * @param searchItem search result item
   */
  override fun onItemClick(
    searchItem: SearchResultItemModel,
    position: Int
  ) {
    // With no path, nothing opens and the click is not reported to the view model.
    searchItem?.path?.let {
      openSearchResultUrl(it, searchItem.isSponsored)
      viewModel.onResultClicked(searchItem, position)
    }
  }

  /**
   * Handle variant state from view model
   *
   * @param it Variant state
   */
  private fun handleVariantState(it: SearchResultState) {
    // Success opens the variant sheet, and Count shows a toast using value as a string resource
    // id. Empty returns early, so nothing is cleared for it.
    when (it) {
      is SearchResultState.Success -> showVariantSheet(
          it.result, it.query, it.shopIdentifier, it.couponApplied,
          it.reloaded
      )

      is SearchResultState.Count -> showErrorToast(it.value)

      SearchResultState.Empty -> return
    }
    // Handled once: a later change of another uiState field shows the sheet or toast no more.
    viewModel.clearSearchError()
  }

  /**
   * Handle result state from view model
   *
   * @param it Result state
   */
  private fun handleResultState(it: SearchState) {
    // Every branch hides progress first.
    when (it) {
      is SearchState.ResultState -> {
        searchResultView.setProgressVisible(false)
        // Null or empty products show the empty state. Otherwise results are shown, and the host,
        // if it is a SearchResultActivity, gets the count, which is 0 when pagination is missing.
        if (it.result.products.isNullOrEmpty()) {
          searchResultView.setEmptyStateVisible(true)
        } else {
          searchResultView.setEmptyStateVisible(false)
          showResults()
          (activity as? SearchResultActivity)?.updateResultCount(it.result.pagination?.resultCount ?: 0)
        }
      }

      is SearchState.Error -> {
        searchResultView.setProgressVisible(false)
        searchResultView.showErrorState()
      }

      is SearchState.QueryState -> {
        searchResultView.setProgressVisible(false)
        searchResultView.showSearching(it.query)
      }
    }
  }

  /**
   * Show error toast and stop progress if any error happens
   */
  private fun showErrorToast(errorStrId: Int) {
    // Also hides progress shown earlier by loadProductVariants.
    searchResultView.setProgressVisible(false)
    Toast.makeText(requireContext(), getString(errorStrId), Toast.LENGTH_SHORT)
      .show()
  }

  /**
   * Show variant sheet
   */
  private fun showVariantSheet(
    variantList: List<ProductVariantDataModel>,
    path: String, shopIdentifier: String, isBelvevelChoice: Boolean?,
    isSponsoredProduct: Boolean
  ) {
    // Progress is hidden even when the sheet is not shown.
    searchResultView.setProgressVisible(false)
    // The sheet is shown only when the lifecycle is at least STARTED. Otherwise it is dropped, and
    // handleVariantState still clears the state.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      VariantOverlayFragment.factory.newInstance(
          variantList as ArrayList<ProductVariantDataModel>,
          path, shopIdentifier, isBelvevelChoice, isSponsoredProduct, false
      )
        .show(parentFragmentManager, "")
    }
  }

  private fun onSearchError() {
    // Only the adapter of the current layout is refreshed; the other keeps its data.
    val adapter = if (viewModel.uiState.value.layout === ResultLayout.GRID) {
      gridViewAdapter
    } else {
      listViewAdapter
    }

    adapter.refresh()
  }

  override fun onLinkClick(productPath: String, isSponsored: Boolean) {
    Analytics.logEvent("app.search.variant_overlay.click: open", null)
    // The same event is logged through both logEvent and logEventSanitized before variants load.
    LegacyAnalytics.logEventSanitized("app.search.variant_overlay.click: open", null)
    loadProductVariants(productPath, isSponsored)
  }

  private fun loadProductVariants(productPath: String, isSponsored: Boolean) {
    // Progress stays visible until uiState delivers a Success or Count variant state.
    searchResultView.setProgressVisible(true)
    viewModel.loadProductForPath(productPath, isSponsored)
  }

  /**
   * Handles result from path in variant sheet
   *
   * @param result Bundle of data
   */
  private fun handleFragmentResult(
    result: Bundle
  ) {
    // Uses the typed getParcelable on API 33 and above, and the deprecated untyped call below
    // that.
    val overlayResult: SrpOverlayResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      result.getParcelable("srp_overlay", SrpOverlayResult::class.java)
    } else {
      @Suppress("DEPRECATION")
      result.getParcelable("srp_overlay")
    }
    overlayResult?.productPath?.let {
      openSearchResultUrl(it)
    }
    // The seller entry is read independently, so one bundle can both open a product and show the
    // seller dialog.
    val sellerResult: SrpOverlayResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      result.getParcelable("seller_information", SrpOverlayResult::class.java)
    } else {
      @Suppress("DEPRECATION")
      result.getParcelable("seller_information")
    }
    sellerResult?.sellerModel?.let {
      val sellerDialog = CartDialogs()
      // Links in the seller dialog open in an external app through openUrl.
      sellerDialog.showSellerDialog(it, requireContext()) { url ->
        openUrl(url)
      }
    }
  }

  /**
   * Collects the messages of the message delegate
   */
  suspend fun awaitDelegateInit() {
    // Suspends for as long as messages are collected; the caller's scope controls cancellation.
    delegate.collectMessages()
  }

  /**
   * Attaches the recyclerview for the messages
   */
  fun setupRecyclerView(recyclerView: RecyclerView) {
    delegate.attachRecyclerView(recyclerView)
  }

  /**
   * Hides the message delegate
   */
  fun releaseDelegate() {
    delegate.hide()
  }

  companion object {

    /**
     * Create new instance of SearchResultFragment with coupon applied status
     */
    fun newInstance(isCouponAppliedSuccess: Boolean?): SearchResultFragment {
      val fragment = SearchResultFragment()
      // A null status leaves arguments unset, so showCouponAppliedMessage emits nothing.
      isCouponAppliedSuccess?.let {
        fragment.arguments = bundleOf("COUPON_APPLIED_SUCCESS_KEY" to it)
      }

      return fragment
    }
  }
}
