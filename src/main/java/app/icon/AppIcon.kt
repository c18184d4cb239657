/*
 * Pairs an icon resource id with its launcher alias component name and a selection flag.
 */
package app.icon

data class AppIcon(
    val icon: Int,
    val launcherAlias: String,
    val isSelected: Boolean = false
)
