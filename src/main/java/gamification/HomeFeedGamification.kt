/*
 * Shows a home-feed game campaign as either a small floating icon or a full banner, depending on
 * the state published by GamificationBannerViewModel. HomeFeedGamification parses the campaign
 * colours, provides them through LocalGamificationColors and animates between states with
 * AnimatedContent. The banner is built from GameContent, which stacks AnimationArea,
 * GameIntroductionText, an optional CouponRow and a close button, with GameIcon drawn on top. User
 * actions flow back to the view model as BannerActionType values. GameIcon sits inside
 * SharedTransitionLayout so the icon can move between the two states.
 */
package gamification

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import unnamed.appColors
import app.core.UrlParser
import compose.BannerActionType
import compose.GameContentType
import app.gamification.GamificationBannerState
import app.gamification.GameBannerUiModel as GamificationBannerUIModel
import app.gamification.GamificationBannerViewModel
import app.dialogs.parseColorOrDefault as parseColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.job
import theme.couponTextStyle
import theme.gameIntroductionTextStyle
import theme.gameTitleTextStyle
import androidx.core.content.ContextCompat
import app.theme.CommonTheme

/**
 * Hosts one banner as a focusable accessibility group, with the supplied content and icon both
 * aligned to the top centre.
 */
@Composable
fun GamificationBanner(
    gameIcon: @Composable () -> Unit,
    gameContent: @Composable () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // Reflects real focus from the focusable modifier, so the semantics below report the same
    // focus state the interaction source sees.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The request is deferred to the completion of the effect's job rather than made during
    // composition. By then the focusRequester modifier is attached, and focus lands on the banner
    // each time it enters composition.
    LaunchedEffect(Unit) {
        // Request focus for the banner once this effect's job has completed
        coroutineContext.job.invokeOnCompletion { focusRequester.requestFocus() }
    }

    Box(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable(interactionSource = interactionSource)
            .semantics {
                isTraversalGroup = true
                // Polite live region: accessibility services announce changes in the banner
                // without interrupting current speech.
                liveRegion = LiveRegionMode.Polite
                focused = isFocused
            }
            .zIndex(2f),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Order matters: the icon is composed after the content, so it draws over the banner's top
        // centre.
        gameContent()
        gameIcon()
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun HomeFeedGamification(
    modifier: Modifier = Modifier,
    homefeedGamificationViewModel: GamificationBannerViewModel,
) {
    // Read once per composition; the colours and the shown-campaign effect below are derived from
    // it.
    val campaign = homefeedGamificationViewModel.gameCampaign
    CommonTheme {
        // Each campaign colour falls back to the matching theme colour when parseColor cannot use
        // the campaign string.
        val backgroundColor = parseColor(campaign.backgroundColour, MaterialTheme.appColors.backgroundColor)
        val textColor = parseColor(campaign.textColour, MaterialTheme.appColors.textColor)
        val couponBackgroundColor =
            parseColor(campaign.couponBackgroundColour, MaterialTheme.appColors.backgroundColor)
        val gamificationColors = GamificationColors(backgroundColor, textColor, couponBackgroundColor)
        // Kept as a State and read inside AnimatedContent, so only a state change retargets the
        // transition.
        val state = homefeedGamificationViewModel.state.collectAsState()
        // Read eagerly with .value, so every tick of the time flow recomposes this block and
        // passes the new value down to the countdown.
        val remainingTime = homefeedGamificationViewModel.time.collectAsState().value
        // Keyed on title and creation time, so onCampaignShown runs once per distinct campaign
        // rather than on every recomposition.
        LaunchedEffect(campaign.title, campaign.createdTimestamp) {
            homefeedGamificationViewModel.onCampaignShown()
        }
        // CouponRow, GameIntroductionText and GameContent read their colours from this local
        // instead of taking them as parameters.
        CompositionLocalProvider(LocalGamificationColors provides gamificationColors) {
            SharedTransitionLayout {
                AnimatedContent(
                    targetState = state.value,
                    modifier = modifier.fillMaxWidth(1f),
                    label = "game_icon_transition",
                ) { targetState ->
                    when (targetState) {
                        is GamificationBannerState.GamificationFloatingButton -> {
                            // Both the button and GameIcon receive the same SharedTransitionLayout
                            // and AnimatedContent scopes. GameIcon registers its animation under
                            // the key "icon", so a matching key in the floating state animates
                            // between the two positions.
                            GameFloatingButton(
                                animationUrl = targetState.iconUrl,
                                sharedTransitionScope = this@SharedTransitionLayout,
                                animatedVisibilityScope = this@AnimatedContent,
                                onClick = { homefeedGamificationViewModel.onGameIconClicked() },
                            )
                        }
                        is GamificationBannerState.GamificationBanner -> {
                            val gameUIModel = targetState.model
                            // Captured once per banner state and used by the click handler below
                            // to choose between a coupon target and a link target.
                            val isCouponBanner = gameUIModel is GamificationBannerUIModel.GameCouponBanner
                            GamificationBanner(
                                gameIcon = {
                                    GameIcon(
                                        gameUIModel.gameIconUrl,
                                        this@AnimatedContent,
                                        this@SharedTransitionLayout,
                                    )
                                },
                                gameContent = {
                                    val couponBanner = gameUIModel as? GamificationBannerUIModel.GameCouponBanner
                                    GameContent(
                                        remainingTime,
                                        gameUIModel,
                                        couponBanner?.let { banner ->
                                            @Composable {
                                                // Built only for coupon banners. For other models
                                                // the lambda is null, and GameContent adds a spacer
                                                // instead of a coupon row.
                                                CouponRow(banner.couponCode) {
                                                    homefeedGamificationViewModel.onBannerAction(
                                                        BannerActionType.Copy(banner.couponCode)
                                                    )
                                                }
                                            }
                                        },
                                        gameContentClicked = {
                                            val target = if (isCouponBanner) {
                                                // isCouponBanner was computed from this same type
                                                // check, so gameUIModel is smart-cast here.
                                                GameContentType.GameCoupon(gameUIModel.couponCode, gameUIModel.brandList.orEmpty())
                                            } else {
                                                // Non-coupon banners open the model's game link when
                                                // the banner body is tapped.
                                                GameContentType.GameLink(gameUIModel.gameLink)
                                            }
                                            homefeedGamificationViewModel.onBannerAction(
                                                BannerActionType.Content(target)
                                            )
                                        },
                                        closeButtonClicked = {
                                            homefeedGamificationViewModel.onBannerAction(BannerActionType.Refresh)
                                        },
                                    )
                                },
                            )
                        }
                        is GamificationBannerState.NoBannerState -> Unit
                    }
                }
            }
        }
    }
}

@Composable
fun AnimationArea(gameUIModel: GamificationBannerUIModel) {
    // Three equal weights split the width: for a 360dp row, each animation gets 120dp and the
    // empty middle third keeps them apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(2131165429)),
    ) {
        // Both URLs are made absolute before loading. Until a composition has loaded, its
        // LottieAnimation has nothing to draw.
        val firstComposition by rememberLottieComposition(
            LottieCompositionSpec.Url(UrlParser.toAbsoluteUrl(gameUIModel.firstAnimationUrl))
        )
        val secondComposition by rememberLottieComposition(
            LottieCompositionSpec.Url(UrlParser.toAbsoluteUrl(gameUIModel.secondAnimationUrl))
        )
        // Int.MAX_VALUE iterations keeps the animation looping for as long as the banner is shown.
        LottieAnimation(
            composition = firstComposition,
            modifier = Modifier.weight(1f),
            iterations = Int.MAX_VALUE,
        )
        Spacer(modifier = Modifier.weight(1f))
        LottieAnimation(
            composition = secondComposition,
            modifier = Modifier.weight(1f),
            iterations = Int.MAX_VALUE,
        )
    }
}

@Composable
fun CouponRow(coupon: String, copyClicked: () -> Unit) {
    val textColor = LocalGamificationColors.current.textColor
    val couponBackgroundColor = LocalGamificationColors.current.couponBackgroundColor
    // The whole row, not just the icon, triggers copyClicked, which the caller turns into a Copy
    // action carrying this coupon code.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(couponBackgroundColor)
            .clickable { copyClicked() }
            .padding(vertical = dimensionResource(2131165892)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(coupon, style = couponTextStyle.copy(color = textColor))
        Icon(
            painter = painterResource(2131231126),
            contentDescription = "copy",
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131165892))
                .size(dimensionResource(2131165432)),
            tint = textColor,
        )
    }
}

