/*
 * Drives a campaign's game entry on the home screen: a floating icon, a banner overlay with a
 * countdown, and actions for game links and coupons. Whether the game was played is read again
 * from key-value storage each time it is needed, so the same call can give a different result
 * after the game stores a value. Screen state goes through `_state`, one-off navigation through
 * `_events`, and countdown ticks through `_time`. The usual sequence is that `onCampaignShown`
 * shows the icon, then a tap or a deep link calls `refreshOverlay`. That call builds the banner
 * and restarts the countdown, and a failing countdown sends the state back to `NoBannerState`.
 */
package app.gamification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.ApiCallResult
import clipboard.CouponCopyUtilContract
import clipboard.copyCoupon
import compose.BannerActionType
import compose.GameContentType
import coupon.GamingApiRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.belvevel.lib.presentation.contentful.renrora.model.CampaignModel
import kotlinx.coroutines.Dispatchers
import gamedata.KeyValueStorageContract
import gamedata.getGameCreationTimestamp
import java.time.Duration
import java.time.OffsetDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * The campaign is supplied per instance through `Factory`, while the other dependencies come from
 * the injection graph.
 */
class GamificationBannerViewModel @AssistedInject constructor(
    @param:Assisted val gameCampaign: CampaignModel.GamificationCampaign,
    private val gameRepository: KeyValueStorageContract,
    private val gameCouponCopyUtil: CouponCopyUtilContract,
    private val addCouponRepository: GamingApiRepository,
    private val gamificationOverlayTracking: AppTrackingContract
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            gameCampaign: CampaignModel.GamificationCampaign
        ): GamificationBannerViewModel
    }

    private val createdTimestamp: String get() = gameCampaign.createdTimestamp
    private val title: String get() = gameCampaign.title
    /**
     * There is no cached copy: each access queries storage for this title and creation timestamp,
     * and `updateBannerState` uses the returned string as the coupon code.
     */
    private val playedStatus: String?
        get() = gameRepository.getGameCreationTimestamp(
            title = title,
            createdTimestamp = createdTimestamp
        )
    private val isPlayed: Boolean get() = !playedStatus.isNullOrEmpty()

    private var timerJob: Job? = null

    /**
     * Launched because `emit` suspends. A `MutableSharedFlow` with no replay drops the event when
     * no collector is subscribed at that moment.
     */
    private fun emitCoupons(brandList: List<String>, isCouponAppliedSuccess: Boolean) {
        viewModelScope.launch {
            _events.emit(
                NavigationEvent.SearchResultEvent(
                    brandList = brandList,
                    isCouponAppliedSuccess = isCouponAppliedSuccess
                )
            )
        }
    }

    /**
     * Gives a negative value once the end has passed, and `OffsetDateTime.parse` throws on a
     * malformed string. Example: end 18:00+01:00 and now 17:58:30+01:00 give 90_000.
     */
    private fun remainingMillis(endTime: String): Long {
        val end = OffsetDateTime.parse(endTime)
        // Converts the current instant to the end time's offset, so the result does not depend
        // on the device's own offset.
        val now = OffsetDateTime.now().withOffsetSameInstant(end.offset)

        return Duration.between(now, end).toMillis()
    }

    private fun restartCountdown(millis: Long) {
        // Cancelling the old job first keeps a single countdown writing `_time`, even when the
        // banner is rebuilt several times.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            createCountdownFlow(millis).cancellable()
                .catch { error ->
                    if (error !is CancellationException) {
                        // Cancellation from `restartCountdown` or from the scope is ignored here,
                        // and any other error hides the game view.
                        setIdle()
                    }
                }
                .collect { tickMillis ->
                    _time.emit(tickMillis)
                }

        }
    }

    // Emits the remaining time once per minute until it reaches zero.
    private fun createCountdownFlow(millisSeconds: Long): Flow<Long> = (flow {
        // Example: 150_000 emits 150_000, then 90_000 a minute later, then 30_000. The next step
        // reaches -30_000, which is emitted as 0, so collectors never see a negative value.
        var remaining = millisSeconds

        while (true) {
            if (remaining <= 0L) {
                emit(0L)
                break
            } else {
                emit(remaining)
                delay(Duration.ofMinutes(1).toMillis())
                remaining -= Duration.ofMinutes(1).toMillis()
            }
        }
    }).flowOn(Dispatchers.IO)

    fun openUrl(targetUrl: String) {
        // The check matches the host text anywhere in the URL. Matching URLs open as in-app game
        // pages tagged with this campaign, and all others are sent on as plain deep links.
        val event = if (targetUrl.contains("playable.com")) {
            NavigationEvent.GamificationWebEvent(
                gameTitle = title,
                createdTimestamp = createdTimestamp,
                url = targetUrl,
            )
        } else {
            NavigationEvent.DeepLinkEvent(targetUrl)
        }
        viewModelScope.launch {
            _events.emit(event)
        }
    }

    fun refreshIcon() {
        val updatedIconURl = if (isPlayed) {
            gameCampaign.gameIconAlreadyPlayed
        } else {
            gameCampaign.gameIconNeverPlayed
        }
        // This replaces the whole state, so an open banner is closed, but `isVisible` stays true.
        _state.value = GamificationBannerState.GamificationFloatingButton(
            iconUrl = updatedIconURl
        )

    }

    fun refreshOverlay() {
        // Tracking runs after the banner update even when no banner was shown because its time had
        // run out.
        updateBannerState()
        if (!isPlayed) {
            gamificationOverlayTracking.trackOverlayRefreshNotPlayed()
        } else {
            gamificationOverlayTracking.trackOverlayRefreshPlayed()
        }
    }

    fun onBannerAction(action: BannerActionType) {
        when (action) {
            is BannerActionType.Content -> {
                when (action.content) {
                    is GameContentType.GameLink -> {
                        openUrl(action.content.url)
                        gamificationOverlayTracking.trackGameLinkOpened()
                    }

                    else -> {
                        // Every content that is not a game link is handled as a coupon.
                        val content = action.content as GameContentType.GameCoupon
                        viewModelScope.launch {
                            val couponResult =
                                addCouponRepository.addCoupon(content.code)
                            // Only `Success` counts as applied. On any other result the code is
                            // copied to the clipboard instead, and `trackCouponApplied` fires
                            // either way.
                            val isSuccess = couponResult is ApiCallResult.Success<*>
                            emitCoupons(
                                brandList = content.brandList,
                                isCouponAppliedSuccess = isSuccess
                            )
                            if (!isSuccess) {
                                gameCouponCopyUtil.copyCoupon(content.code)
                            }
                            gamificationOverlayTracking.trackCouponApplied()
                        }
                    }
                }
            }

            is BannerActionType.Copy -> {
                gameCouponCopyUtil.copyCoupon(action.code)
                gamificationOverlayTracking.trackCouponCopied()
                viewModelScope.launch {
                    // This emission does not depend on the clipboard call and is not awaited by
                    // it.
                    _events.emit(NavigationEvent.CouponCopiedEvent)
                }
            }

            BannerActionType.Refresh -> {
                // Refresh only swaps the icon for the current played state; it does not build a
                // banner.
                refreshIcon()
                if (!isPlayed) {
                    gamificationOverlayTracking.trackRefreshActionNotPlayed()
                    gamificationOverlayTracking.trackIconRefreshNotPlayed()
                } else {
                    gamificationOverlayTracking.trackRefreshActionPlayed()
                    gamificationOverlayTracking.trackIconRefreshPlayed()
                }
            }
        }
    }

    fun updateBannerState() {
        // Read once, so the branch choice and the coupon shown come from the same storage value.
        val status = playedStatus

        val bannerModel = if (!status.isNullOrEmpty()) {
            GameBannerUiModel.GameCouponBanner(
                gameTitle = gameCampaign.titleAlreadyPlayed,
                gameIcon = gameCampaign.gameIconAlreadyPlayed,
                countdownText = gameCampaign.countdownAlreadyPlayed,
                leftAnimation = gameCampaign.leftAnimation,
                rightAnimation = gameCampaign.rightAnimation,
                targetUrl = gameCampaign.targetUrlAlreadyPlayed,
                timeRemaining = remainingMillis(gameCampaign.dateAlreadyPlayed),
                coupon = status,
                brandList = gameCampaign.productBrands
            )
        } else {
            GameBannerUiModel.GameIntroductionBanner(
                gameTitle = gameCampaign.titleNeverPlayed,
                gameIcon = gameCampaign.gameIconNeverPlayed,
                countdownText = gameCampaign.countdownNeverPlayed,
                timeRemaining = remainingMillis(gameCampaign.dateNeverPlayed),
                leftAnimation = gameCampaign.leftAnimation,
                rightAnimation = gameCampaign.rightAnimation,
                targetUrl = gameCampaign.targetUrlNeverPlayed,
            )
        }
        // An expired date leaves the state unchanged, with no countdown and no tracking, so an
        // icon already shown stays on screen.
        if (bannerModel.timeRemaining >= 0) {
            _state.update { currentState ->
                if (currentState is GamificationBannerState.GamificationBanner) {
                    // For an existing banner, `copy` swaps only the model and keeps any other
                    // fields of that state.
                    currentState.copy(
                        model = bannerModel
                    )
                } else {
                    GamificationBannerState.GamificationBanner(
                        model = bannerModel
                    )
                }
            }
            restartCountdown(bannerModel.timeRemaining)
            // `isPlayed` queries storage again rather than reusing `status`.
            if (!isPlayed) {
                gamificationOverlayTracking.trackBannerShownNotPlayed()
            } else {
                gamificationOverlayTracking.trackBannerShownPlayed()
            }
        }
    }

    private fun setIdle() {
        _state.value = GamificationBannerState.NoBannerState
    }

    /**
     * Initialised as part of construction, before any public method can be called, so the methods
     * above can use it although it is declared later.
     */
    private val _state = MutableStateFlow<GamificationBannerState>(
        GamificationBannerState.NoBannerState
    )
    val state: StateFlow<GamificationBannerState> = _state

    private val _events = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = _events

    /**
     * Holds 0 until the first countdown emits.
     */
    private val _time: MutableStateFlow<Long> = MutableStateFlow(0)

    val time: StateFlow<Long> = _time

    /** Whether the home screen shows the game view: true once an icon or a banner is shown. */
    val isVisible: StateFlow<Boolean> = _state
        .map { it !is GamificationBannerState.NoBannerState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The campaign entered the home feed: its floating icon is shown. */
    fun onCampaignShown() {
        refreshIcon()
    }

    /** A tap on the floating icon opens the banner. */
    fun onGameIconClicked() {
        // The banner appears only if its end date has not passed.
        refreshOverlay()
    }

    /** A game deep link opens the banner of the campaign already on the home screen. */
    fun showGameOverlay() {
        refreshOverlay()
    }
}
