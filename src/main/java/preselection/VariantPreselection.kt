package preselection

/**
 * Process-wide flag: true while the product page shows a variant preselected by its navigation
 * arguments; unchecking the ABD coupon turns it off.
 */
object VariantPreselection {
    @JvmStatic
    var isActive: Boolean = false
}