/**
 * Draws the game icon as a still Lottie frame and tags it as a shared element so it can animate
 * between banner states.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun GameIcon(
    gameIconUrl: String,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Url(UrlParser.toAbsoluteUrl(gameIconUrl))
    )
    with(sharedTransitionScope) {
        // Progress is fixed at 0, so only the first frame of the icon animation is drawn and it
        // never plays.
        LottieAnimation(
            composition = composition,
            progress = { 0f },
            modifier = Modifier
                .sharedElement(rememberSharedContentState(key = "icon"), animatedVisibilityScope)
                .size(dimensionResource(2131165433)),
            alignment = Alignment.TopCenter,
        )
    }
}

@Composable
fun GameIntroductionText(
    remainingTime: Long,
    gameUIModel: GamificationBannerUIModel,
    onFieldChanged: (Boolean) -> Unit = { _: Boolean -> },
    content: @Composable () -> Unit = {},
) {
    // Lays out the countdown text, the title with its live countdown, and then any extra content
    // the caller adds below them.
    val textColor = LocalGamificationColors.current.textColor
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Capped at two lines. The layout callback tells the caller whether the text actually
        // wrapped, so the caller can reposition elements that depend on its height.
        Text(
            text = gameUIModel.countdownText,
            modifier = Modifier.padding(
                top = dimensionResource(2131165876),
                start = dimensionResource(2131165885),
                end = dimensionResource(2131165885),
            ),
            textAlign = TextAlign.Center,
            maxLines = 2,
            // reports whether the text uses both of its lines
            onTextLayout = { onFieldChanged(it.lineCount == 2) },
            style = gameIntroductionTextStyle.copy(
                color = textColor,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
        // Title and countdown sit side by side, with the countdown padded away from the title.
        Row(
            modifier = Modifier.padding(
                top = dimensionResource(2131165892),
                bottom = dimensionResource(2131165866),
            ),
        ) {
            Text(
                text = gameUIModel.gameTitle,
                style = gameTitleTextStyle.copy(color = textColor),
            )
            GameCountdown(
                Modifier.padding(start = dimensionResource(2131165892)),
                remainingTime,
                textColor,
            )
        }
        // Called last, so caller content such as a spacer lands below the title row.
        content()
    }
}

/**
 * Builds the banner body: a clipped, clickable background holding the animations and text, an
 * optional element overlapping its lower edge, and a close button.
 */
