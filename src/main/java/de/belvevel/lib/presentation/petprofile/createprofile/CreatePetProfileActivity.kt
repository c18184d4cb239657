package de.belvevel.lib.presentation.petprofile.createprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ContainerBinding
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse

/**
 * Hosts [CreatePetProfileFragment]: creates a pet profile, or edits the one passed in the intent.
 * [CreatePetProfilePresenter] sets this activity's title once the catalog has loaded.
 */
class CreatePetProfileActivity : BaseBottomNavActivity(BottomNavType.MutableBottomNavType(), false) {

    private lateinit var binding: ContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // After recreation the fragment manager restores the form, so a new one is added only
        // when the container is empty.
        if (supportFragmentManager.findFragmentById(binding.containerFrame.id) == null) {
            val petProfile = intent.getSerializableExtra(EXTRA_PET_PROFILE) as PetProfileResponse?
            ActivityNavigator.replaceFragment(
                supportFragmentManager,
                CreatePetProfileFragment.newInstance(petProfile),
                binding.containerFrame.id
            )
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.footerInclude.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setupNavigationAccessibility(this)
    }

    companion object {
        const val EXTRA_PET_PROFILE = "EXTRA_PET_PROFILE"

        /** Opens the empty form for a new pet. */
        fun start(context: Context) {
            context.startActivity(Intent(context, CreatePetProfileActivity::class.java))
        }

        /** Opens the form filled with [petProfile], which is then updated instead of created. */
        fun startCreateProfile(context: Context, petProfile: PetProfileResponse) {
            val intent = Intent(context, CreatePetProfileActivity::class.java)
            intent.putExtra(EXTRA_PET_PROFILE, petProfile)
            context.startActivity(intent)
        }
    }
}
