package app.cart.ui

import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lists.LazyColumnHelper
import material.AppTheme
import material.BottomSheetState
import material.NavigationBinding
import material.SheetDefaults
import shapes.CornerShape

@Composable
internal fun BottomSheet(
    modifier: Modifier = Modifier,
    shape: CornerShape? = null,
    sheetState: BottomSheetState = NavigationBinding.rememberSheetState(true),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // A null shape falls back to the default sheet shape.
    val sheetShape = shape ?: SheetDefaults.shape

    // dragHandle is null, so no handle is drawn.
    NavigationBinding.modalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = ThemeColors.of(AppTheme).sheetBackground,
        dragHandle = null,
        content = {
            val modifierSheetContent = t_2.h(t_2.x(Modifier))
            LazyColumnHelper.lazyColumn(
                modifier = modifierSheetContent,
                content = {
                    item {
                        // All content is one lazy item, so it is composed and scrolled as one
                        // block.
                        content()
                    }
                }
            )
        }
    )
}
