/*
 * Tests FeatureIntroductionViewModel under Robolectric, using a real SharedPreferences file and
 * repositories written inside the test. Each test builds the view model through viewModel() and
 * reads featureIntroductionFlow. For the loading path it polls with awaitState, since the flow's
 * value can change after construction. CountingRepository records whether the view model asked for
 * introductions at all, so a count of 0 shows that loading was skipped.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.StringPredicate
import app.feature.FeatureIntroduction
import app.locale.CountryManager
import app.locale.DeviceLocaleProvider
import app.util2.AdvertisingIdProvider
import com.garsatia.core.util.coroutines.DispatcherProvider
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel.FeatureIntroductionState
import introduction.data.Repository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The new-feature overlay's rules: once per app version, never on the first launch, after a campaign overlay. */
@RunWith(RobolectricTestRunner::class)
class FeatureIntroductionViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("nfi_test", Context.MODE_PRIVATE)
    private val systemUtil = AdvertisingIdProvider(context)
    /**
     * The third argument is the title; showsOncePerVersion expects it back as "New".
     */
    private val feature = FeatureIntroduction(null, null, "New", "A new feature", 5.0, null, null, null, null)

    /**
     * Counts calls to observeIntroductions and always emits the same list.
     */
    private class CountingRepository(val items: List<FeatureIntroduction>) : Repository {
        var calls = 0
        override fun observeIntroductions(language: String, shopId: String): Flow<List<FeatureIntroduction>> {
            calls++
            return flowOf(items)
        }
    }

    /**
     * The predicate answers firstLaunch for every string it is given. The same prefs file goes to
     * the view model and to CountryManager.
     */
    private fun viewModel(repository: Repository, firstLaunch: Boolean) = FeatureIntroductionViewModel(
        repository, prefs, DispatcherProvider(),
        object : StringPredicate { override fun test(str: String) = firstLaunch },
        CountryManager(DeviceLocaleProvider(context), systemUtil, prefs), systemUtil,
    )

    /**
     * Polls up to 1000 times at 10 ms, about 10 s. If the predicate never holds it still returns
     * the current value, so the caller's assertion or cast fails instead.
     */
    private fun awaitState(vm: FeatureIntroductionViewModel, predicate: (FeatureIntroductionState) -> Boolean): FeatureIntroductionState {
        repeat(1000) {
            if (predicate(vm.featureIntroductionFlow.value)) return vm.featureIntroductionFlow.value
            Thread.sleep(10)
        }
        return vm.featureIntroductionFlow.value
    }

    @Test
    fun showsOncePerVersion() {
        val repository = CountingRepository(listOf(feature))
        val vm = viewModel(repository, firstLaunch = false)
        val state = awaitState(vm) { it is FeatureIntroductionState.ShowOverlay }
        assertEquals(listOf("New"), (state as FeatureIntroductionState.ShowOverlay).data.map { it.title })
        // These steps record the overlay as shown for this app version in prefs, which the second
        // view model reads.
        vm.resetFlow()
        vm.setOverlayShownForCurrentVersion()

        val again = CountingRepository(listOf(feature))
        // The new view model shares the same prefs, so it sees the flag and requests no
        // introductions.
        viewModel(again, firstLaunch = false)
        assertEquals(0, again.calls)
    }

    @Test
    fun firstLaunchShowsNothing() {
        val repository = CountingRepository(listOf(feature))
        val vm = viewModel(repository, firstLaunch = true)
        // On a first launch, neither a request nor a state change happens.
        assertEquals(0, repository.calls)
        assertEquals(FeatureIntroductionState.None, vm.featureIntroductionFlow.value)
    }

    @Test
    fun waitsForTheCampaignOverlay() {
        // The gate holds the flow's emission until it completes, so the campaign flag is set
        // before the list arrives.
        val gate = CompletableDeferred<Unit>()
        val repository = object : Repository {
            override fun observeIntroductions(language: String, shopId: String) =
                flow { gate.await(); emit(listOf(feature)) }
        }
        val vm = viewModel(repository, firstLaunch = false)
        vm.setCampaignOverlayShown(true)
        gate.complete(Unit)
        // Gives the collection 300 ms to receive the list. The state must still be None while the
        // campaign overlay is marked shown.
        Thread.sleep(300)
        assertEquals(FeatureIntroductionState.None, vm.featureIntroductionFlow.value)
        vm.setShouldShowNFIAfterCampaignOverlay()
        // Checked straight after the call, without polling.
        assertTrue(vm.featureIntroductionFlow.value is FeatureIntroductionState.ShowOverlay)
    }
}
