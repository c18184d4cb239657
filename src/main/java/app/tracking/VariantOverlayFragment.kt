/*
 * Shows a product's variants in a bottom sheet as a Compose list and reports choices to the parent
 * fragment manager. newInstance packs the variants, product path, shop identifier and flags into
 * the arguments. The variants getter and both result paths read those arguments back. Tapping any
 * row posts the path and dismisses the sheet. When the wishlist flag is set and the sheet is
 * really closing, onDestroy also posts the variants with the numeric shop id.
 */
package app.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.cart.ui.TextMedium
import app.cart.ui.TextSmall
import app.model.ProductVariantData
import app.theme.CommonTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Overlay listing a product's variants. Choosing one reports the product's path under
 * "path_result" ("srp_overlay"), so the caller opens that product; opened from the saved products,
 * closing it also reports the variants under "wishlist_overlay" ("data_variant_list_wishlist").
 */
class VariantOverlayFragment : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on every access, not cached. A bundle without the list gives an
     * empty list, so the sheet shows no rows. requireArguments throws if no arguments were set;
     * newInstance sets them.
     */
    @Suppress("DEPRECATION")
    private val variants: ArrayList<ProductVariantData>
        get() = requireArguments().getParcelableArrayList<ProductVariantData>(ARG_VARIANTS) ?: arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                CommonTheme {
                    LazyColumn(Modifier.fillMaxWidth().testTag("variant_overlay")) {
                        // Every row calls the same handler without passing its variant, so a tap
                        // on any row reports the one product path from the arguments.
                        items(variants) { variant ->
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { onVariantChosen() }
                                    .padding(16.dp)
                            ) {
                                TextMedium(text = variant.variantTitle)
                                // A value of 0 or below hides the second line; a value of 3 shows
                                // the text 3.
                                if (variant.cartValue > 0) {
                                    TextSmall(text = variant.cartValue.toString())
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * The result is set on the parent fragment manager before dismiss. A path absent from the
     * arguments arrives as SrpOverlayResult(null).
     */
    private fun onVariantChosen() {
        val path = requireArguments().getString(ARG_PATH)
        parentFragmentManager.setFragmentResult("path_result", bundleOf("srp_overlay" to SrpOverlayResult(path)))
        dismiss()
    }

    override fun onDestroy() {
        val args = arguments
        // Skipped on rotation and other configuration changes, where the sheet is recreated rather
        // than closed. Without an activity the check passes. Dismissing after a choice also
        // reaches here, so with the wishlist flag set both results are sent.
        if (args != null && args.getBoolean(ARG_WISHLIST) && activity?.isChangingConfigurations != true) {
            // An absent or non-numeric identifier becomes 0: "1234" gives 1234L, while "abc" or
            // null gives 0L.
            val productId = args.getString(ARG_SHOP_ID)?.toLongOrNull() ?: 0L
            parentFragmentManager.setFragmentResult(
                "wishlist_overlay",
                bundleOf("data_variant_list_wishlist" to WishlistOverlayResult(variants, productId))
            )
        }
        super.onDestroy()
    }

    /**
     * Bundle keys of the arguments; newInstance writes all six under these names.
     */
    companion object factory {
        private const val ARG_VARIANTS = "variants"
        private const val ARG_PATH = "path"
        private const val ARG_SHOP_ID = "shop_identifier"
        private const val ARG_CHOICE = "belvevel_choice"
        private const val ARG_PRODUCT_VARIANTS = "product_variants"
        private const val ARG_WISHLIST = "wishlist_product_variants"

        /**
         * A null isBelvevelChoice is stored as false, so that key always holds a Boolean.
         */
        fun newInstance(
            variants: ArrayList<ProductVariantData>,
            path: String?,
            shopIdentifier: String?,
            isBelvevelChoice: Boolean?,
            isProductVariants: Boolean,
            isWishListProductVariants: Boolean,
        ): VariantOverlayFragment = VariantOverlayFragment().apply {
            arguments = bundleOf(
                ARG_VARIANTS to variants,
                ARG_PATH to path,
                ARG_SHOP_ID to shopIdentifier,
                ARG_CHOICE to (isBelvevelChoice == true),
                ARG_PRODUCT_VARIANTS to isProductVariants,
                ARG_WISHLIST to isWishListProductVariants,
            )
        }
    }
}
