package de.belvevel.lib.presentation.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.ItemCardBinding
import app.core.PetType
import app.home.sections.CampaignViewHolder
import com.fasterxml.jackson.databind.ObjectMapper
import app.core.PetTypePreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment
import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackActivity
import de.belvevel.lib.ui.DeepLinkingActivity
import de.belvevel.lib.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config

/** The home screen of a returning user: the header's pet selector, its sections, the running campaign's promotion card and the content system's overlays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class HomeTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun returningUser() = StartApp.returningUser(context)

    /** The game's endless animations would run on in the next test's frames (Compose's main dispatcher outlives a test). */
    @After
    fun stopGame() {
        game?.let { (it.parent as ViewGroup).removeView(it) }
        Firebase.remoteConfig.reset()
    }

    private var game: View? = null

    @Test
    fun listsTheShopsPetTypesAndKeepsTheTappedOne() {
        val home = openHome()
        val pets = home.findViewById<RecyclerView>(R.id.rv_pets)

        // the panel lists the pet types loaded when it opens: let the home's first requests answer
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        home.findViewById<View>(R.id.pet_selector_button).performClick()
        val labels = waitFor { (0 until (pets.adapter?.itemCount ?: 0)).map { label(pets, it) }.takeIf { it.isNotEmpty() } }
        // the stand-in's pet types: all pets and its catalogue's top categories
        assertEquals(listOf("All pets", "Dog", "Cat", "Small pets"), labels)

        item(pets, labels.indexOf("Cat")).performClick()
        // the choice is kept once the panel has closed (200 ms after the tap)
        assertEquals(PetType.CATS, waitFor { PetTypePreferences.getPetHome(context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE)) })
        // the home shows the cat's special offers
        waitFor { "Beef in gravy wet food".takeIf { it in StartApp.texts(home.window.decorView) } }
        // and the cat's categories, the top one first
        waitFor { "Cat".takeIf { it in StartApp.texts(home.findViewById(R.id.homePersonalisedCategoriesLayoutIncluded)) } }
    }

    @Test
    fun showsTheCategoryTreeAndTheTopBrands() {
        val home = openHome()
        // the catalogue's top categories
        val categories = home.findViewById<View>(R.id.homeCategoriesLayoutIncluded)
        assertEquals(3, waitFor { categories.findViewById<RecyclerView>(R.id.recyclerItems).adapter?.itemCount })
        assert("Dog" in StartApp.texts(categories))
        // the content system's brands, by their logos' alt texts
        val brands = home.findViewById<View>(R.id.homeTopbrandLayoutIncluded)
        waitFor { descriptions(brands).takeIf { "Happy Paws" in it } }
    }

    @Test
    fun showsTheRunningCampaignAndOpensIt() {
        val home = openHome()
        // the stand-in's running campaign (the ended one is not shown) on the promotion card
        waitFor { "Happy Paws week".takeIf { it in StartApp.texts(home.window.decorView) } }

        home.findViewById<View>(R.id.cardBottom).performClick()
        val campaign = StartApp.nextScreen(home)!!
        assertEquals("de.belvevel.lib.presentation.campaign.CampaignManagerActivity", campaign.component!!.className)
        val shown = StartApp.texts(Robolectric.buildActivity(Class.forName(campaign.component!!.className) as Class<android.app.Activity>, campaign).setup().get().window.decorView)
        println("[CampaignManagerActivity] " + shown.joinToString(" | "))
        assert("Happy Paws week" in shown) { shown }
    }

    @Test
    fun aCampaignColourWithoutItsHashKeepsTheCardsBackground() {
        val home = openHome()
        val card = ItemCardBinding.bind(home.findViewById(R.id.promoBinding))
        val background = card.layoutInfo.background
        val campaign = ObjectMapper().readValue("""{"campaignId": "c", "discountValue": 10, "campaignTitleH1": "Week", "backgroundCardColor": "FFF4E0"}""", ActiveCampaign::class.java)
        CampaignViewHolder(card).bindPromotionCard(campaign)
        assertEquals("Week", card.textTitle.text.toString())
        assertEquals(background, card.layoutInfo.background)
    }

    @Test
    fun introducesTheContentSystemsNewFeatureOnceFromTheSecondStart() {
        // the first start is introduced by the onboarding, not by this overlay
        openHome()
        val home = openHome()
        val overlay = waitFor { StartApp.started(home).firstOrNull { it.component?.className == FeatureIntroductionOverlayActivity::class.java.name } }
        val screen = Robolectric.buildActivity(FeatureIntroductionOverlayActivity::class.java, overlay).setup().get()
        assert(LoggedIn.shows(screen, "Your pet's profile")) { StartApp.texts(screen.window.decorView) }
        // shown once for this app version
        assertNull(StartApp.nextScreen(openHome()))
    }

    @Test
    fun showsTheShopsCampaignOverlayThatLeadsToItsPage() {
        // the content system holds an overlay campaign for the Austrian shop
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit().putString("CurrentCountry", "Österreich").commit()
        val home = openHome()
        val overlay = waitFor { home.supportFragmentManager.findFragmentByTag(OverlayMediaDialogFragment::class.java.name) as? OverlayMediaDialogFragment }
        overlay.requireView().findViewById<View>(R.id.button_images_action_button).performClick()
        val link = waitFor { StartApp.started(home).firstOrNull { it.component?.className == DeepLinkingActivity::class.java.name } }
        assert(link.toUri(0).contains("campaign/spring-days")) { link.toUri(0) }
    }

    @Test
    fun showsALoggedInCustomersRecommendations() {
        LoggedIn.customer()
        val home = openHome()
        // the recommendation service's list for the home page
        waitFor { "Recommended for you".takeIf { it in StartApp.texts(home.findViewById(R.id.recommendationsBinding)) } }
    }

    @Test
    fun showsTheShopsBannersCouponBannerAndGame() {
        // the content system holds a coupon banner and a game for the Swiss shop
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit().putString("CurrentCountry", "Schweiz").commit()
        // the game's icon animates forever: frames only as the test's clock moves on
        ShadowChoreographer.setPaused(true)
        val home = openHome()
        val game = home.findViewById<View>(R.id.compose_view).also { this.game = it }
        // the banner carousel's slides, by their alt texts
        waitFor { descriptions(home.findViewById(R.id.carouselBinding)).takeIf { "Dry food for dogs" in it } }
        // the shop's coupon banner with its call to action
        waitFor { StartApp.texts(home.window.decorView).takeIf { "10 % off your first order with WELCOME10" in it && "Redeem now" in it } }
        // the game's icon opens its banner with the countdown
        waitFor { StartApp.buttons(game).firstOrNull() }.second()
        assert(LoggedIn.shows(home, "Play and win")) { StartApp.texts(game) }
        assert("The game ends in" in StartApp.texts(game))
    }

    @Test
    fun aGameLinkOpensTheGamesBannerOnceHomeHasItsCampaign() {
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit().putString("CurrentCountry", "Schweiz").commit()
        ShadowChoreographer.setPaused(true)
        // the game's link opens home before the content system's campaign has come
        val home = openHome { HomeActivity.createGameOverlayIntent(it) }
        game = home.findViewById(R.id.compose_view)
        waitFor { StartApp.texts(home.window.decorView).takeIf { "Play and win" in it } }
    }

    @Test
    fun feedbackCardOfTheBritishShopOpensTheInAppFeedback() {
        // the card is for the British shop, once remote config switches it on
        context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit().putString("CurrentCountry", "United Kingdom").commit()
        StartApp.remoteConfig("in_app_feedback_enabled" to "true")
        val home = openHome()
        assert(home.findViewById<View>(R.id.layout_in_app_feedback_floating_card_id).isShown)
        home.findViewById<View>(R.id.tab_bottom_view).performClick()
        assertEquals(InAppFeedbackActivity::class.java.name, StartApp.nextScreen(home)!!.component!!.className)
    }

    /** The home screen that the start opens; a crash on any thread fails the test (Crashlytics' handler would end the test's JVM). */
    private fun openHome(intent: (Intent) -> Intent = { it }): HomeActivity {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, intent(StartApp.nextScreen(splash)!!)).setup().get()
    }

    private fun descriptions(view: View): List<String> =
        listOfNotNull(view.contentDescription?.toString()) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descriptions(g.getChildAt(it)) } } ?: emptyList())

    private fun label(pets: RecyclerView, position: Int): String =
        item(pets, position).findViewById<TextView>(R.id.pet_item_label).text.toString()

    /** The list's item at [position], scrolled into view first. */
    private fun item(pets: RecyclerView, position: Int): View {
        pets.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return pets.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T> waitFor(value: () -> T?): T {
        // some seconds: the stand-in answers on the network's threads, which a busy machine may hold up
        repeat(60) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            crashes.firstOrNull()?.let { throw it }
            value()?.let { return it }
        }
        throw AssertionError("nothing shown in time")
    }
}
