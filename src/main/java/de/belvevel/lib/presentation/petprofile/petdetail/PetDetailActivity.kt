/*
 * Hosts PetDetailFragment in a bottom-navigation screen and shows app messages through a
 * MessageView presenter. Messages are collected while the activity is at least STARTED. The
 * message RecyclerView is attached on resume, and the presenter is hidden on pause and destroy.
 * The activity also adds pet-detail page fields to the tracking context data.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import de.belvevel.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import app.dialogs.ActivityNavigator
import app.snackbar.MessageView

import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType

import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse

import kotlinx.coroutines.launch

class PetDetailActivity : BaseBottomNavActivity(BottomNavType.MutableBottomNavType(), false) {

    private val presenter = MessageView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_detail)
        setupFragment()
        // repeatOnLifecycle starts collection each time the activity reaches STARTED and cancels
        // it when the activity drops below STARTED.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectMessages() } }
    }

    override fun getAdobeTrackingName() = "app.petprofile.petdetails"

    override fun onDestroy() {
        super.onDestroy()
        // release is also called in onPause, so hide may run twice on the way to destroy.
        release()
    }


    override fun onPause() {
        super.onPause()
        release()
    }

    override fun onResume() {
        // This is paired with release in onPause, which rebinds the list on every resume.
        bindRecyclerView(findViewById(R.id.message_list_view))
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With the SINGLE_TOP and CLEAR_TOP flags from start, an existing instance gets the new
        // intent here. Copying the URI into getIntent lets later reads of the activity's intent
        // see the new image.
        getIntent().putExtra("PET_IMAGE_URI", intent.getParcelableExtra<Uri>("PET_IMAGE_URI"))
    }
    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> {
        // The base map is copied into a mutable map so the page fields and subsections can be
        // added.
        val data = super.buildAdobeContextData(trackingName).toMutableMap()
        data.putAdobePetDetails()
        adobeTracking.putSubsections(data, "/petprofile/pet details")
        return data
    }

    private fun MutableMap<String, Any?>.putAdobePetDetails() = apply {
        put("app.pagename", "petdetails")
        put("app.page.section", "pet profile")
        put("app.page.pagetype", "pet profile")
    }

    fun bindRecyclerView(recyclerView: RecyclerView?) {
        presenter.attachRecyclerView(recyclerView)
    }

    private fun setupFragment() {
        // A new fragment is added only when none is in the container. After recreation the
        // restored fragment is kept, so no duplicate is added.
        val frag = supportFragmentManager.findFragmentById(R.id.pet_detail_fragment) as PetDetailFragment?
        if (frag == null) {
            val fragment = PetDetailFragment.create()
            ActivityNavigator.replaceFragment(
                supportFragmentManager,
                fragment,
                R.id.pet_detail_fragment
            )
        }
    }

    fun release() {
        presenter.hide()
    }

    suspend fun collectMessages() = presenter.collectMessages()
    companion object {
        // The profile is passed under the key PET_ID and the optional image URI under
        // PET_IMAGE_URI. The flags bring an existing instance to the top instead of stacking a new
        // one.
        fun start(context: Context, petProfile: PetProfileResponse, uri: Uri? = null) {
            val intent = Intent(context, PetDetailActivity::class.java)
            intent.apply {
                putExtra("PET_ID", petProfile)
                putExtra("PET_IMAGE_URI", uri)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
        }
    }

}
