/*
 * Holds the data a game banner is drawn from, as a sealed hierarchy with two variants. The coupon
 * variant adds a coupon and an optional brand list; the introduction variant adds nothing. Both
 * variants redeclare every base property as an override, so reads through the base type resolve to
 * the variant's own values. The extra base getters are only aliases over those properties.
 */
package app.gamification

sealed class GameBannerUiModel(
    open val gameTitle: String,
    open val gameIcon: String,
    open val countdownText: String,
    open val leftAnimation: String,
    open val rightAnimation: String,
    open val targetUrl: String,
    open val timeRemaining: Long
) {
    /**
     * Goes through the open gameIcon getter, so on either variant this returns the variant's own
     * value.
     */
    val gameIconUrl: String get() = gameIcon
    val gameLink: String get() = targetUrl
    val firstAnimationUrl: String get() = leftAnimation
    val secondAnimationUrl: String get() = rightAnimation

    data class GameCouponBanner(
        override val gameTitle: String,
        override val gameIcon: String,
        override val countdownText: String,
        override val leftAnimation: String,
        override val rightAnimation: String,
        override val targetUrl: String,
        override val timeRemaining: Long,
        val coupon: String,
        val brandList: List<String>?,
    ) : GameBannerUiModel(
        gameTitle,
        gameIcon,
        countdownText,
        leftAnimation,
        rightAnimation,
        targetUrl,
        timeRemaining
    ) {
        val couponCode: String get() = coupon
    }

    /**
     * The base constructor receives an empty countdownText, but the overriding property still
     * returns the argument passed here.
     */
    data class GameIntroductionBanner(
        override val gameTitle: String,
        override val gameIcon: String,
        override val countdownText: String,
        override val leftAnimation: String,
        override val rightAnimation: String,
        override val targetUrl: String,
        override val timeRemaining: Long,
    ) : GameBannerUiModel(
        gameTitle = gameTitle,
        gameIcon = gameIcon,
        countdownText = "",
        leftAnimation = leftAnimation,
        rightAnimation = rightAnimation,
        targetUrl = targetUrl,
        timeRemaining = timeRemaining
    )
}
