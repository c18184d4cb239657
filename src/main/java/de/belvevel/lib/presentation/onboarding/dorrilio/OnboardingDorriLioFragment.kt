/*
 * Shows a two-column grid of pets that the user can select during onboarding, backed by a view
 * model scoped to the activity. onViewCreated first sets up the list with the continue button
 * disabled, then starts the flow collectors, then wires the clicks. Each list emission replaces
 * the adapter, and each selection map decides whether continue is enabled. Loading swaps a shimmer
 * placeholder for the content, events open a confirm dialog, and a true action continues
 * onboarding. Continue saves through SharedPreferences, while skip or confirming the dialog skips
 * onboarding.
 */
package de.belvevel.lib.presentation.onboarding.dorrilio

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ShimmerListBinding
import app.dialogs.DialogHelper
import app.locale.CountryManager
import app.onboarding2.OnboardingStore
import app.pets.PetAnimatedAdapter
import app.pets.PetSimpleAdapter
import app.util2.AdvertisingIdProvider
import kotlinx.coroutines.launch
import onboarding.dorrilio.BaseOnboardingFragment
import onboarding.dorrilio.DorriLioViewModel
import pet2.PetItemUiModel
import java.util.LinkedList

class OnboardingDorriLioFragment : BaseOnboardingFragment() {

    /**
     * Assigned in onCreateView, so every later step that touches a view depends on that having run
     * first.
     */
    private lateinit var binding: ShimmerListBinding
    /**
     * These lateinit fields are not assigned here, so they must be set before a click or list
     * emission reads them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var onboardingUtil: OnboardingStore
    lateinit var systemUtil: AdvertisingIdProvider
    lateinit var sharedPreferences: SharedPreferences
    lateinit var analyticsTracker: CountryManager
    private lateinit var belvevelOnboardingAdapter: PetAnimatedAdapter
    private lateinit var bitibaOnboardingAdapter: PetSimpleAdapter

    /**
     * Scoped to the activity, so selections and loading state are shared with that activity and
     * survive recreation of this fragment.
     */
    private val petViewModel: DorriLioViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is configured and continue is disabled before the collectors start, so a
        // selection emission can only enable the button afterwards and never gets overridden.
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        applyContinueEnabled(false)
        binding.recyclerView.apply {
            // Span count 2 lays the pets out two per row.
            layoutManager = GridLayoutManager(context, 2)
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
        }
    }

    private fun applyContinueEnabled(isEnabled: Boolean) {
        binding.button.isEnabled = isEnabled
    }


    /**
     * Builds a new adapter on every emission and replaces the old one, so the selection state
     * lives in the view model through togglePet rather than in the adapter. primaryBrandEnabled is
     * read on each call, which picks the animated or the simple adapter.
     */
    private fun submitPetList(petSelectorModel: LinkedList<PetItemUiModel>) {

        if (systemUtil.primaryBrandEnabled){
            belvevelOnboardingAdapter = PetAnimatedAdapter(
                context = requireContext(),
                pet = petSelectorModel,
                addRemovePet = { item, selected ->
                    petViewModel.togglePet(item, selected)
                }
            )
            binding.recyclerView.adapter = belvevelOnboardingAdapter
        }else{
            bitibaOnboardingAdapter = PetSimpleAdapter(
                pet = petSelectorModel,
                addRemovePet = { item, selected ->
                    petViewModel.togglePet(item, selected)
                }
            )
            binding.recyclerView.adapter = bitibaOnboardingAdapter
        }

    }



    private fun setupClickListeners() {
        binding.imageView.setOnClickListener { onSkipClicked(it) }
        binding.button.setOnClickListener { onContinueClicked(it) }
    }

    private fun onSkipClicked(view: View) {
        onboardingUtil.skipOnboarding(requireActivity())
    }

    private fun onContinueClicked(view: View) {
        petViewModel.saveDorriLio(sharedPreferences)
        // Disabled straight after saving to stop repeated saves; only a later selectionEvents
        // emission turns it back on.
        binding.button.isEnabled = false

    }

    private fun observeViewModel() {
        // Start the lifecycle-aware block
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch when it
            // returns, so every flow is collected again on each start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Collector for submitPetList
                launch {
                    petViewModel.petList.collect { petList ->
                        petList?.let { submitPetList(it) } // Null check
                    }
                }

                // Collector for showConfirmDialog
                launch {
                    petViewModel.events.collect {
                        showConfirmDialog()
                    }
                }

                // Collector for applyContinueEnabled: enabled once any pet is selected
                launch {
                    petViewModel.selectionEvents.collect { selectionMap ->
                        val hasSelection = selectionMap.values.any { it }
                        applyContinueEnabled(hasSelection)
                    }
                }

                // Collector for the loading state
                launch {
                    petViewModel.loading.collect { isLoading ->
                        if (isLoading) {
                            binding.shimmerLayout.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.INVISIBLE
                            binding.linearLayout.visibility = View.INVISIBLE
                        } else {
                            binding.shimmerLayout.visibility = View.INVISIBLE
                            binding.scrollView.visibility = View.VISIBLE
                            binding.linearLayout.visibility = View.VISIBLE
                        }
                    }
                }

                // Continues the onboarding when requested
                petViewModel.actions.collect { navigate ->
                    if (navigate) petViewModel.continueOnboarding(requireActivity())
                }
            }
        }
    }

    private fun showConfirmDialog() {
        // Title, message and button texts are passed as resource ids, and the callback decides
        // between skipping and reloading.
        DialogHelper
            .showDialogWithResIds(
                context = requireActivity(),
                title = 2132017890,
                message = 2132018143,
                positiveButton = 2132017959,
                decline = 2132017347,
                dialogCallback = object : DialogHelper.DialogCallback {
                    // Confirming skips the rest of onboarding, the same as the skip image.
                    override fun onConfirm() { onboardingUtil.skipOnboarding(requireActivity()) }
                    // Cancelling asks the view model to fetch the pets again, which sends new
                    // loading and list emissions back to the collectors above.
                    override fun onCancel() { petViewModel.loadPets() }
                }).show()
    }
}
