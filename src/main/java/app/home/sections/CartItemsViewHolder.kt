/*
 * Shows the cart item list. initClickAndList sets the retry button and prepares the list.
 * bindCartItems makes the section visible and sets a new CartItemAdapter with the products, and
 * hide() collapses it.
 */
package app.home.sections

import android.view.View

import app.binding.RecyclerScreenBinding
import de.belvevel.lib.presentation.home.tabs.nativehome.CartItemAdapter

class CartItemsViewHolder(viewBinding: RecyclerScreenBinding) :
    BaseSectionViewHolder<RecyclerScreenBinding>(viewBinding) {

    // view ausblenden
    fun hide() {
        binding.root.visibility = View.GONE
    }

    // button click + recycler setup
    fun initClickAndList(listener: View.OnClickListener) {

        binding.buttonRetry.setOnClickListener(listener)

        helper.setupRecycler(binding.recyclerList)
    }

    // cart items anzeigen
    fun bindCartItems(
        items: List<app.model.ProductModel>,
        listener: CartItemAdapter.OnCartItemClickListener
    ) {

        // An empty item list still shows the section; only hide() removes it.
        binding.root.visibility = View.VISIBLE

        val adapter = CartItemAdapter(
            items,
            listener
        )

        binding.recyclerList.adapter = adapter
    }
}
