/*
 * Builds the native home screen from a set of section components, each wrapping one included
 * layout of the NativeHomeBinding inflated into this view, and acts as a thin layer between those
 * sections and a host. Data comes in through the set, reset, hide and refresh methods, which
 * forward to the matching component. User actions go out through callbacks that are nearly all
 * routed to the single NativeHomeListener. The host must assign listener, sessionController and
 * footerViewListener before the code that reads them runs, and must call
 * initReferFriendScrollTracking before setReferFriendZooPoints, because the former creates the
 * helper the latter reads.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import de.belvevel.R
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import de.belvevel.lib.api.model.contentful.BannerModel
import de.belvevel.lib.api.model.contentful.Brand
import de.belvevel.lib.api.model.contentful.DiscountModel
import de.belvevel.lib.api.model.contentful.Model
import de.belvevel.lib.api.model.contentful.Slide
import de.belvevel.lib.api.model.contentful.AlmeLixModel
import app.contextapi.ConfigStore as ContextConfig
import de.belvevel.lib.api.model.deliverystate.Parcel
import de.belvevel.lib.api.model.pdp.detail.Product
import de.belvevel.lib.api.model.pdp.detail.ProductDetailModel
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersCategory
import app.recommendation.ui.RecoUiModel as Recommendation
import de.belvevel.lib.api.model.settings.PatchResponse
import de.belvevel.lib.api.model.shopmagazine.Article
import de.belvevel.lib.api.model.shoppingcategories.model.CategoryBaseItem
import de.belvevel.lib.api.model.shoppingcategories.model.Special
import de.belvevel.lib.api.model.stampcard.StampCardOverviewResponse
import app.core.PetType
import app.auth.LoginStatusChecker as SessionController
import app.url.AppUrlBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dialog.DialogUtils
import adapters.CartItems
import adapters.CategoryItems
import adapters.DeliveryStateItems
import home.ReferFriendCardHost as ReferFriendCallbackListener
import adapters.SpecialOfferItems
import app.binding.ShimmerListBinding2
import app.binding.ItemCardBinding
import app.binding.TextPairLinearBinding
import app.binding.ShimmerContainerBinding
import app.binding.RecyclerShimmerTextBinding
import app.binding.ShimmerImageBinding
import app.binding.ShimmerListBinding4
import components.BalticChangeMarketComponent
import app.home.sections.BannerCarouselViewHolder as BannerCarouselComponent
import components.BonusPointsComponent
import app.home.sections.CampaignViewHolder as CampaignComponent
import components.CartOverviewComponent
import components.CategoriesComponent
import components.DeliveryStateComponent
import components.DiscountBannerComponent
import components.LoginButtonComponent
import app.home.sections.MagazineSection as MagazineComponent
import components.NewsletterComponent
import components.PersonalisedCategoriesComponent
import components.PersonalisedSpecialOffersComponent
import app.home.sections.RecommendationsViewHolder as RecommendationsComponent
import components.ReferFriendComponent
import components.SpecialOffersComponent
import app.home.sections.StampCardViewHolder as StampCardComponent
import app.home.sections.TopBrandsViewHolder as TopBrandsComponent
import app.home.sections.AlmeLixViewHolder as TwinTeaserComponent
import common.ReferAFriendHelper
import app.binding.NativeHomeBinding
import app.almelix.TeaserPosition
import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import de.belvevel.web.ZappWebview
import android.view.View
import app.home.sections.MarketingCouponBannerSection
import app.binding.ComposeHostBinding
import app.core3.CustomerSettingsManager as CustomerSettingsController
import settings.FeatureToggles

/**
 * Implements FooterView.Listener so the footer's two actions can be relayed to footerViewListener.
 * It passes itself as that listener in setFooterAntiParasiticBanner.
 */