@Composable
fun GameContent(
    remainingTime: Long,
    gameUIModel: GamificationBannerUIModel,
    gameContent: (@Composable () -> Unit)? = null,
    gameContentClicked: () -> Unit,
    closeButtonClicked: () -> Unit,
) {
    val backgroundColor = LocalGamificationColors.current.backgroundColor
    val textColor = LocalGamificationColors.current.textColor
    val context = LocalContext.current

    Column {
        Spacer(modifier = Modifier.size(dimensionResource(2131165872)))
        Box {
            // The negative spacing pulls gameContent up over the bottom of the background box by
            // that dimension. When gameContent is null, the column has a single child and no
            // spacing applies.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(-dimensionResource(2131165862), Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Clip comes before background and clickable, so the fill and the bounded ripple
                // both follow the gamification shape.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(gamificationBackgroundShape())
                        .background(backgroundColor)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onClick = gameContentClicked,
                        ),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Set by GameIntroductionText after each text layout. Changing it recomputes
                    // the close button's top padding below.
                    var isIntroductionTwoLines by remember { mutableStateOf(false) }
                    // the close button moves with the height of the introduction text
                    val closeButtonTopPadding by remember {
                        // Chooses between two dimension resources: one when the introduction wraps
                        // to two lines, the other when it fits on one.
                        derivedStateOf { if (isIntroductionTwoLines) 2131165882 else 2131165878 }
                    }
                    // AnimationArea and the introduction text are both aligned to the top centre
                    // of this Box, so the text is drawn over the animation row.
                    AnimationArea(gameUIModel)
                    GameIntroductionText(
                        remainingTime,
                        gameUIModel,
                        onFieldChanged = { isIntroductionTwoLines = it },
                        content = {
                            if (gameContent == null) {
                                // Without a coupon row, this spacer adds height in its place,
                                // using the same dimension as the overlap above.
                                Spacer(modifier = Modifier.size(dimensionResource(2131165862)))
                            }
                        },
                    )
                    // The icon itself is not clickable. Taps and the accessible button role come
                    // from the Spacer drawn over it in the outer Box.
                    Icon(
                        painter = painterResource(2131231006),
                        contentDescription = "close gamification button",
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(closeButtonTopPadding),
                                end = dimensionResource(2131165866),
                            )
                            .size(dimensionResource(2131165431))
                            .align(Alignment.TopEnd),
                        tint = textColor,
                    )
                }
                // Composed after the background box, so with the negative spacing it draws over
                // that box's lower edge.
                gameContent?.invoke()
            }
            // larger touch target on top of the close icon
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(2131165430))
                    .align(Alignment.TopEnd)
                    .clickable(onClick = closeButtonClicked)
                    .semantics {
                        // Read with the context taken during composition. This resource gives the
                        // touch target its spoken label, alongside the Button role.
                        contentDescription = ContextCompat.getString(context, 2132017472)
                        role = Role.Button
                    },
            )
        }
    }
}
