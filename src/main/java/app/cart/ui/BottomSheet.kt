/*
 * Wraps the Material3 modal bottom sheet with the app's sheet background colour and no drag
 * handle. Caller content is placed as a single item inside a LazyColumn padded for the navigation
 * bar and the on-screen keyboard, so the sheet scrolls when content is taller than the space
 * available.
 */
package app.cart.ui

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import unnamed.appColors

/**
 * The positional true passed to rememberModalBottomSheetState is skipPartiallyExpanded, so by
 * default the sheet opens fully expanded with no half-height stop.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomSheet(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape? = null,
    sheetState: SheetState = rememberModalBottomSheetState(true),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // A null shape falls back to the library's standard expanded-sheet shape.
    val sheetShape = shape ?: BottomSheetDefaults.ExpandedShape

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = MaterialTheme.appColors.sheetBackground,
        dragHandle = null,
        content = {
            val modifierSheetContent = Modifier.navigationBarsPadding().imePadding()
            LazyColumn(
                modifier = modifierSheetContent,
                content = {
                    item {
                        // All caller content is composed as one lazy item rather than as separate
                        // rows.
                        content()
                    }
                }
            )
        }
    )
}