class NativeHomeView(context: Context, attrs: AttributeSet) : NativeHomeViewBase(context, attrs), FooterView.Listener {
    /**
     * Read by patchRecommendationPosition to choose between the API call and the host callback,
     * and passed to ReferAFriendHelper in initReferFriendScrollTracking. Either path throws
     * UninitializedPropertyAccessException if this is still unset.
     */
    lateinit var sessionController: SessionController
    /**
     * Receives the footer actions relayed by onFooterFirstAction and onFooterSecondAction, so it
     * must be set before the footer can be tapped.
     */
    lateinit var footerViewListener: FooterViewListener
    /**
     * Optional. Every use is guarded by an isInitialized check, so when it is unset the card
     * visibility and HTML description updates are silently skipped, while the inline
     * referFriendComponent is still updated.
     */
    lateinit var referFriendCallbackListener: ReferFriendCallbackListener
    /**
     * Created only in initReferFriendScrollTracking. setReferFriendZooPoints and the scroll
     * listener both read it, so setting zoo points first throws.
     */
    private lateinit var referAFriendHelper: ReferAFriendHelper

    /**
     * Target of almost every section callback. The lambdas and anonymous listeners read this
     * property at the moment they fire, not when they are registered, so it may be assigned after
     * onFinishInflate as long as that happens before the first user interaction.
     */
    lateinit var listener: NativeHomeListener
    /**
     * Assigned in onFinishInflate. Every public method reaches the components or this binding, so
     * none of them may be called before inflation has finished.
     */
    private lateinit var binding: NativeHomeBinding

    /**
     * One field per home section. All of them are created together in onFinishInflate and are not
     * reassigned anywhere in this class.
     */
    private lateinit var balticChangeMarketComponent: BalticChangeMarketComponent
    private lateinit var loginButtonComponent: LoginButtonComponent
    private lateinit var deliveryStateComponent: DeliveryStateComponent
    private lateinit var cartOverviewComponent: CartOverviewComponent
    private lateinit var campaignComponent: CampaignComponent
    private lateinit var bannerCarouselComponent: BannerCarouselComponent
    private lateinit var discountBannerComponent: DiscountBannerComponent
    private lateinit var categoriesComponent: CategoriesComponent
    private lateinit var personalisedCategoriesComponent: PersonalisedCategoriesComponent
    private lateinit var topBrandsComponent: TopBrandsComponent
    private lateinit var stampcardComponent: StampCardComponent
    private lateinit var almeLixComponent: TwinTeaserComponent
    private lateinit var specialOffersComponent: SpecialOffersComponent
    private lateinit var personalisedSpecialOffersComponent: PersonalisedSpecialOffersComponent
    private lateinit var bonusPointsComponent: BonusPointsComponent
    private lateinit var recommendationsComponent: RecommendationsComponent
    private lateinit var newsletterComponent: NewsletterComponent
    private lateinit var magazineComponent: MagazineComponent
    private lateinit var referFriendComponent: ReferFriendComponent
    private lateinit var marketingCouponBannerSection: MarketingCouponBannerSection

