/*
 * Opens the product detail page. The launcher packs every input into one ProductDetailArguments
 * parcel under a single extra. onCreate hands the whole extras bundle to a ProductDetailFragment,
 * and separately reads the parcel back to update the injected navigation repository. Activity
 * results are forwarded to every attached fragment, and one request code also goes to the
 * fragment's checkout handler, so onCreate must have assigned the fragment before any result
 * arrives.
 */
package de.belvevel.lib.presentation.pdp

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.belvevel.base.activities.BottomNavType
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.reviews.NavigationRepository
import app.dialogs.ActivityNavigator
import pdp.details.ProductDetailArguments
import pdp.details.ProductDetailFragment

@AndroidEntryPoint
class ProductDetailActivity : ProductDetailActivityBase(BottomNavType.MutableBottomNavType(), true) {

    companion object Launcher {
        fun start(
            context: Context,
            pId: String,
            productPath: String?,
            url: String?,
            groupPath: String?,
            trackingOrigin: String = "normal",
            variantIdGoogle: String? = null,
            isSponsoredProduct: Boolean = false,
            container: String? = null,
            slot: String? = null,
            previousPage: String? = null,
            variantId: Long? = null,
        ) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            // The arguments are positional, so their order must match the ProductDetailArguments
            // constructor; swapping two nullable strings such as container and slot would still
            // compile.
            val args = ProductDetailArguments(
                pId,
                productPath,
                url,
                groupPath,
                trackingOrigin,
                variantIdGoogle,
                isSponsoredProduct,
                container,
                slot,
                previousPage,
                variantId
            )
            // The key must match the one read back in onCreate; otherwise that read returns null
            // and the repository update is skipped.
            intent.putExtra("PRODUCT_DETAIL_ARGUMENTS", args)
            // The app's navigation helper starts the page from the application context, which needs a task of its own.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * This launcher takes an already built arguments object and adds no task flag, so the
         * given context is passed to startActivity as is.
         */
        fun startWithArguments(context: Context, arguments: ProductDetailArguments) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("PRODUCT_DETAIL_ARGUMENTS", arguments)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var productDetailNavigationRepository: NavigationRepository

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: ProductDetailFragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forward the result to every attached fragment
        for (childFragment in supportFragmentManager.fragments) {
            childFragment.onActivityResult(requestCode, resultCode, data)
        }
        // A result with this code also goes to the checkout handler, after the loop has already
        // passed it to every attached fragment.
        if (requestCode == 1358) {
            fragment.onCheckoutResult(resultCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ProductDetailActivityBase>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_productdetail)
        val data = intent.extras

        // After recreation the fragment manager restores the existing fragment, so it is reused; a
        // new one is created only when the container holds no ProductDetailFragment, which avoids
        // adding a second copy.
        fragment =
            supportFragmentManager.findFragmentById(R.id.contentContainer) as? ProductDetailFragment
                ?: ProductDetailFragment().apply {
                    arguments = data
                    ActivityNavigator.replaceFragment(
                        supportFragmentManager,
                        this,
                        R.id.contentContainer
                    )
                }

        lifecycleScope.launch {
            // Android 13 added the typed getParcelable, and older versions need the deprecated
            // untyped call. Either returns null when the extra is absent, and the repository is
            // then left unchanged.
            val arguments =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelable("PRODUCT_DETAIL_ARGUMENTS", ProductDetailArguments::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelable("PRODUCT_DETAIL_ARGUMENTS")
                }
            if (arguments != null) {
                productDetailNavigationRepository.updateState(arguments)
            }
        }
    }
}
