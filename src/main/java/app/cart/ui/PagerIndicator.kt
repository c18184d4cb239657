/*
 * Draws two kinds of page indicator for a Compose pager, each as a LazyRow with one dot per page,
 * keyed to the pager's current page. PagerIndicator limits the row's width to at most maxDots dots
 * and renders each page through Dots. It passes the current page to IndicatorAutoScroll, which
 * scrolls the row so that page's dot sits near the centre. ProgressivePageIndicator keeps a row of
 * fixed width and scrolls it so the current page stays inside a window of maxDots. It animates dot
 * sizes so dots at the window's edges shrink.
 */
package app.cart.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import unnamed.appColors as themeColors
import androidx.compose.material3.MaterialTheme

/**
 * Selection changes the colour and applies a 0.8 scale in graphicsLayer, so an unselected dot
 * looks smaller while its layout size stays the same and the row spacing stays even.
 */
@Composable
private fun Dots(
    selected: Boolean,
    shape: Shape,
    size: Dp,
    selectedColor: Color,
    unselectedColor: Color,
    onClick: ((Int) -> Unit)?,
    index: Int
) {
    Box(
        modifier = Modifier
            .graphicsLayer {
                val scale = if (selected) 1.0f else 0.8f
                scaleX = scale
                scaleY = scale
            }
            .clip(shape = shape)
            .size(size)
            .background(if (selected) selectedColor else unselectedColor, shape)
            .then(
                if (onClick != null) Modifier.clickable {
                    // Reports the dot's index, which is its page number; clickable is only added
                    // when onClick is non-null, so without a handler the dots take no clicks.
                    onClick(index)
                } else Modifier
            )
    )
}

/**
 * The row holds every page's dot but is only as wide as visibleDots, so with more pages than
 * maxDots the extra dots are reached by scrolling.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState(pageCount = { 5 }), // Pass PagerState from the parent
    maxDots: Int = 5, // Specify maximum number of visible dots
    dotSize: Dp = 8.dp,
    shape: Shape = CircleShape,
    spacing: Dp = 8.dp,
    selectedColor: Color = MaterialTheme.themeColors.pagerIndicatorSelected,
    unselectedColor: Color = MaterialTheme.themeColors.pagerIndicatorUnselected,
    onClick: ((Int) -> Unit)? = null
) {

    val state = rememberLazyListState()
    // Sized from the visible dot count, capped at maxDots: 5 dots at 8.dp with 8.dp spacing gives 40 + 32
    // = 72.dp.
    val visibleDots = minOf(pagerState.pageCount, maxDots)
    val width = (dotSize * visibleDots) + spacing * (visibleDots - 1)
    // derivedStateOf lets readers recompose only when the page index actually changes.
    val currentPage = remember { derivedStateOf { pagerState.currentPage } }
    // Called on each recomposition; the effect inside restarts only when the page index changes.
    IndicatorAutoScroll(currentPage.value, lazyListState = state)

    LazyRow(
        modifier = modifier.width(width),
        state = state,
        contentPadding = PaddingValues(vertical = spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        content = {
            items(count = pagerState.pageCount, itemContent = {
                Dots(
                    selected = it == currentPage.value,
                    shape = shape,
                    size = dotSize,
                    selectedColor = selectedColor,
                    unselectedColor = unselectedColor,
                    onClick = onClick,
                    index = it
                )
            })
        }
    )
}

/**
 * With a 72px viewport and a 16px item the offset is 8 - 36 = -28, so the item starts 28px in and
 * its centre lands at 36px, the viewport centre; near the ends the list cannot scroll further, so
 * those dots stay off-centre.
 */
@Composable
private fun IndicatorAutoScroll(index: Int, lazyListState: LazyListState, itemWidth: Dp = 16.dp) {

    val density = LocalDensity.current
    val itemWidthPx = with(density) { itemWidth.toPx() }
    LaunchedEffect(index) {
        // Before the first layout the viewport width is 0, so the offset is just half the item
        // width.
        val viewportWidth = lazyListState.layoutInfo.viewportSize.width
        val itemOffset = itemWidthPx / 2 - viewportWidth / 2
        lazyListState.scrollToItem(index, itemOffset.toInt()) // Trigger the scroll to bring item to the center
    }
}


// Progressive indicator

@Composable
fun ProgressivePageIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = MaterialTheme.themeColors.progressiveIndicatorSelected,
    unselectedColor: Color = MaterialTheme.themeColors.progressiveIndicatorUnselected,
    smallDotSize: Dp = dimensionResource(DimenRes.size_4),
    dotSize: Dp = dimensionResource(DimenRes.size_8),
    activeDotSize: Dp = dimensionResource(DimenRes.size_8),
    spacing: Dp = dimensionResource(DimenRes.padding_8),
    maxDots: Int = 5, // Define the maximum number of dots to show
) {
    // With fewer than two pages nothing is drawn.
    if (pageCount < 2) return

    val density = LocalDensity.current
    val lazyRowState = rememberLazyListState()

    val width = remember(maxDots, activeDotSize, spacing) {
        with(density) {
            // Total number of dots to display (both active and inactive)
            val totalDots = maxDots

            // Calculate total width needed for all dots and spacings
            val totalDotWidthPx = (totalDots - 1) * (spacing.toPx() + dotSize.toPx()) + activeDotSize.toPx()
            // With 5 dots and 8.dp for the dot, active dot and spacing this is 4 * 16 + 8 = 72,
            // plus 5 gives 77.dp.
            totalDotWidthPx.toDp() + 5.dp // Apply padding
        }
    }

    // Effect to ensure the current page is always centered in the visible dots
    LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffsetFraction) {
        val currentPage = pagerState.currentPage
        val visibleItemsInfo = lazyRowState.layoutInfo.visibleItemsInfo

        // Skipped before the row has laid out any items, and when every page already fits.
        if (visibleItemsInfo.isNotEmpty() && pageCount > maxDots) {
            // Center the current page in the visible range
            val scrollToIndex = maxOf(0, currentPage - (maxDots / 2))
            // With 10 pages, maxDots 5 and page 7: 7 - 2 = 5, capped at 10 - 5 = 5, so dots 5 to 9
            // are shown; page 1 gives max(0, -1) = 0.
            val finalPage = minOf(scrollToIndex, maxOf(0, pageCount - maxDots))
            lazyRowState.scrollToItem(finalPage)
        }
    }

    LazyRow(
        modifier = modifier.wrapContentWidth().width(width),
        state = lazyRowState,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(pageCount) { index ->
            val firstVisibleItem = remember {
                derivedStateOf { lazyRowState.firstVisibleItemIndex }
            }
            // Read straight from layoutInfo and 0 before the first layout.
            val lastVisibleItem = lazyRowState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

            val dotColor = if (index == pagerState.currentPage) selectedColor else unselectedColor

            val animatedDotSize by animateDpAsState(
                targetValue = when {

                    index == pagerState.currentPage -> activeDotSize
                    // The range leaves out both edge dots: with dots 3 to 7 visible, 4 to 6 get
                    // dotSize, while 3 and 7 get smallDotSize unless one is current.
                    index in (firstVisibleItem.value + 1)..<lastVisibleItem -> dotSize
                    else -> smallDotSize
                }
            )

            Box(
                modifier = Modifier
                    .background(dotColor, CircleShape)
                    .size(animatedDotSize)
            )

            // Spacing comes from a Spacer inside each item rather than the arrangement, so every
            // item except the last also holds its trailing gap.
            if (index < pageCount - 1) {
                Spacer(modifier = Modifier.width(spacing))
            }
        }
    }
}