    companion object {
        const val COLUMN_COUNT: Int = 8
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Must come after super.onFinishInflate so the child views exist for NativeHomeBinding.bind to
        // find. Every component below wraps one of the included layouts from this binding.
        binding = NativeHomeBinding.bind(this)

        balticChangeMarketComponent = BalticChangeMarketComponent(binding.homeBalticLanguageChangeDialogIncluded)
        loginButtonComponent = LoginButtonComponent(binding.homeLoginButtonLayoutIncluded)
        deliveryStateComponent = DeliveryStateComponent(binding.homeStateDeliveryLayoutIncluded)
        cartOverviewComponent = CartOverviewComponent(binding.homeCartOverviewLayoutIncluded)
        // Sections whose include is typed with a different generated binding are re-bound from the
        // include's root view, using the binding class their component constructor expects.
        campaignComponent = CampaignComponent(ItemCardBinding.bind(binding.promoBinding.root))
        bannerCarouselComponent = BannerCarouselComponent(ShimmerListBinding2.bind(binding.carouselBinding.root))
        discountBannerComponent = DiscountBannerComponent(binding.homeDiscountBannerLayoutIncluded)
        categoriesComponent = CategoriesComponent(binding.homeCategoriesLayoutIncluded)
        personalisedCategoriesComponent = PersonalisedCategoriesComponent(binding.homePersonalisedCategoriesLayoutIncluded)
        topBrandsComponent = TopBrandsComponent(RecyclerShimmerTextBinding.bind(binding.homeTopbrandLayoutIncluded))
        stampcardComponent = StampCardComponent(TextPairLinearBinding.bind(binding.loyaltyBinding.root))
        almeLixComponent = TwinTeaserComponent(ShimmerImageBinding.bind(binding.homeAlmeLixLayoutIncluded))
        specialOffersComponent = SpecialOffersComponent(binding.homeSpecialOfferLayoutIncluded)
        personalisedSpecialOffersComponent = PersonalisedSpecialOffersComponent(binding.homePersonalisedSpecialOffersLayoutIncluded)
        bonusPointsComponent = BonusPointsComponent(binding.homeBonusPointLayoutIncluded)
        recommendationsComponent = RecommendationsComponent(ShimmerContainerBinding.bind(binding.recommendationsBinding.root))
        newsletterComponent = NewsletterComponent(binding.homeNewsLetterLayoutIncluded)
        magazineComponent = MagazineComponent(ShimmerListBinding4.bind(binding.homeMagazineLayoutIncluded))
        referFriendComponent = ReferFriendComponent(binding.homeReferFriendLayoutIncluded)
        // The marketing coupon banner is hosted through a ComposeHostBinding, unlike the other
        // sections, which use view-based layouts.
        marketingCouponBannerSection = MarketingCouponBannerSection(ComposeHostBinding.bind(binding.homeMarketingBannerIncluded))

        // The feature toggles are read once, at inflation. Later toggle changes do not update
        // these sections. Calls such as showMagazine or hideAlmeLix can still change their
        // visibility afterwards.
        val isLoyaltyEnabled = FeatureToggles.isLoyaltyEnabled
        stampcardComponent.setVisible(isLoyaltyEnabled)
        almeLixComponent.setVisible(isLoyaltyEnabled)

        val isShoppingEnabled = FeatureToggles.isShoppingEnabled
        specialOffersComponent.setVisible(isShoppingEnabled)
        bonusPointsComponent.setVisible(isShoppingEnabled)
        magazineComponent.setVisible(isShoppingEnabled)
        referFriendComponent.setVisible(isShoppingEnabled)

        // Runs last, so that every component field wired inside bindListeners is already
        // initialised.
        bindListeners()
    }

    /**
     * Wires each section's click callbacks to listener. It also makes the one-time setup calls
     * (initialize, startRecycler, setupRecyclerView) on sections whose data arrives later through
     * the set methods.
     */
    private fun bindListeners() {
        balticChangeMarketComponent.setCallbacks(
            onConfirm = { listener.onBalticChangeConfirmed() },
            onDismiss = { listener.onBalticChangeDismissed() },
        )
        loginButtonComponent.setOnClickListener { listener.onLoginClicked() }
        deliveryStateComponent.initialize()
        cartOverviewComponent.setOnProductClickListener { listener.onCartOverviewClicked() }
        campaignComponent.setClickListeners { listener.onCampaignClicked() }
        bannerCarouselComponent.startRecycler()
        categoriesComponent.initialize()
        personalisedCategoriesComponent.setOnClickListener { listener.onPersonalisedCategoriesClicked() }
        topBrandsComponent.setupRecyclerView()
        almeLixComponent.setupRecyclerView()
        specialOffersComponent.initialize()
        personalisedSpecialOffersComponent.setOnCategoryClickListener { category ->
            listener.onPersonalisedSpecialOfferClicked(category)
        }
        bonusPointsComponent.setOnClickListener { listener.onBonusPointsClicked() }
        newsletterComponent.setOnClickListener { listener.onNewsletterClicked() }
        // The two lambdas from the magazine's view-all action are handed to the host unchanged, so
        // the host decides when loading starts and completes.
        magazineComponent.setViewAllListener { onStart, onComplete ->
            listener.onMagazineLoading(onStart, onComplete)
        }
        referFriendComponent.setOnClickListener { listener.onReferFriendClicked() }
    }

