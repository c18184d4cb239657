/*
 * Lists food entries by their translation text in a RecyclerView, and each row reports a tap by
 * passing its PetModel to FoodSelectionListener.
 */
package de.belvevel.lib.presentation.petprofile.createprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.petprofile.PetModel

internal class FoodAdapter(val foodList: List<PetModel>, val listener: FoodSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FoodSelectionListener {
        fun onFoodSelected(breed: PetModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
        return FoodViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_food, parent, false))
    }

    override fun getItemCount(): Int {
        return foodList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindFood(holder as FoodViewHolder, position)
    }

    /**
     * nameView is null if the row layout lacks text_food, and then no text is set.
     */
    fun bindFood(holder: FoodViewHolder, position: Int) {
        holder.nameView?.text = foodList[position].translation
    }

    inner class FoodViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        var nameView: TextView? = null

        init {
            view.setOnClickListener(this)
            nameView = view.findViewById(R.id.text_food)

        }

        /**
         * layoutPosition is read at click time, so the model picked matches the row as currently
         * laid out.
         */
        override fun onClick(view: View) {
            var foodModel = foodList[layoutPosition]
            listener.onFoodSelected(foodModel)
        }
    }
}
