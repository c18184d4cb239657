/*
 * Lists the cart's products in a recycler, one plain TextView row per product showing its title.
 * Each bind builds a fresh adapter over a new list of the products, so the rows follow only the
 * latest bind. reset drops the adapter and hides the section until the next bind.
 */
package components

import adapters.CartItems
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerScreenBinding
import app.home.sections.BaseSectionViewHolder
import de.belvevel.lib.api.model.pdp.detail.ProductDetailModel

/** The cart overview of the home feed: the products in the cart, each opening its product page. */
class CartOverviewComponent(layout: View) {
    private val binding = RecyclerScreenBinding.bind(layout)

    fun setOnProductClickListener(listener: View.OnClickListener) {
        binding.buttonRetry.setOnClickListener(listener)
        BaseSectionViewHolder.setupRecycler(binding.recyclerList)
    }

    fun bind(cartItems: List<ProductDetailModel>, listener: CartItems.Listener) {
        // Items without a product are dropped: three cart items with one null product give two
        // rows, and zero rows hide the whole section.
        val products = cartItems.mapNotNull { it.product }
        binding.root.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        binding.recyclerList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val product = products[position]
                (holder.itemView as? TextView)?.text = product.title
                // The click reports the product taken for this position when the adapter was
                // built.
                holder.itemView.setOnClickListener { listener.onProductSelected(product) }
            }

            override fun getItemCount() = products.size
        }
    }

    fun reset() {
        binding.recyclerList.adapter = null
        binding.root.visibility = View.GONE
    }
}