    fun setLoginButtonState(wasLoggedInOnce: Boolean) {
        loginButtonComponent.setState(wasLoggedInOnce)
    }

    fun setDeliveryState(state: List<Parcel>, contextConfig: ContextConfig) {
        deliveryStateComponent.bind(state, contextConfig, object : DeliveryStateItems.Listener {
            override fun onItemClicked(deliveryStateItem: Parcel) {
                this@NativeHomeView.listener.onDeliveryItemClicked(deliveryStateItem)
            }

            override fun onAction() {
                this@NativeHomeView.listener.onDeliveryStateAction()
            }
        })
    }

    fun resetDeliveryState() {
        deliveryStateComponent.reset()
    }

    fun hideDeliveryState() {
        deliveryStateComponent.hide()
    }

    /**
     * The clearCategories flag is forwarded as is, so the caller chooses whether the category row
     * is cleared along with the offers.
     */
    fun clearPersonalisedSpecialOffers(clearCategories: Boolean) {
        personalisedSpecialOffersComponent.clear(clearCategories)
    }

    /**
     * The stamp card gets two separate lambdas: the first handles a click on the card and the
     * second a click on its details.
     */
    fun setStampCard(stampCard: StampCardOverviewResponse, currency: String) {
        stampcardComponent.showStampCard(
            stampCard,
            currency,
            { listener.onStampCardClicked() },
            { listener.onStampCardDetailsClicked() },
        )
    }

    fun resetStampCard() {
        stampcardComponent.hide()
    }

    fun setCartItems(cartItems: List<ProductDetailModel>) {
        // Cart product taps are forwarded per product, separately from the whole-section click
        // registered in bindListeners.
        cartOverviewComponent.bind(cartItems, object : CartItems.Listener {
            override fun onProductSelected(product: Product) {
                listener.onCartProductSelected(product)
            }
        })
    }

    fun resetCartOverview() {
        cartOverviewComponent.reset()
    }

    fun setCampaignVisible(shouldBeDisplayed: Boolean) {
        campaignComponent.setVisible2(shouldBeDisplayed)
    }

    fun setPromotionCardDetails(campaign: ActiveCampaign) {
        campaignComponent.bindPromotionCard(campaign)
    }

    fun setSpecialPromotionCardDetails(campaign: ActiveCampaign) {
        campaignComponent.bindSpecialCampaignCard(campaign)
    }

    /**
     * Because the listener calls reportBannerCarouselPositions from onScrollIdle, the host
     * receives the visible positions every time the carousel settles. onScreenResumed reports them
     * again as well.
     */
    fun setBannerCarousel(data: BannerModel) {
        bannerCarouselComponent.bind(data, object : BannerAdapter.BannerListener {
            override fun onScrollIdle() {
                reportBannerCarouselPositions()
            }

            override fun onSlideClicked(banner: Slide) {
                listener.onBannerSlideClicked(banner)
            }
        })
    }

    fun startBannerCarousel() {
        bannerCarouselComponent.start()
    }

    fun stopBannerCarousel() {
        bannerCarouselComponent.stop()
    }

    fun pauseBannerCarousel() {
        bannerCarouselComponent.pause()
    }

    /**
     * Nothing is reported while the component returns no layout manager. With a
     * LinearLayoutManager, if slide 2 is partly, slide 3 fully and slide 4 partly visible, the
     * host gets (2, 3, 3, 4). When no slide is fully visible, the two complete positions are
     * RecyclerView.NO_POSITION (-1).
     */
    fun reportBannerCarouselPositions() {
        bannerCarouselComponent.getLayoutManager()?.let { layoutManager ->
            listener.onCarouselPositionsChanged(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findFirstCompletelyVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition(),
                layoutManager.findLastCompletelyVisibleItemPosition(),
            )
        }
    }

