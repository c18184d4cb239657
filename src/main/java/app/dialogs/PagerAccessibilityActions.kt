package app.dialogs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import app.resources.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
object PagerAccessibilityActions {
    /**
     * Creates a set of accessibility actions for a PagerState, allowing users to navigate
     * between pages using accessibility services like TalkBack.
     *
     * This function adds two accessibility actions to the provided Modifier:
     * 1. Scrolling to the previous page
     * 2. Scrolling to the next page
     *
     * The actions are only added if the current page allows scrolling in that direction.
     * The semantics of the descendants are merged.
     *
     * @param pagerState The PagerState instance that this accessibility action will be attached to.
     * @param pageCount The total number of pages in the pager.
     *
     * @return A [Modifier] with accessibility actions for scrolling between pages.
     *
     * @see scrollToNextPage
     * @see scrollToPreviousPage
     */
    @Composable
    fun Modifier.pagerAccessibilityActions(pagerState: PagerState, pageCount: Int): Modifier {
        // This scope is tied to this composition, so scrolls still running when the composable
        // leaves are cancelled with it.
        val scope = rememberCoroutineScope()
        // The list is rebuilt on every recomposition, so the offered actions follow currentPage as
        // it changes.
        val accessibilityActions: MutableList<CustomAccessibilityAction> = mutableListOf()

        // Page 0 offers no "previous" action.
        if (pagerState.currentPage > 0) {
            // The lambda is remembered per scope and pagerState, so it keeps its identity across
            // recompositions. It reads currentPage when invoked, not when it is built.
            accessibilityActions += CustomAccessibilityAction(
                label = stringResource(R.string.voice_over_previous),
                action = remember(scope, pagerState) { { scrollToPreviousPage(scope, pagerState) } }
            )
        }

        // With pageCount 5, "next" is offered on pages 0 to 3 and not on 4. With pageCount 0 or 1
        // there is never a "next" action.
        if (pagerState.currentPage < pageCount - 1) {
            accessibilityActions += CustomAccessibilityAction(
                label = stringResource(R.string.voice_over_next),
                action = remember(scope, pagerState) { { scrollToNextPage(scope, pagerState) } }
            )
        }

        // mergeDescendants makes this node and its children one accessibility node, and the custom
        // actions are exposed on that node.
        return semantics(mergeDescendants = true) {
            customActions = accessibilityActions
        }
    }

    /**
     * Scrolls to the next page in the pager, used as an accessibility action.
     *
     * This method is intended to be used with accessibility services like TalkBack to
     * allow users to navigate to the next page in the pager.
     *
     * @param scope The [CoroutineScope] to launch the scroll operation.
     * @param pagerState The current [PagerState] to scroll within.
     *
     * @return Always returns true to indicate the action was performed.
     */
    private fun scrollToNextPage(
        scope: CoroutineScope,
        pagerState: PagerState
    ): Boolean {
        scope.launch {
            // The target is computed from currentPage when the coroutine runs, not when the action
            // was created.
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
        // Returns true as soon as the scroll is launched, before the animation finishes.
        return true
    }

    /**
     * Scrolls to the previous page in the pager, used as an accessibility action.
     *
     * This method is intended to be used with accessibility services like TalkBack to
     * allow users to navigate to the previous page in the pager.
     *
     * @param scope The [CoroutineScope] to launch the scroll operation.
     * @param pagerState The current [PagerState] to scroll within.
     *
     * @return Always returns true to indicate the action was performed.
     */
    private fun scrollToPreviousPage(
        scope: CoroutineScope,
        pagerState: PagerState
    ): Boolean {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
        return true
    }
}
