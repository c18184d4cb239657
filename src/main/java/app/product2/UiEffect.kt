package app.product2

/**
 * One-off effects of the description tab: open another product page, or open a PDF link.
 */
sealed interface UiEffect {
    data class NavigateToPdp(
        val pId: String?,
        val productPath: String?,
        val url: String?,
        val groupPath: String?,
    ) : UiEffect

    data class LoadPdf(val link: String) : UiEffect
}
