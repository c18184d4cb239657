/*
 * Composables for the product details tab: the delivery and return policy rows, the subscription
 * logo and its bottom sheet, and the picture pager with the wishlist heart. Data comes in as
 * parameters and clicks go out through callbacks, so the caller decides where to navigate and
 * whether the sheet is shown. The sheet reuses the logo composable with its click turned off.
 */
package app.pdp.ixnobex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.ui.TextLargeHeavy
import app.cart.ui.TextSmall
import app.cart.ui.WishlistButtonComponent
import app.domain.IxnobexLogoState
import app.model.DeliveryDays2
import app.model.PictureModel
import app.model.SellerModel
import coil3.compose.AsyncImage
import de.belvevel.R

/**
 * The details tab's delivery time row and, for a seller with a return policy, the return policy
 * row; each row reports its click.
 */
@Composable
fun costsAndReturnPolicy(
    deliveryDays: DeliveryDays2?,
    sellerModel: SellerModel?,
    modifier: Modifier = Modifier,
    onNavigateStates: () -> Unit,
    onNavigateSellerPolicy: () -> Unit,
) {
    Column(modifier = modifier) {
        // Without delivery days the whole row is left out, so onNavigateStates cannot be reached.
        if (deliveryDays != null) {
            // clickable comes before padding, so the 14 dp padding lies inside the touch area and
            // the whole padded row responds.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onNavigateStates)
                    .padding(vertical = 14.dp)
            ) {
                TextLargeHeavy(text = stringResource(R.string.delivery_days), textAlign = androidx.compose.ui.text.style.TextAlign.Start)
                // The minimum and maximum fill the string in that order; for example, min 2 and
                // max 4 give a range of 2 to 4 business days.
                TextSmall(
                    text = stringResource(R.string.delivery_days_in_business_days, deliveryDays.min, deliveryDays.max)
                )
            }
        }
        // orEmpty makes a null seller or a null policy count as empty, so the row appears only for
        // a non-empty policy, and it shows just the title.
        if (sellerModel?.returnPolicy.orEmpty().isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onNavigateSellerPolicy)
                    .padding(vertical = 14.dp)
            ) {
                TextLargeHeavy(text = stringResource(R.string.return_policy_title), textAlign = androidx.compose.ui.text.style.TextAlign.Start)
            }
        }
    }
}

/**
 * The subscription logo (the loaded image, else the subscription's name); a click calls the
 * state's onLogoClicked.
 */
@Composable
fun ixnobexBanner(
    modifier: Modifier = Modifier,
    ixnobexLogoState: IxnobexLogoState,
) {
    // The whole box takes the click, so tapping either the image or the name fallback calls
    // onLogoClicked.
    Box(modifier = modifier.clickable(onClick = ixnobexLogoState.onLogoClicked)) {
        val imageUrl = ixnobexLogoState.imageUrl
        // A null or empty URL falls back to the name, and a null name shows as empty text.
        if (!imageUrl.isNullOrEmpty()) {
            // logoHeight is a dimension resource id that is resolved here to a height.
            AsyncImage(
                model = imageUrl,
                contentDescription = ixnobexLogoState.aboName,
                modifier = Modifier.height(dimensionResource(ixnobexLogoState.logoHeight))
            )
        } else {
            TextLargeHeavy(text = ixnobexLogoState.aboName.orEmpty())
        }
    }
}

/**
 * The subscription's info sheet, shown while showIxnobexBottomSheet is true; dismissing it calls
 * closeBottomSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ixnobexBottomSheet(
    showIxnobexBottomSheet: Boolean,
    ixnobexLogoState: IxnobexLogoState,
    closeBottomSheet: () -> Unit,
) {
    // While the flag is false the sheet is not composed at all, so hiding it depends on the caller
    // clearing the flag.
    if (!showIxnobexBottomSheet) return
    ModalBottomSheet(onDismissRequest = closeBottomSheet) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // copy gives the logo inside the sheet a no-op click, so tapping it there does not
            // call onLogoClicked again.
            ixnobexBanner(ixnobexLogoState = ixnobexLogoState.copy(onLogoClicked = {}))
            TextSmall(
                text = stringResource(R.string.ixnobex_cart_bottom_savings_plan, ixnobexLogoState.aboName.orEmpty()),
                modifier = Modifier.padding(top = 16.dp)
            )
            // This close text and the sheet's own dismissal call the same closeBottomSheet.
            TextLargeHeavy(
                text = stringResource(R.string.close),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clickable(onClick = closeBottomSheet)
            )
        }
    }
}

/**
 * The product's pictures as a horizontal pager. A picture click reports its video link (null for
 * a plain picture) and its position; the heart over the pictures shows the wishlist state and
 * reports its click.
 */
@Composable
fun productImagePager(
    pictures: List<*>,
    isProductInWishlist: Boolean,
    onRatingsClick: () -> Unit,
    onImageClick: (String?, Int) -> Unit,
    onWishlistClick: () -> Unit = {},
) {
    // pictures is untyped, so only PictureModel entries are kept, and page count and indexes refer
    // to this filtered list. For example, three entries with one that is not a PictureModel give
    // two pages, 0 and 1.
    val images = pictures.filterIsInstance<PictureModel>()
    // The count lambda reads images.size, and an empty list gives a pager with no pages.
    val pagerState = rememberPagerState { images.size }
    Column(modifier = Modifier.fillMaxWidth()) {
        Box {
            // Each page is 300 dp high, and ContentScale.Fit keeps the whole picture inside that
            // height.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(300.dp)) { page ->
                val picture = images[page]
                // detail is used when present, else full. A click passes the video link and the
                // page index within the filtered list.
                AsyncImage(
                    model = picture.detail ?: picture.full,
                    contentDescription = picture.description,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onImageClick(picture.youtubeLink, page) }
                )
            }
            // The heart over the pictures saves the product to the wishlist or removes it again.
            WishlistButtonComponent(isProductInWishlist, Modifier.align(Alignment.TopEnd).padding(16.dp), onWishlistClick)
        }
        // The added label shows only while the product is in the wishlist.
        if (isProductInWishlist) {
            TextSmall(text = stringResource(R.string.wishlist_lable_added), modifier = Modifier.clickable(onClick = onRatingsClick))
        }
    }
}
