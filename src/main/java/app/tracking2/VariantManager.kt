/*
 * Holds the app-wide redesign experiment variant and maps it to a UI variant. prefetch asks Target
 * to prefetch the mbox, its callback then requests the content, and loadConfig parses the returned
 * text into currentVariant, which uiVariant and isVariantEnabled read on each access.
 */
package app.tracking2

import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetPrefetch
import com.adobe.marketing.mobile.target.TargetRequest

object VariantManager {

    enum class Variant {
        BASELINE, // default experience
        VARIANTA, // progress bar
        VARIANTB, // progress bar with overlay
        VARIANTC; // large titles
    }

    enum class UiVariant {
        BASELINE,
        CAROUSEL_PROGRESS_BAR,
        CAROUSEL_PROGRESS_BAR_OVERLAY,
        CAROUSEL_LARGE_TITLES
    }

    /**
     * Stays BASELINE until loadConfig parses a recognised name.
     */
    private var currentVariant: Variant = Variant.BASELINE
    private var overriddenVariant: Variant? = null

    private fun Variant.toUiVariant(): UiVariant = when (this) {
        Variant.BASELINE -> UiVariant.BASELINE
        Variant.VARIANTA -> UiVariant.CAROUSEL_PROGRESS_BAR
        Variant.VARIANTB -> UiVariant.CAROUSEL_PROGRESS_BAR_OVERLAY
        Variant.VARIANTC -> UiVariant.CAROUSEL_LARGE_TITLES
    }

    private fun requestVariantConfig() {
        val mboxes = listOf(TargetRequest(MBOX_VARIANT, null, "") { loadConfig(json = it) })
        Target.retrieveLocationContent(mboxes, null)
    }

    private fun loadConfig(json: String) {
        try {
            // Matching is by uppercased enum name, so "varianta" gives VARIANTA; any other text
            // throws, is logged, leaves currentVariant as it was and skips locationsDisplayed.
            currentVariant = Variant.valueOf(value = json.uppercase())
            Target.locationsDisplayed(listOf(MBOX_VARIANT), null)
        } catch (e: Exception) {
            "loadConfig: $e".debugthis()
        }
    }

    @JvmStatic
    fun prefetch() {
        val mboxes = mutableListOf<TargetPrefetch>(
            TargetPrefetch(MBOX_VARIANT, null)
        )
        Target.prefetchContent(
            mboxes,
            null
        ) {
            onPrefetchResult(it)
        }
    }

    private fun onPrefetchResult(result: String) {
        requestVariantConfig()
        "prefetch request: $result".debugthis()
    }

    /**
     * An override, when set, wins over the fetched variant; the result is then mapped, so VARIANTB
     * yields CAROUSEL_PROGRESS_BAR_OVERLAY.
     */
    val uiVariant: UiVariant
        get() = when {
            // both values are build-time constants, so this branch is always taken
            "acmepets".contains(other = "acmepets") -> overriddenVariant ?: currentVariant
            else -> Variant.BASELINE
        }.toUiVariant()
    /**
     * True for every variant except BASELINE.
     */
    val isVariantEnabled: Boolean
        get() = uiVariant != UiVariant.BASELINE

    private const val MBOX_VARIANT = "pdp_variant_list_redesign_v9"
}
