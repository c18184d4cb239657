/*
 * Shows a multi-choice dialog of pet foods that lets the user pick at most MAX_SELECTED entries,
 * and hands the chosen PetModel list to a listener when OK is pressed. newInstance puts both lists
 * into the fragment arguments, and onCreate reads them back and takes the listener from the target
 * fragment. onCreateDialog shows one label per food and pre-checks the entries in selectedList. It
 * keeps the current choices as labels in a local list that the click handlers change.
 * onPositiveClick maps those labels back to PetModel objects by their translation.
 */
package de.belvevel.lib.presentation.petprofile.createprofile

import de.belvevel.R
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import app.core.PetProfileLabels
import app.dialogs.DialogHelper

import de.belvevel.lib.api.model.petprofile.PetModel
import de.belvevel.lib.api.model.petprofile.getTranslationList

class PetFoodSelectionDialog : DialogFragment() {

    /**
     * Both lists start empty and are replaced in onCreate only when the matching argument is
     * present and not null.
     */
    private var foodList: ArrayList<PetModel> = ArrayList()
    private var selectedList: ArrayList<PetModel> = ArrayList()

    /**
     * Set in onCreate and called by onPositiveClick, so onCreate must run before OK can be
     * handled.
     */
    lateinit var listener: FoodSelectionListener

    companion object Factory {
        private const val MAX_SELECTED = 3

        /**
         * The lists go into the arguments under the keys that onCreate reads. This lets them be
         * restored when the fragment is recreated.
         */
        fun newInstance(petFood: ArrayList<PetModel>, selected: ArrayList<PetModel>): PetFoodSelectionDialog {
            val fragment = PetFoodSelectionDialog()
            val arguments = Bundle()
            arguments.putSerializable("EXTRA_FOOD_LIST", petFood)
            arguments.putSerializable("EXTRA_SELECTED_LIST", selected)
            fragment.arguments = arguments
            return fragment
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            (it.getSerializable("EXTRA_FOOD_LIST") as ArrayList<PetModel>?)?.let { food -> foodList = food }
            (it.getSerializable("EXTRA_SELECTED_LIST") as ArrayList<PetModel>?)?.let { selectedFood -> selectedList = selectedFood }
        }
        // This cast needs the target fragment to be a CreatePetProfileFragment.
        listener = targetFragment as CreatePetProfileFragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.alertDialogTheme))

        // With an empty foodList, the builder gets no title, items or buttons before it is passed
        // to DialogHelper.
        if (foodList.isNotEmpty()) {
            val foodArray = foodList.getTranslationList().toTypedArray()
            // The working selection as labels, rebuilt from selectedList each time onCreateDialog
            // runs. The item and OK handlers share and change this one list.
            val selectedFood = ArrayList<String>()
            if (selectedList.isNotEmpty()) {
                selectedFood += selectedList.getTranslationList()
            }

            val isCheckedArray = getCheckedStates(foodArray)

            builder.setTitle(R.string.label_dialog_title_select_food)
            builder.setMultiChoiceItems(foodArray, isCheckedArray) { dialogInterface, which, isChecked ->
                onFoodItemChecked(
                    foodArray,
                    selectedFood,
                    isCheckedArray,
                    this,
                    dialogInterface,
                    which,
                    isChecked
                )
            }
            val positiveText = context?.resources?.getString(R.string.ok)
            builder.setPositiveButton(positiveText) { dialogInterface, which ->
                onPositiveClick(selectedFood, this, dialogInterface, which)
            }

            val negativeText = context?.resources?.getString(R.string.cancel)
            builder.setNegativeButton(negativeText) { dialogInterface, which ->
                onNegativeClick(dialogInterface, which)
            }
        }
        return DialogHelper.createStyledDialog(requireContext(), builder)
    }

    interface FoodSelectionListener {
        fun onFoodSelected(selectedFoodList: ArrayList<PetModel>)
    }

    /**
     * Checks position i when foodList[i] is in selectedList, using PetModel equality. It relies on
     * foodArray[i] being the label of foodList[i]. For example, foods [A,B,C] with selected [C]
     * give [false,false,true].
     */
    private fun getCheckedStates(foodArray: Array<String>) =
        BooleanArray(foodArray.size).also {
            selectedList.toSet().run {
                foodList.indices.forEach { index ->
                    if (contains(foodList[index])) {
                        it[index] = true
                    }
                }
            }
        }

    private fun onFoodItemChecked(
        foodArray: Array<String>,
        selectedFood: ArrayList<String>,
        isCheckedArray: BooleanArray,
        payFragment: PetFoodSelectionDialog,
        dialogInterface: DialogInterface,
        position: Int,
        isChecked: Boolean,
    ) {
        val selectedValue = foodArray[position]
        if (isChecked) {
            if (!selectedFood.contains(selectedValue)) {
                // With MAX_SELECTED 3 and three labels already chosen, a fourth check goes to the
                // else branch and is rejected.
                if (selectedFood.size < MAX_SELECTED) {
                    selectedFood.add(selectedValue)
                    isCheckedArray[position] = true
                } else {
                    // The list view has already drawn the tap as checked, so both the state array
                    // and the view are reset before the toast explains the limit.
                    isCheckedArray[position] = false
                    val alertDialog: AlertDialog = dialogInterface as AlertDialog
                    alertDialog.listView.setItemChecked(position, false)
                    Toast.makeText(
                        payFragment.activity,
                        PetProfileLabels.brandsInfo,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // Removing only a label that is present keeps an uncheck of an entry that was never
            // added from changing the list.
            if (selectedFood.contains(selectedValue)) {
                selectedFood.remove(selectedValue)
                isCheckedArray[position] = false
            }
        }
    }

    private fun onPositiveClick(
        selectedFood: ArrayList<String>,
        payFragment: PetFoodSelectionDialog,
        dialogInterface: DialogInterface,
        position: Int,
    ) {
        // Each chosen label matches every food whose translation is equal to it. The result
        // follows the order of selectedFood, and two foods with the same label would both be
        // added.
        val finalFood = ArrayList<PetModel>()
        if (selectedFood.isNotEmpty()) {
            selectedFood.forEach { outerFood ->
                payFragment.foodList.forEach { innerFood ->
                    if (outerFood == innerFood.translation) {
                        finalFood.add(innerFood)
                    }
                }
            }
        }
        // Called even when nothing is chosen, so the listener then gets an empty list.
        payFragment.listener.onFoodSelected(finalFood)
    }

    /**
     * Cancel only lets the AlertDialog close. The listener is not called, so the earlier selection
     * stays as it was.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onNegativeClick(dialogInterface: DialogInterface, position: Int) {
    }
}
