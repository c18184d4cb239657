/*
 * Keeps the icon picker state in a StateFlow seeded from the stored icon. selectIcon changes only
 * the in-memory selection. applySelectedIcon pushes that selection to the package manager, stores
 * it, turns save off again and tracks the action. So a choice takes effect only after the apply
 * call.
 */
package app.icon

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AppIconViewModel(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {
    /**
     * The header and grid start from the stored icon, with save disabled.
     */
    private val state = MutableStateFlow(
        AppIconScreenState(
            headerIcon = sharedPreferences.loadIconId(),
            gridList = buildIconList(),
            isSaveEnabled = false
        )
    )
    val uiState: StateFlow<AppIconScreenState> = state


    /**
     * Reads the stored id once per icon and marks the matching icon as selected.
     */
    private fun buildIconList(): List<AppIcon> =
        allAppIcons().map { appIcon ->
            appIcon.copy(isSelected = appIcon.icon == sharedPreferences.loadIconId())
        }

    fun selectIcon(appIcon: AppIcon) {
        // Save is enabled only when the choice differs from the stored icon. Picking the stored
        // icon again turns save off.
        val appIsSelected = appIcon.icon != sharedPreferences.loadIconId()

        state.update {
            it.copy(
                headerIcon = appIcon.icon,
                gridList = it.gridList.map { item ->
                    item.copy(isSelected = appIcon.icon == item.icon)
                },
                isSaveEnabled = appIsSelected
            )
        }
    }

    fun applySelectedIcon() {
        val list = state.value.gridList
        // Only the launcher alias of the selected icon stays enabled
        list.forEach { applyIcon ->

            val appState =
                if (applyIcon.isSelected) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

            // Every alias is written: the selected one as enabled and the rest as disabled.
            // DONT_KILL_APP keeps the process running while the component states change.
            context.packageManager.setComponentEnabledSetting(
                ComponentName(
                    context,
                    applyIcon.launcherAlias
                ),
                appState,
                PackageManager.DONT_KILL_APP
            )
        }

        // Nothing is stored if no grid item is selected.
        state.value.gridList.firstOrNull { it.isSelected }?.icon?.let { sharedPreferences.saveIconId(it) }

        state.update {
            it.copy(isSaveEnabled = false)
        }

        // SharedPreferences.apply updates memory at once, so this reads the name just saved.
        Analytics.trackAction(
            action = "app.app_icon.click: save ${
                iconIdToName(
                    sharedPreferences.loadIconId()
                )
            }",
            contextData = null
        )
    }
}
