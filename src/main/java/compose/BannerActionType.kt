package compose

/** What the user did on the game banner: opened its content, copied the coupon, or closed it (back to the icon). */
sealed interface BannerActionType {
    data class Content(val content: GameContentType) : BannerActionType
    data class Copy(val code: String) : BannerActionType
    data object Refresh : BannerActionType
}

/** The banner's content: a link to the game, or a won coupon with the brands it applies to. */
sealed interface GameContentType {
    data class GameLink(val url: String) : GameContentType
    data class GameCoupon(val code: String, val brandList: List<String>) : GameContentType
}