    fun setDiscountBannerResponse(discountModel: DiscountModel) {
        discountBannerComponent.bind(discountModel)
    }

    fun hideDiscountBanner() {
        discountBannerComponent.hide()
    }

    fun setCategories(categories: List<CategoryBaseItem>, contextConfig: ContextConfig) {
        categoriesComponent.bind(categories, contextConfig, object : CategoryItems.Listener {
            override fun onCategorySelected(path: String, animalType: String?, title: String) {
                // The main category list reports isL2 = true. The personalised list below reports
                // false for the same callback.
                this@NativeHomeView.listener.onCategorySelected(true, path, animalType, title)
            }
        })
    }

    fun resetCategories() {
        categoriesComponent.reset()
    }

    fun refreshCategories() {
        categoriesComponent.refresh()
    }

    fun hideCategories() {
        categoriesComponent.hide()
    }

    /**
     * Like setCategories, but also hands the pet type to the component. Selections reach the host
     * with isL2 = false.
     */
    fun setPersonalisedCategories(
        petType: PetType,
        categories: List<CategoryBaseItem>,
        contextConfig: ContextConfig,
    ) {
        personalisedCategoriesComponent.bind(
            petType = petType,
            categories = categories,
            contextConfig = contextConfig,
            listener = object : CategoryItems.Listener {
                override fun onCategorySelected(path: String, animalType: String?, title: String) {
                    this@NativeHomeView.listener.onCategorySelected(false, path, animalType, title)
                }
            },
        )
    }

    fun hidePersonalisedCategories() {
        personalisedCategoriesComponent.hide()
    }

    fun setTopBrandsOptions(options: Model) {
        topBrandsComponent.showBrands(options, object : BrandAdapter.OnBrandClickListener {
            override fun onBrandClick(brand: Brand, position: Int) {
                this@NativeHomeView.listener.onTopBrandSelected(brand, position)
            }
        })
    }

    /**
     * Reset means putting the section back into its loading state. The top brands section has no
     * separate reset call.
     */
    fun resetTopBrands() {
        topBrandsComponent.showLoading()
    }

    fun hideTopBrands() {
        topBrandsComponent.hideLoading()
    }

    /**
     * For top brands, a refresh only scrolls the list back to its first brand; it does not reload
     * or rebind anything.
     */
    fun refreshTopBrands() {
        topBrandsComponent.scrollToStart()
    }

    /**
     * The model may be null and is passed through unchanged. A teaser click delivers only the
     * target URL to the host.
     */
    fun setAlmeLixResponse(almeLixModel: AlmeLixModel?) {
        almeLixComponent.showTeaser(almeLixModel, object : AlmeLixAdapter.AlmeLixListener {
            override fun onTeaserClick(targetUrl: String) {
                listener.onAlmeLixClicked(targetUrl)
            }
        })
    }

    fun resetAlmeLix() {
        almeLixComponent.showLoading()
    }

    fun hideAlmeLix() {
        almeLixComponent.setVisible(false)
    }

    fun setSpecialOffers(specials: List<Special>, contextConfig: ContextConfig) {
        specialOffersComponent.bind(specials, contextConfig, object : SpecialOfferItems.Listener {
            // Each special offer selection carries its URL and animal type to the host unchanged.
            override fun onSpecialOfferSelected(url: String, animalType: String) {
                listener.onSpecialOfferSelected(url, animalType)
            }
        })
    }

    fun resetSpecialOffers() {
        specialOffersComponent.reset()
    }

    fun hideSpecialOffers() {
        specialOffersComponent.hide()
    }

    /**
     * The product click and category click go straight to the host. The saved-product action goes
     * through patchRecommendationPosition with the same controller, so the logged-in and
     * logged-out branching happens there.
     */
    fun setPersonalisedSpecialOffers(
        products: List<Recommendation>,
        categories: List<PersonalisedSpecialOffersCategory>?,
        customerSettingsController: CustomerSettingsController,
        requestCode: Int,
        loginSubstate: String,
    ) {
        personalisedSpecialOffersComponent.bind(
            products = products,
            categories = categories,
            customerSettingsController = customerSettingsController,
            requestCode = requestCode,
            loginSubstate = loginSubstate,
            onProductClick = { product -> listener.onRecommendationSelected(product) },
            onCustomerSettings = { product, position ->
                patchRecommendationPosition(customerSettingsController, product.productId.toInt(), position)
            },
            onCategoryClick = { category -> listener.onPersonalisedSpecialOfferSelected(category) },
        )
    }

