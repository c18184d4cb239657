/*
 * Shows a themed single-choice dialog of sort orders with the current sort preselected. Picking an
 * option writes that sort into SearchParamManager, emits a Unit on sortEvents from an IO coroutine
 * and closes the dialog.
 */
package app.search.ui

import de.belvevel.R
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import app.dialogs.DialogHelper
import de.belvevel.lib.model.SortOrderConstants
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SortDialog(
    private val context: Activity,
    private val searchParamManager: SearchParamManager,
) {
    private val _sortEvents = MutableSharedFlow<Unit>()
    val sortEvents: SharedFlow<Unit> = _sortEvents
    private val scope = CoroutineScope(Dispatchers.IO)

    fun showSortDialog() {
        val sortTypeDialogBuilder = AlertDialog.Builder(
            ContextThemeWrapper(context, R.style.AppTheme_CustomAlertDialog)
        )
        sortTypeDialogBuilder.setTitle(R.string.s_belvevel_native_rxfmh)

        sortTypeDialogBuilder.setSingleChoiceItems(
            SortOrderConstants.getDisplayString(context),
            SortOrderConstants.getSelectedSortingPosition(searchParamManager.sort)
        ) { dialog: DialogInterface, which: Int ->
            val selectedSortOrder = SortOrderConstants.SEARCH_SORT_OPTIONS[which]
            searchParamManager.updateSearchParams(
                sort = selectedSortOrder.sortOrder
            )
            // The params are updated before the emit, so collectors reacting to sortEvents read
            // the new sort; the flow has no replay, so an event emitted while nobody collects is
            // lost.
            scope.launch {
                _sortEvents.emit(Unit)
            }

            dialog.dismiss()
        }

        val getCustomDialog = DialogHelper
            .createStyledDialog(context, sortTypeDialogBuilder)

        getCustomDialog.show()
    }
}
