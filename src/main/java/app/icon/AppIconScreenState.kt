package app.icon

/**
 * Picker snapshot with the header icon, grid selection flags and save availability.
 */
data class AppIconScreenState(
    val headerIcon: Int,
    val gridList: List<AppIcon>,
    val isSaveEnabled: Boolean = false
)