    fun hidePersonalisedSpecialOffers() {
        personalisedSpecialOffersComponent.hide()
    }

    /**
     * All five values go straight to the component; the expiry fields may be null.
     */
    fun setBonusPoints(bonusPoints: Int, expiringBalancePoints: Int?, expiringDate: String?, isLoggedIn: Boolean, contextConfig: ContextConfig) {
        bonusPointsComponent.bind(bonusPoints, expiringBalancePoints, expiringDate, isLoggedIn, contextConfig)
    }

    fun showRecommendations() {
        recommendationsComponent.showRecommendations()
    }

    /**
     * Only the refer-a-friend card owned by referFriendCallbackListener is hidden, without
     * animation. resetReferFriend additionally resets the inline component.
     */
    fun hideReferFriend() {
        updateReferFriendVisibility(show = false)
    }

    fun resetReferFriend() {
        referFriendComponent.reset()
        updateReferFriendVisibility(show = false)
    }

    fun refreshRecommendations() {
        recommendationsComponent.refresh()
    }

    /**
     * Exposes the recommendations section's container so the host can place content into it
     * directly.
     */
    val recosContainer: ViewGroup
        get() = recommendationsComponent.getContainer()

    /**
     * The points are stored first so that getDescription reflects them. The callback card gets the
     * text parsed as HTML, while the inline component gets the raw string. Eligibility then
     * decides between an animated show and an unanimated hide.
     */
    fun setReferFriendZooPoints(zooPoints: Int) {
        referAFriendHelper.setZooPoints(zooPoints)
        val referFriendText = referAFriendHelper.getDescription()
        if (::referFriendCallbackListener.isInitialized) {
            referFriendCallbackListener.setDescriptionText(Html.fromHtml(referFriendText))
        }
        referFriendComponent.setDescription(referFriendText)

        if (referAFriendHelper.isEligible()) {
            updateReferFriendVisibility(show = true, animate = true)
        } else {
            updateReferFriendVisibility(show = false)
        }
    }

    /**
     * animate defaults to false. The call does nothing when no callback listener has been
     * assigned.
     */
    private fun updateReferFriendVisibility(show: Boolean, animate: Boolean = false) {
        if (::referFriendCallbackListener.isInitialized) {
            referFriendCallbackListener.setReferFriendCardVisible(show, animate)
        }
    }

    fun hasDeliveryState(): Boolean = deliveryStateComponent.hasItems

