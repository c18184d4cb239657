package de.belvevel.lib.presentation.contentful.featureintroduction

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.belvevel.R

/**
 * Presentation of Feature Introduction dialog
 */
class FeatureIntroductionDialog(val context: Context) {

    private lateinit var dialog: BottomSheetDialog

    private lateinit var featureIntroductionAdapter: FeatureIntroductionAdapter;

    private fun closeDialog() {
        dialog.dismiss()
    }


    /**
     * This is where you pass the feature list to the dialog so that the adapter can update itself
     * that will in turn support and show respective feature introductions
     *
     * @param featureList List of Feature Introduction feature to be displayed
     */
    fun showCouponDialog(featureList: List<FeatureIntroductionContentManager.FeatureIntroduction>) {

        // Each call builds a new dialog, so the close button and closeDialog only dismiss the one
        // created most recently.
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)

        val contentView =
            dialog.layoutInflater.inflate(R.layout.view_feature_introduction, null)
        dialog.setContentView(contentView)
        // Open fully expanded so the whole carousel shows without the user dragging the sheet up.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val rvFeatureIntroductions =
            dialog.findViewById<RecyclerView>(R.id.rv_feature_introduction)
        val btnCloseFeatures = dialog.findViewById<ImageView>(R.id.iv_close_feature)

        // If the layout has no such view, the adapter is never created and the dialog shows
        // without features.
        rvFeatureIntroductions?.apply {
            featureIntroductionAdapter = FeatureIntroductionAdapter(this)
            layoutManager = LinearLayoutManager(this@FeatureIntroductionDialog.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = featureIntroductionAdapter
            featureIntroductionAdapter.feature = featureList
            // Snapping makes the horizontal list page one feature at a time.
            PagerSnapHelper().apply {
                attachToRecyclerView(rvFeatureIntroductions)
            }
        }

        btnCloseFeatures?.setOnClickListener {

            closeDialog()
            MobileCore.trackAction("app.newfeature.overlay.click: close", null)
        }

        // make sure context is activity context and not finishing
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }

    }
}
