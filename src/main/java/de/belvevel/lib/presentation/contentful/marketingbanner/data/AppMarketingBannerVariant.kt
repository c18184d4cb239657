/*
 * Lists the banner experiment's two variants. The factory maps a null name to baseline and looks
 * up any other name with valueOf.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner.data

import experiment.Variant
import app.tracking2.VariantFactory

enum class AppMarketingBannerVariant : Variant {
    baseline,
    variantA;

    companion object Factory : VariantFactory() {
        override fun create(variant: String?): Variant {
            return variant?.let {
                valueOf(it)
            } ?: baseline
        }
    }
}