    /**
     * Creates the helper and installs the scroll listener. Its state lives in the two captured
     * locals, so calling this again replaces both the helper and the listener with fresh state.
     */
    fun initReferFriendScrollTracking() {
        referAFriendHelper = ReferAFriendHelper(context, sessionController)
        var lastScrollY = 0
        var isReferFriendShown = true

        // Scrolling up brings the refer-a-friend banner back, scrolling down hides it
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY < lastScrollY && !isReferFriendShown && referAFriendHelper.isEligible()) {
                    updateReferFriendVisibility(show = true, animate = true)
                    isReferFriendShown = true
                    lastScrollY = scrollY
                    return@OnScrollChangeListener
                }
                if (scrollY > lastScrollY && isReferFriendShown) {
                    updateReferFriendVisibility(show = false, animate = true)
                    isReferFriendShown = false
                }
                lastScrollY = scrollY
            },
        )
    }

    fun setMagazineArticles(articles: List<Article>, personalised: Boolean) {
        // Article taps forward both the article and its adapter position to the host.
        magazineComponent.showArticles(articles, object : ArticleAdapter.OnArticleClickListener {
            override fun onArticleClick(article: Article, position: Int) {
                this@NativeHomeView.listener.onMagazineArticleSelected(article, position)
            }
        })
    }

    fun resetMagazine() {
        magazineComponent.showLoading()
    }

    fun refreshMagazine() {
        magazineComponent.refresh()
    }

    fun showMagazine() {
        magazineComponent.setVisible(true)
    }

    fun resetNewsletter() {
        newsletterComponent.reset()
    }

    fun resetPersonalisedCategories() {
        personalisedCategoriesComponent.reset()
    }

    fun resetBalticChangeMarket() {
        balticChangeMarketComponent.reset()
    }

    fun clearBalticChangeMarket() {
        balticChangeMarketComponent.clear()
    }

    fun resetRecommendations() {
        recommendationsComponent.showLoading()
    }

    fun refreshPersonalisedCategories() {
        personalisedCategoriesComponent.refresh()
    }

    /**
     * A null config, or any null step in the chain, hands null to AppUrlBuilder.buildImageUrl.
     * Passing this makes the footer call back into onFooterFirstAction and onFooterSecondAction.
     */
    fun setFooterAntiParasiticBanner(contextConfig: ContextConfig?) {
        binding.homeFooterLayoutIncluded.footerView.setBannerImage(
            AppUrlBuilder.buildImageUrl(contextConfig?.staticConfig?.apiUrls?.antiParasiticBannerImage?.bannerImage),
            this,
        )
    }

    fun scrollToTop() {
        // Uses NestedScrollView's overload that takes a duration, so the scroll back to the top
        // takes 300 ms.
        binding.scrollView.smoothScrollTo(0, 0, 300)
    }

    /**
     * Logged in, the product is toggled through the API with its id widened to Long. For example,
     * product 4711 at position 2 with a successful response removes the item at index 2. Logged
     * out, nothing is sent, and productId and position are handed to the host instead.
     */
    fun patchRecommendationPosition(customerSettingsController: CustomerSettingsController, productId: Int, position: Int) {
        if (sessionController.isLoggedIn()) {
            customerSettingsController.toggleSavedProduct(productId.toLong(), object : Callback<PatchResponse> {
                override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                    // Only a successful response removes the item at the position captured at
                    // click time. On an error status or a network failure the item stays in the
                    // list.
                    if (response.isSuccessful) {
                        personalisedSpecialOffersComponent.removeRecommendation(position)
                    }
                }

                override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                }
            })
        } else {
            this@NativeHomeView.listener.onProductPositionChanged(productId, position)
        }
    }

    /**
     * Shows a two-button confirmation dialog built from four string resources. Only the positive
     * button runs onPositiveClick.
     */
    fun showBalticLanguageChangeDialog(onPositiveClick: () -> Unit) {
        DialogUtils
            .showConfirmationDialog(
                context,
                context.getString(R.string.baltic_language_change_dialog_title),
                context.getString(R.string.baltic_language_change_dialog_message),
                context.getString(R.string.baltic_language_change_dialog_go),
                context.getString(R.string.baltic_language_change_dialog_cancel),
                BalticChangeDialogCallback(onPositiveClick),
            )
            .show()
    }

    /**
     * Adapts a plain lambda to DialogUtils.Callback. The negative button runs no code.
     */
    private class BalticChangeDialogCallback(
        private val onPositiveClick: () -> Unit,
    ) : DialogUtils.Callback {

        override fun onPositiveClicked() {
            onPositiveClick.invoke()
        }

        override fun onNegativeClicked() {
        }
    }


    /**
     * Both footer actions are relayed unchanged to footerViewListener.
     */
    override fun onFooterFirstAction() {
        footerViewListener.onFooterFirstAction()
    }

    override fun onFooterSecondAction() {
        footerViewListener.onFooterSecondAction()
    }

    private var almeLixListener: BelvevelAlmeLixListener? = null
    private var balticShopChangeListener: BalticShopChangeListener? = null

    /**
     * Stores the listener in a nullable field, replacing any earlier one.
     */
    fun setBelvevelAlmeLixListener(almeLixListener: BelvevelAlmeLixListener) {
        this.almeLixListener = almeLixListener
    }

    fun setBalticShopChangeListener(balticShopChangeListener: BalticShopChangeListener) {
        this.balticShopChangeListener = balticShopChangeListener
    }

    /**
     * Called from the fragment's onResume: the carousel positions are reported again for the
     * screen that is visible now.
     */
    fun onScreenResumed() {
        reportBannerCarouselPositions()
    }

    /**
     * Shows or hides the home content while the shop change runs (Loading shows it, Failure
     * hides it).
     */
    fun setContentVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the scroll view takes no layout space while it is hidden.
        binding.scrollView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The web view kept hidden in the layout, handed to the shop change. */
    fun getHiddenWebView(): ZappWebview = binding.webView

    /** Refreshes the sections that depend on the selected pet type. */
    fun refreshContent() {
        // Top brands are only scrolled back to the start here; the other four sections are asked
        // to refresh.
        refreshCategories()
        refreshPersonalisedCategories()
        refreshTopBrands()
        refreshMagazine()
        refreshRecommendations()
    }

    fun showAlmeLixLoading() {
        almeLixComponent.showLoading()
    }

    fun hideMarketingBanner() {
        marketingCouponBannerSection.setVisible(false)
    }

    fun showMarketingBanner(model: MarketingBannerModel, onCouponClick: (String) -> Unit) {
        // The section is made visible before the banner content is shown. The coupon code from the
        // section is cast to String before it reaches onCouponClick.
        marketingCouponBannerSection.setVisible(true)
        marketingCouponBannerSection.showBanner(model) { couponCode -> onCouponClick(couponCode as String) }
    }

    /**
     * Callbacks that carry a TeaserPosition, for resetting and for tracking a teaser.
     */
    interface BelvevelAlmeLixListener {
        fun onTeaserReset(order: TeaserPosition)

        fun onTeaserTracked(order: TeaserPosition)
    }

    interface BalticShopChangeListener {
        fun onShopChangeConfirmed()
    }

    interface FooterViewListener {
        fun onFooterFirstAction()

        fun onFooterSecondAction()
    }


    /**
     * The single outward contract for user actions in the home sections. For onCategorySelected,
     * isL2 is true from the main category list and false from the personalised one.
     * onProductPositionChanged is called only for users who are not logged in.
     */
    interface NativeHomeListener {
        fun onStampCardClicked()

        fun onStampCardDetailsClicked()

        fun onAlmeLixClicked(url: String)

        fun onSpecialOfferSelected(url: String, animalType: String)

        fun onCartOverviewClicked()

        fun onDeliveryItemClicked(deliveryStateItem: Parcel)

        fun onDeliveryStateAction()

        fun onBannerSlideClicked(banner: Slide)

        fun onCampaignClicked()

        fun onProductPositionChanged(productId: Int, position: Int)

        fun onPersonalisedSpecialOfferClicked(category: PersonalisedSpecialOffersCategory)

        fun onRecommendationSelected(product: Recommendation)

        fun onTopBrandSelected(brand: Brand, position: Int)

        fun onCategorySelected(isL2: Boolean, path: String, animalType: String?, title: String)

        fun onCartProductSelected(product: Product)

        fun onMagazineArticleSelected(article: Article, position: Int)

        fun onNewsletterClicked()

        fun onCarouselPositionsChanged(firstPosition: Int, firstCompletePosition: Int, lastPosition: Int, lastCompletePosition: Int)

        fun onPersonalisedCategoriesClicked()

        fun onBalticChangeConfirmed()

        fun onBalticChangeDismissed()

        fun onLoginClicked()

        fun onMagazineLoading(onStart: Function0<Unit>, onComplete: () -> Unit)

        fun onPersonalisedSpecialOfferSelected(category: PersonalisedSpecialOffersCategory)

        fun onBonusPointsClicked()

        fun onReferFriendClicked()
    }

}
