/*
 * Shows a full-screen overlay that introduces new features. A caller passes the feature models
 * through start, which packs them into the launch intent, and onCreate unpacks them and renders
 * the overlay screen in Compose. Every user action from the screen comes back to one handler,
 * which may record tracking events or launch a deep link and then closes the activity.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.LocalContext

import com.belvevel.base.activities.BottomNavType

import dagger.hilt.android.AndroidEntryPoint

import de.belvevel.lib.presentation.contentful.featureintroduction.model.NewFeatureUIModel

import app.deeplink.DeepLinkLauncher

import javax.inject.Inject

import app.theme.CommonTheme

@AndroidEntryPoint
class FeatureIntroductionOverlayActivity :
    Hilt_FeatureIntroductionOverlayActivity(BottomNavType.NoBottomNavType, false) {

    companion object {
        const val EXTRA_NEW_FEATURES = "EXTRA_NEW_FEATURES"

        fun start(context: Context, newFeatures: List<NewFeatureUIModel>) {
            context.startActivity(
                Intent(context, FeatureIntroductionOverlayActivity::class.java).apply {
                    // Copied into an ArrayList because the parcelable list extra needs one; the
                    // key must match the one read back in onCreate.
                    putParcelableArrayListExtra(EXTRA_NEW_FEATURES, ArrayList(newFeatures))
                },
            )
        }
    }

    @Inject
    lateinit var deepLinkingActivityHelper: DeepLinkLauncher

    @Inject
    lateinit var nfiTrackingManager: NFITracking

    private fun onUIActionHandle(
        context: Context,
        uiAction: UiAction,
    ) {
        // Each branch ends in finish(), so any action closes the overlay; only close and link
        // actions are tracked.
        when (uiAction) {
            is UiAction.Complete -> finish()
            is UiAction.CloseOverlay -> {
                nfiTrackingManager.trackCloseAction()
                finish()
            }
            is UiAction.NavigateToUrl -> {
                // A null or empty URL skips the launch, but the click is still tracked and the
                // overlay still closes.
                if (!uiAction.url.isNullOrEmpty()) {
                    deepLinkingActivityHelper.launch(uiAction.url, false)
                }
                nfiTrackingManager.trackCTAClickAction()
                finish()
            }
        }
    }

    /**
     * Adds the tracking state on top of the base entries; putAll overwrites any key both maps
     * share.
     */
    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> =
        super.buildAdobeContextData(trackingName).toMutableMap().apply {
            putAll(nfiTrackingManager.stateContextData)
        }

    override fun getAdobeTrackingName(): String = "app.home.new_feature_overlay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed lookup, older versions the untyped one; a missing extra
        // becomes an empty list, so the screen receives no features instead of null.
        val features =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(EXTRA_NEW_FEATURES, NewFeatureUIModel::class.java)
            } else {
                intent.getParcelableArrayListExtra(EXTRA_NEW_FEATURES)
            } ?: emptyList()

        setContent {
            val context = LocalContext.current
            CommonTheme {
                Scaffold { _ ->

                    FeatureIntroductionOverlayScreen(
                        newFeatures = features,
                        onAction = { onUIActionHandle(context, it) },
                    )
                }
            }
        }
    }
}
