/*
 * Shows cart articles as RecyclerView rows with the product name, variant, thumbnail, unit weight,
 * quantity and total weight. Callers assign a whole new list to itemList. Its delegate diffs the
 * old and new lists with DiffUtil and dispatches only the resulting inserts, removes, moves and
 * changes to the adapter. onCreateViewHolder inflates a row and caches its child views in a
 * holder. onBindViewHolder passes the holder on to bindItem, which fills it from the current list.
 */
package app.article

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberUtils
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.size.Scale
import kotlin.properties.ObservableProperty
import de.belvevel.lib.api.model.cart.logisticsfees.ArticleDetail
import kotlin.reflect.KProperty

class CartItemAdapter(private val context: Context) : RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder>() {

    /**
     * Each child view is looked up once when the holder is created, so rebinding a recycled row
     * avoids repeated findViewById calls.
     */
    class CartItemViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
        val productNameView : TextView = rootView.findViewById(R.id.product_name)
        val variantTextView : TextView = rootView.findViewById(R.id.variant_text)
        val pictureView : ImageView = rootView.findViewById(R.id.article_picture_thumbnail)
        val totalWeightView : TextView = rootView.findViewById(R.id.weight_multiply)
        val weightView : TextView = rootView.findViewById(R.id.weight)
        val quantityView : TextView = rootView.findViewById(R.id.quantity)
    }

    private class ItemDiffCallback(private val oldList: List<ArticleDetail>, private val newList: List<ArticleDetail>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Matching ids mark the same article, so DiffUtil reports a move or change instead of
            // a remove plus an insert.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This relies on ArticleDetail equality and is only asked for pairs whose ids already
            // matched.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    // Dispatches the difference between the old and the new list to the adapter on every assignment.
    private class ItemListProperty(
        value: List<ArticleDetail>,
        private val adapter : RecyclerView.Adapter<*>
    )
        : ObservableProperty<List<ArticleDetail>>(value) {

        /**
         * The Kotlin ObservableProperty stores the new list before calling this hook, so
         * getItemCount and binding already see newValue while the updates are dispatched. The diff
         * runs on the calling thread.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<ArticleDetail>, newValue: List<ArticleDetail>) {
            DiffUtil
                .calculateDiff(ItemDiffCallback(oldValue, newValue))
                .dispatchUpdatesTo(adapter)
        }
    }

    /**
     * The list starts empty, so the adapter shows no rows until the first assignment, which is
     * dispatched as inserts.
     */
    var itemList : List<ArticleDetail> by ItemListProperty(emptyList(), this)

    fun bindItem(holder: CartItemViewHolder, position: Int) {
        // The position must be within the current list, or the lookup throws.
        val item = this.itemList[position]
        holder
            .variantTextView
            .text = item.variantText

        holder
            .productNameView
            .text = item.productName

        val pictureView = holder.pictureView
        val imageLoader = pictureView.context.imageLoader
        // The picture loads asynchronously into the view. The same drawable is shown while loading
        // and when loading fails.
        val request = ImageRequest.Builder(pictureView.context)
            .data(item.fullPictureUrl)
            .target(pictureView)
        // FILL scales the image so it covers the view's bounds.
        request.scale(Scale.FILL)
        request.placeholder(R.drawable.product_placeholder_dog)
        request.error(R.drawable.product_placeholder_dog)
        imageLoader.enqueue(request.build())

        holder
            .weightView
            .text = "${item.weight} Kg"

        holder
            .quantityView
            .text = "${item.quantity}x"

        // For example, a weight of 1.25 and a quantity of 3 give 3.75, which is passed to
        // NumberUtils.round with 2 places.
        holder
            .totalWeightView
            .text = "${NumberUtils.round(item.weight * item.quantity, 2)} Kg"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        return CartItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.cart_item_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return this.itemList.count()
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        this.bindItem(holder, position)
    }
}
