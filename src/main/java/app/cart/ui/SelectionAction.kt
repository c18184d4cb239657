/*
 * Sealed set of selection events: counter changes, dropdown step picks, submit and dismiss.
 */
package app.cart.ui

sealed interface SelectionAction {
    data class AddRemove(val counter: String) : SelectionAction
    data class DropDown(val counter: String, val selectedSteps: List<String>) : SelectionAction
    object Submit : SelectionAction
    object Dismiss : SelectionAction
}
