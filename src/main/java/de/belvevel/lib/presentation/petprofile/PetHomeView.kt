/*
 * Swipe-to-refresh container for the pet home screen that shows one of three states in a
 * horizontal RecyclerView: the user's pet cards, the introduction cards or an error card.
 * onFinishInflate binds the layout and wires the button and the refresh gesture, and the
 * listener's owner then calls the state setters. The hasError flag set by those setters decides
 * whether the shared button retries or starts pet creation. Pull-to-refresh always asks the
 * listener to reload.
 */
package de.belvevel.lib.presentation.petprofile

import app.binding.PetHomeBinding
import app.dialogs.ItemSpacingDecoration
import app.dialogs.ViewUtils
import de.belvevel.lib.R
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import app.petprofile.UspAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.belvevel.lib.presentation.home.HomeActivity

class PetHomeView(
    context: Context, attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    PetProfileAdapter.PetClickListener {

    /**
     * Implemented by the presenter, and each call is forwarded from a view event.
     */
    interface PetViewListener {
        fun reload()

        fun onPetSelected(petProfile: PetProfileResponse)

        fun onCreatePet()
    }

    /**
     * Must be set through setPetViewListener before the first click or refresh; otherwise
     * accessing it throws.
     */
    private lateinit var listener: PetViewListener

    private lateinit var binding: PetHomeBinding

    /**
     * The spacing decoration created at inflation. It is removed for the error state and for a
     * single pet, and added back when several pets are shown.
     */
    private var itemDecoration: ItemSpacingDecoration? = null

    private var hasError = false

    fun hideRefreshing() {
        if (binding.homeView.isRefreshing) {
            binding.homeView.isRefreshing = false
        }
    }

    /**
     * Each entry of errorMap becomes one card. The spacing decoration is dropped and the button
     * switches to retry, which routes the next tap to reload.
     */
    fun showError(errorMap: LinkedHashMap<Int, Int>) {
        binding.button.setText(R.string.pets_in_house_button_retry)
        hasError = true
        binding.titleView.visibility = VISIBLE
        binding.titleView.setText(R.string.title_error)
        binding.divider.visibility = GONE
        itemDecoration?.let { binding.recyclerView.removeItemDecoration(it) }
        binding.recyclerView.adapter = UspAdapter(errorMap.entries)
        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)
    }

    override fun onPetClick(petProfile: PetProfileResponse) {
        listener.onPetSelected(petProfile)
    }

    /**
     * Only the shared button is handled. Its action follows the last state shown: reload after an
     * error, otherwise pet creation.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.button.id -> {
                if (hasError) {
                    listener.reload()
                } else {
                    listener.onCreatePet()
                }
            }
        }
    }

    /**
     * binding exists only after this runs, so every state setter and hideRefreshing must be called
     * after inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PetHomeBinding.bind(this)

        val layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false
        itemDecoration = ItemSpacingDecoration(resources.getDimension(R.dimen.pet_spacing).toInt())
        itemDecoration?.let { binding.recyclerView.addItemDecoration(it) }
        binding.button.setOnClickListener(this)
        binding.homeView.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        listener.reload()
    }

    fun setPetProfileAdapter(petProfiles: List<PetProfileResponse>) {
        binding.button.setText(R.string.button_create_pet)
        hasError = false
        binding.titleView.visibility = GONE
        binding.divider.visibility = VISIBLE

        // A single pet card is shown without spacing
        itemDecoration?.let {
            // With zero pets neither branch runs and the decoration is left as it was. The count
            // check keeps the decoration from being added twice, for example when going from two
            // pets to three.
            when {
                petProfiles.size == 1 -> binding.recyclerView.removeItemDecoration(it)
                petProfiles.size > 1 -> {
                    if (binding.recyclerView.itemDecorationCount == 0) {
                        binding.recyclerView.addItemDecoration(it)
                    }
                }
            }
        }

        // The as cast requires the hosting activity to be a HomeActivity; any other activity makes
        // it throw.
        binding.recyclerView.adapter = PetProfileAdapter(
            ViewUtils.findActivity(this) as HomeActivity, petProfiles, this
        )
        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Unlike the other two setters, this one leaves the item decoration as it is.
     */
    fun setPetProfileIntroductionAdapter(uspMap: LinkedHashMap<Int, Int>) {
        binding.button.setText(R.string.button_create_pet)
        hasError = false
        binding.titleView.visibility = VISIBLE
        binding.titleView.setText(R.string.lbl_pets_manage_pet_profile)
        binding.divider.visibility = GONE
        binding.recyclerView.adapter = UspAdapter(uspMap.entries)
        binding.pagerIndicator.attachToRecyclerView(binding.recyclerView)
    }

    fun setPetViewListener(listener: PetViewListener) {
        this.listener = listener
    }
}
