/*
 * Shows pets whose selection a tap toggles. The tap flips the item's isSelected flag, swaps the
 * photo between selectedImage and deselectedImage with a 300 ms grow or shrink, and reports the
 * new state through addRemovePet. Binding restores the photo and scale from isSelected, so
 * recycled holders match their item. Binding also warms the image caches with the selected image
 * before any tap. Rows alternate between two layouts by position parity.
 */
package app.pets

import de.belvevel.R
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.imageLoader
import coil3.load
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.size.Scale
import pet2.PetItemUiModel

/**
 * addRemovePet gets the tapped item plus true when it became selected and false when deselected;
 * context is used only to build and run the preload request.
 */
class PetAnimatedAdapter(
    private val context : Context,
    private val pet: List<PetItemUiModel>,
    private val addRemovePet: (PetItemUiModel, Boolean) -> Unit
) : RecyclerView.Adapter<PetAnimatedAdapter.PetAnimatedViewHolder>() {

    /**
     * Looks each child view up once when the holder is created, so every bind only assigns values.
     */
    inner class PetAnimatedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var rootView: View = view
        val title: TextView = view.findViewById(R.id.toptModelNameString)
        val photo: ImageView = rootView.findViewById(R.id.topModelImage)
    }

    /**
     * Runs only on a tap. It loads the image for the new state and animates from the old scale to
     * the new one; for example, selecting animates 1 to 1.1, a 10% enlargement.
     */
    private fun updateIcon(isSelected: Boolean, holder: PetAnimatedViewHolder, item: PetItemUiModel) {
        if(isSelected){
            holder.photo.load(item.selectedImage) {
                scale(Scale.FILL)
                placeholder(R.drawable.image_person_placeholder)
                error(R.drawable.image_person_placeholder)
            }
            animateScale(holder, 1F, 1.1F)
        } else {
            holder.photo.load(item.deselectedImage) {
                scale(Scale.FILL)
                placeholder(R.drawable.image_person_placeholder)
                error(R.drawable.image_person_placeholder)
            }
            animateScale(holder, 1.1F, 1F)
        }
    }

    // Warms the caches so the selected image shows without delay
    private fun preloadImage(imageUrl: String) {
        // context.imageLoader is the loader that Coil's load() extension also uses by default, so
        // the cached result is shared with the loads in this adapter.
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()

        // enqueue runs asynchronously and its returned Disposable is dropped, so nothing here
        // cancels the preload when the holder is recycled.
        imageLoader.enqueue(request)
    }

    /**
     * Both axes get the same from and to values, so the photo scales uniformly; each animator
     * starts at fromX rather than at the view's current scale.
     */
    private fun animateScale(holder: PetAnimatedViewHolder, fromX: Float, toX: Float) {
        val animatorX = ObjectAnimator.ofFloat(holder.photo, "scaleX", fromX, toX)
        val animatorY = ObjectAnimator.ofFloat(holder.photo, "scaleY", fromX, toX)
        animatorX.duration = 300
        animatorY.duration = 300
        animatorX.start()
        animatorY.start()
    }

    override fun onBindViewHolder(holder: PetAnimatedViewHolder, position: Int) {
        val item = pet[position]

        holder.title.text = item.name
        // selectedImage is nullable here; a null URL simply skips the preload.
        item.selectedImage?.let { preloadImage(it) }
        // Binding shows the image and size that match item.isSelected.
        holder.photo.load(if (item.isSelected) item.selectedImage else item.deselectedImage) {
            scale(Scale.FILL)
            placeholder(R.drawable.image_person_placeholder)
            error(R.drawable.image_person_placeholder)
        }
        // Set without animation because a recycled holder may still carry 1.1 from an earlier
        // selected item; an unselected item bound into it must drop back to 1.
        val bindScale = if (item.isSelected) 1.1F else 1F
        holder.photo.scaleX = bindScale
        holder.photo.scaleY = bindScale
        // this is the adapter, passed so the companion function can reach its private updateIcon
        // and addRemovePet.
        holder.itemView.setOnClickListener { toggleSelected(item, this, holder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetAnimatedViewHolder {
        // viewType comes from getItemViewType, so 1 means an even position and anything else an
        // odd one.
        val view = if (viewType == 1) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.animated_model_info_layout_with_margin, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.animated_model_info_layout, parent, false)
        }

        return PetAnimatedViewHolder(view)
    }

    override fun getItemCount(): Int = pet.size

    // Even positions use the layout with margin, odd ones the plain layout
    override fun getItemViewType(position: Int): Int {
        // For example, position 4 gives 4 % 2 == 0, so type 1; position 5 gives type 2.
        return if (position % 2 == 0) {
            1
        } else {
            2
        }
    }

    companion object {
        /**
         * Sets isSelected on the shared item before updateIcon and the callback, so addRemovePet
         * sees a flag that already equals the Boolean passed. Because the flag lives in the item,
         * the choice survives scrolling and rebinding.
         */
        private fun toggleSelected(
            item: PetItemUiModel,
            adapter: PetAnimatedAdapter,
            holder: PetAnimatedViewHolder,
            it: View,
        ) {
            if(!item.isSelected){
                item.isSelected = true
                adapter.updateIcon(true, holder, item)
                adapter.addRemovePet(item, true)
            } else {
                item.isSelected = false
                adapter.updateIcon(false, holder, item)
                adapter.addRemovePet(item, false)
            }
        }
    }

}
