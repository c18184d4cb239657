/*
 * Shows an overlay media campaign as a dialog. The campaign model arrives through the arguments
 * bundle, its media URL is loaded into the second image with animated formats decoded, and taps go
 * to tracking and deep links. newInstance must be used so that onCreate finds the parcelable under
 * CAMPAIGN_MODEL_KEY. The first image closes the dialog, while the second image and the action
 * button both open the target URL; every view creation records one impression.
 */
package de.belvevel.lib.presentation.contentful.renrora.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.binding.ButtonImagesBinding
import app.core.UrlParser
import app.deeplink.DeepLinkLauncher
import app.dialogs.DisplayUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import coil3.request.target
import de.belvevel.lib.presentation.contentful.renrora.model.CampaignModel

@AndroidEntryPoint
class OverlayMediaDialogFragment : Hilt_OverlayMediaDialogFragment() {

    private var viewBinding: ButtonImagesBinding? = null

    @Inject
    lateinit var overlayMediaTracking: OverlayMediaTracking

    @Inject
    lateinit var deepLinkingActivityHelper: DeepLinkLauncher

    private var campaignModel: CampaignModel.OverlayMediaCampaign? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083200)
        // API 33 and above uses the typed getParcelable overload; older releases only have the
        // untyped one.
        campaignModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                CAMPAIGN_MODEL_KEY,
                CampaignModel.OverlayMediaCampaign::class.java
            )
        } else {
            arguments?.getParcelable(
                CAMPAIGN_MODEL_KEY
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ButtonImagesBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.firstImage?.let {
            DisplayUtils.applyStatusBarPadding(it)
        }

        // Without a media URL the second image stays empty, but its click handler is still set.
        campaignModel?.overlayMediaUrl?.let { showAnimation(it) }

        viewBinding?.firstImage?.setOnClickListener {
            dismissDialog()
            overlayMediaTracking.trackCampaignClose()
        }

        viewBinding?.secondImage?.setOnClickListener {
            dismissAndGoToTargetUrl(campaignModel?.targetUrl)
        }

        viewBinding?.actionButton?.setOnClickListener {
            dismissAndGoToTargetUrl(campaignModel?.targetUrl)
        }
        overlayMediaTracking.trackCampaignImpression()
    }

    @Suppress("MagicNumber")
    private fun showAnimation(contentUrl: String) {
        // On API 28 and above, AnimatedImageDecoder is registered before GifDecoder; below that,
        // only GifDecoder can decode animations.
        val imageLoader = ImageLoader.Builder(requireContext()).components(ComponentRegistry.Builder().apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                add(AnimatedImageDecoder.Factory())
            }
            add(GifDecoder.Factory())
        }.build()).build()

        // If the binding is already null, nothing is requested.
        viewBinding?.secondImage?.let { imageView ->
            val imageUrl = UrlParser.instance.toAbsoluteUrl(contentUrl)
            // Request for the resolved URL, bound to the image view
            val imageRequest = ImageRequest.Builder(imageView.context)
                .data(imageUrl).target(imageView)
                .build()

            // enqueue returns at once; Coil loads the image and sets it later.
            imageLoader.enqueue(imageRequest)
        }
    }

    /**
     * A null target URL skips navigation but still counts as a CTA click and still dismisses.
     */
    private fun dismissAndGoToTargetUrl(targetUrl: String?) {
        targetUrl?.let {
            deepLinkingActivityHelper.launch(it, false)
        }
        overlayMediaTracking.trackCampaignCTAClick()
        dismissDialog()
    }

    override fun show(manager :FragmentManager , tag :String?){
        // Showing after the state is saved or once the manager is destroyed would fail the
        // fragment transaction, so in those cases the call is dropped silently.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    private fun dismissDialog() {
        if (isAdded) {
            // Below STARTED the state may already be saved, so dismissAllowingStateLoss is used; a
            // fragment that is not added is left alone.
            if (!lifecycle.currentState
                    .isAtLeast(Lifecycle.State.STARTED)
            ) {
                dismissAllowingStateLoss()
            } else {
                dismiss()
            }
        }
    }

    companion object {

        const val CAMPAIGN_MODEL_KEY = "CAMPAIGN_MODEL_KEY"

        fun newInstance(campaignModel: CampaignModel) = OverlayMediaDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CAMPAIGN_MODEL_KEY, campaignModel)
            }
        }
    }
}
