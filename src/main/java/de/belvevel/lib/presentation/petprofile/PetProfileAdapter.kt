/*
 * Binds a fixed list of pet profiles to horizontal card views and reports taps back through
 * PetClickListener. Each holder looks up its text and image views once. bindPet then fills in the
 * name, a subtitle chosen from the death flag, breed and birthday message, and a circle-cropped
 * image loaded with Coil. It also applies a grayscale filter for deceased pets and builds an
 * accessibility description from the same values.
 */
package de.belvevel.lib.presentation.petprofile

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.petprofile.profile.Asset
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import app.petprofile.getPlainName
import app.dialogs.TextFormatter
import petprofile.PetTypeColors
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.CircleCropTransformation

class PetProfileAdapter(
    private val activity: Activity,
    private val petProfiles: List<PetProfileResponse>,
    private val listener: PetClickListener
) : RecyclerView.Adapter<PetProfileAdapter.PetViewHolder>() {

    interface PetClickListener {

        fun onPetClick(petProfile: PetProfileResponse)
    }

    /**
     * The view fields are nullable because findViewById returns null when the layout lacks the id.
     * bindPet skips any that are null.
     */
    inner class PetViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var nameText: TextView? = null
            private set
        var subtitleText: TextView? = null
            private set
        val imageOverlay: ImageView? = view.findViewById(R.id.image_overlay)

        var petImage: ImageView? = null
            private set

        init {
            view.setOnClickListener(this)
            petImage = view.findViewById(R.id.image)
            nameText = view.findViewById(R.id.name_text)
            subtitleText = view.findViewById(R.id.subtitle_text)
        }

        override fun onClick(view: View) {
            // layoutPosition maps the tapped holder back to the profile shown at that place in the
            // list.
            listener.onPetClick(petProfiles[layoutPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder {
        return PetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_pet_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return petProfiles.size
    }

    override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
        bindPet(holder, position)
    }

    fun getListener(): PetClickListener {
        return listener
    }

    fun getPetProfiles(): List<PetProfileResponse> {
        return petProfiles
    }

    /**
     * Holders are recycled, so every view property touched here is written on each call and
     * nothing carries over from the previous pet.
     */
    fun bindPet(holder: PetViewHolder, i: Int) {
        val profile = getPetProfiles()[i]
        val name: String? = profile.getPlainName()
        val breed: String?
        val birthday: String?
        val isDead: Boolean
        val assets: List<Asset>?

        breed = profile.breed?.translation
        birthday = profile.birthdayMessage
        isDead = profile.isDead

        holder.nameText?.text = name

        // Deceased pets get a fixed string with a code point appended. Otherwise a non-empty breed
        // is joined to the birthday message, so breed "Beagle" and message "2 years" give "Beagle
        // | 2 years". With no breed, only the message is shown.
        holder.subtitleText?.text = when {
            isDead -> holder.subtitleText?.context?.getString(R.string.card_text_pet_dead)?.let { with(TextFormatter) { it.appendCodePoint(0x1F494) } }
            breed != null && breed.isNotEmpty() -> "$breed | $birthday"
            else -> profile.birthdayMessage
        }

        assets = profile.assets
        // Only the first asset's URL is used. Without assets, or when that URL is null, an empty
        // string is passed to the loader.
        val url = if (assets.isNullOrEmpty()) {
            ""
        } else {
            assets.firstOrNull()?.url ?: ""
        }

        holder.petImage?.let { imageView ->
            val loader = SingletonImageLoader.get(imageView.context)
            // Placeholder and error both use the color for the pet's type, so a missing or failing
            // image still shows that color.
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .transformations(CircleCropTransformation())
                .scale(Scale.FILL)
                .placeholder(PetTypeColors.colorFor(profile.petType.id))
                .error(PetTypeColors.colorFor(profile.petType.id))
                .build()

            loader.enqueue(request)

            // Deceased pets are shown in grayscale
            val colorFilter = when {
                profile.isDead -> {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0F)
                    ColorMatrixColorFilter(matrix)
                }
                else -> null
            }
            imageView.colorFilter = colorFilter
            holder.imageOverlay?.colorFilter = colorFilter
        }

        // For living pets, the description joins the formatted name string, the breed or an empty
        // string, and the birthday message with single spaces. Deceased pets reuse the subtitle
        // text set above.
        if (!isDead) {
            holder.itemView.contentDescription = holder.itemView.context?.getString(R.string.pets_in_house_cell_text_accessibility, name) + " " + (breed ?: "") + " " + birthday
        } else {
            holder.itemView.contentDescription = holder.itemView.context?.getString(R.string.pets_in_house_cell_text_accessibility, name) + " " + holder.subtitleText?.text
        }
    }
}
