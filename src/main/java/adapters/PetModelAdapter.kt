package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import de.belvevel.lib.api.model.petprofile.PetModel

/**
 * Spinner adapter for catalog entries (pet types, breeds): each row shows the entry's translation.
 * [resource] must be a layout whose root is a TextView.
 */
class PetModelAdapter(context: Context, @LayoutRes resource: Int, items: List<PetModel>) :
    ArrayAdapter<PetModel>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withTranslation(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withTranslation(super.getDropDownView(position, convertView, parent), position)

    private fun withTranslation(view: View, position: Int): View {
        (view as TextView).text = getItem(position)?.translation
        return view
    }
}
