package app.dialogs

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes all item decorations from the RecyclerView.
 *
 * This can be called when a RecyclerView is about to be reinitialized
 * or at specific points in its lifecycle to ensure that any previous
 * item decorations are cleared before adding new ones.
 *
 * Usage example:
 * ```kotlin
 * recyclerView.clearItemDecorations()
 * ```
 *
 * The function removes the first item decoration until none are left,
 * so the RecyclerView starts fresh without any residual decorations
 * from previous usage.
 */
fun RecyclerView.clearItemDecorations() {
    // Always removes index 0, because each removal shifts the remaining decorations down. Removing
    // by increasing index would skip every other one.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

object RecyclerViewDecorationUtils {
    @JvmStatic
    fun clearItemDecorations(recyclerView: RecyclerView) = recyclerView.clearItemDecorations()
}
