/*
 * Runs the registration screen: it inflates the container layout, sets up the toolbar, and
 * collects the view model's UI state while the activity is started. Loading swaps which layout is
 * visible. Success and each ApiError case open a CartDialogs bottom sheet with their own texts and
 * buttons. The sheet's callbacks either send the user back to the create step, finish with a
 * result code (RESULT_OK, 1 with the entered credentials, 2 or 3), or restart at HomeActivity. The
 * state is cleared after each sheet is shown.
 */
package de.belvevel.lib.presentation.register

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.MainContainerBinding
import app.cart.dialog.CartDialogs
import app.dialogs.ActivityNavigator
import app.dialogs.DialogHelper
import app.dialogs.setupNavigationAccessibility
import app.error.ApiError
import app.register.result.RegEndResult
import app.register.result.RegisterContract
import app.registration.AdobeRegistrationTracking
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import de.belvevel.lib.presentation.home.HomeActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class RegisterActivity() :
    RegisterActivityBase(BottomNavType.NoBottomNavType, false) {

    private val viewModel: RegisterViewModel by viewModels()

    @Inject
    lateinit var registerTracking: AdobeRegistrationTracking

    private lateinit var binding: MainContainerBinding

    companion object

    /**
     * While loading, bottomLayout is hidden and contentLayout is shown, and the reverse otherwise.
     * isInvisible keeps the hidden view's space in the layout instead of collapsing it.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.bottomLayout.isInvisible = isLoading
        binding.contentLayout.isInvisible = !isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar.
        apply {
            title = getString(R.string.registerTitleLabel)
            // The handlers are bound as method references, so the toolbar calls straight into the
            // private methods below.
            setNavigationOnClickListener(::onNavigateUpClicked)
            setOnMenuItemClickListener(::onMenuItemSelected)
        }
        toolbar.setupNavigationAccessibility(this)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and started again on the next start, so sheets are never opened while the screen is
            // in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { state ->
                    when (state) {
                        RegisterState.Loading -> setLoading(true)
                        // Success and Error both end a registration attempt, so the confirm page is
                        // tracked for either outcome before the matching sheet is shown.
                        RegisterState.Success, is RegisterState.Error -> {
                            setLoading(false)
                            registerTracking.trackConfirmPage()
                            when (state) {
                                is RegisterState.Error -> handleError(state.details)
                                else -> showConfirmSheet()
                            }
                            // This is called after the loading flag, tracking and sheet have all
                            // been handled for a Success or Error state.
                            viewModel.clearUiState()
                        }
                        RegisterState.Idle -> {
                            // Don't do anything in this state.
                        }
                    }
                }
            }
        }
    }

    private fun showLeaveDialog() {
        val dialogBuilder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.HeadingH3))
            .setTitle(R.string.leaveRegUpWarnHeader)
            .setMessage(R.string.leaveRegUpWarnText)
            .setNegativeButton(R.string.dialogLeaveLabel) { dialog, which ->
                onLeaveConfirmed(dialog, which)
            }.setPositiveButton(R.string.dialogStayLabel) { dialog, which ->
                onStayClicked(dialog, which)
            }
        // The builder gets a ContextThemeWrapper with HeadingH3, and DialogHelper receives the
        // bodySoft color when it builds the dialog.
        DialogHelper.createStyledDialog(this, dialogBuilder, ContextCompat.getColor(this, R.color.bodySoft)).show()
    }

    /**
     * "Leave" is wired as the negative button, and confirming it finishes through
     * finishWithCancel.
     */
    private fun onLeaveConfirmed(dialog: DialogInterface, which: Int) {
        finishWithCancel()
    }

    /**
     * An AlertDialog button already dismisses its dialog, so staying needs no further action.
     */
    private fun onStayClicked(dialog: DialogInterface, which: Int) {

    }

    private fun onNavigateUpClicked(view: View) {
        registerTracking.trackBack()
        // Back tracking is recorded first, then the press goes through the dispatcher so any
        // registered back callbacks still apply.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only actionClose is consumed (returns true). Every other item returns false so it can be
        // handled elsewhere.
        if (item.itemId == R.id.actionClose) {
            registerTracking.trackClose()
            showLeaveDialog()
            return true
        }
        return false
    }

    private fun refreshCreateStep() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        // The visible step is the first child of the nav host. If that child is not a
        // RegisterCreateFragment, the safe cast gives null and nothing is refreshed.
        val createFragment = fragment?.childFragmentManager?.fragments?.first() as? RegisterCreateFragment
        createFragment?.setupViews()
    }

    private fun showConfirmSheet() {
        val title = getString(R.string.registerSuccTitle)
        val subtitle = getString(R.string.regSuccText)
        val exploreLabel = getString(R.string.exploreShopLabel)

        // This is a single-label result: a title, subtitle, check-mark icon and one explore
        // button.
        val rsc = RegEndResult(title, subtitle, R.drawable.check_mark, exploreLabel)

        // Two handlers are passed. One finishes with RESULT_OK, and the other takes the sheet
        // itself so it can dismiss it before navigating home.
        CartDialogs().showRegEndDialog(
            this,
            rsc,
            ::onSheetConfirmed,
            ::onSheetConfirmedGoHome
        )
    }

    private fun onSheetConfirmed() {
        registerTracking.trackClose()
        setResult(RESULT_OK)
        finish()
    }

    private fun onSheetConfirmedGoHome(dialog: BottomSheetDialog) {
        registerTracking.trackExplore()
        dismissSheet(dialog)
        // Home is started with clear-top, and finishAffinity then closes this activity along with
        // the others below it in the task.
        ActivityNavigator.startActivityClearTop(this, HomeActivity::class.java)
        finishAffinity()
    }

    private fun handleError(error: ApiError) {
        // An Unauthorized error is dropped if an error snackbar is already on screen, so only one
        // message shows.
        if (error is ApiError.Unauthorized && isErrorMessageSnackbarShown()) {
            return
        }
        when (error) {
            // Unauthorized and InternalError share the same generic error sheet. Dismissing it
            // keeps the user in the flow.
            ApiError.Unauthorized, is ApiError.InternalError -> {
                val rsc = RegEndResult(
                    getString(R.string.regErrTitle), getString(R.string.regErrSubTitle), R.drawable.mismatch
                )
                CartDialogs().showRegEndDialog(this, rsc, ::dismissAndStay)
            }
            is ApiError.EmailInUse -> {
                // For a full account, the sheet gets two buttons (yes and try another email).
                // Otherwise it gets only the try-another-email button.
                val rsc = if (error.fullFledgedAccount) {
                    RegEndResult(
                        getString(R.string.warnTitle), getString(R.string.regWarnNlLabel), R.drawable.mismatch,
                        getString(R.string.yesLabel), getString(R.string.tryOtherLabel)
                    )
                } else {
                    RegEndResult(getString(R.string.warnTitle), getString(R.string.regErrEmailText), R.drawable.mismatch, getString(R.string.tryOtherLabel))
                }
                CartDialogs().showRegEndDialog(
                    this, rsc, ::dismissAndStay, { dialog -> onErrorPositive(error, dialog) }, { dialog -> onErrorNegative(error, dialog) }
                )
            }
            // The account exists but is not logged in, so success texts are shown. The two
            // handlers choose between finishing with a result and going to login.
            ApiError.RegisteredNotLoggedIn -> {
                CartDialogs().showRegEndDialog(
                    this, RegEndResult(getString(R.string.registerSuccTitle), getString(R.string.successRegisterInfo),
                        R.drawable.check_mark, getString(R.string.yesLabel)), ::onFinishWithResult, ::onResultConfirmed
                )
            }
            is ApiError.InvalidInput -> {
                CartDialogs().showRegEndDialog(
                    this, RegEndResult(getString(R.string.regCanErrTitle), getString(R.string.regCanErrSubTitle), R.drawable.mismatch),
                    ::dismissAndStay
                )
            }
        }
    }

    private fun onResultConfirmed(dialog: BottomSheetDialog) {
        registerTracking.trackLogin()
        dismissSheet(dialog)
        // The current email/password input goes into the result intent, and result code 1 returns
        // it to the caller.
        val intent = RegisterContract.createResultIntent(viewModel.emailPasswordInput.value)
        setResult(1, intent)
        finish()
    }

    private fun onErrorPositive(error: ApiError.EmailInUse, dialog: BottomSheetDialog) {
        // For a full account, the positive button means log in with the entered credentials.
        // Otherwise it means try another email.
        if (error.fullFledgedAccount) {
            registerTracking.trackLogin()
            dismissSheet(dialog)
            val intent = RegisterContract.createResultIntent(viewModel.emailPasswordInput.value)
            setResult(1, intent)
            finish()
        } else {
            registerTracking.trackTryAnotherEmail()
            dismissSheet(dialog)
            refreshCreateStep()
        }
    }

    private fun onErrorNegative(error: ApiError.EmailInUse, dialog: BottomSheetDialog) {
        // Only the two-button (full account) sheet has a negative action. For the other case this
        // does nothing.
        if (error.fullFledgedAccount) {
            registerTracking.trackTryAnotherEmail()
            dismissSheet(dialog)
            refreshCreateStep()
        }
    }

    private fun onFinishWithResult() {
        registerTracking.trackClose()
        // Started from onboarding, the result is code 1 with the entered credentials. Otherwise it
        // is code 3 with no data.
        if (RegisterContract.isStartedFromOnboarding(intent)) {
            val intent = RegisterContract.createResultIntent(viewModel.emailPasswordInput.value)
            setResult(1, intent)
        } else {
            setResult(3)
        }
        finish()
    }

    private fun dismissAndStay() {
        registerTracking.trackClose()
        refreshCreateStep()
    }

    private fun finishWithCancel() {
        // Started from onboarding, no result is set, so the caller receives the default
        // RESULT_CANCELED. Otherwise it receives code 2.
        if (!RegisterContract.isStartedFromOnboarding(intent)) {
            setResult(2)
        }
        finish()
    }

    private fun dismissSheet(dialog: BottomSheetDialog) {
        // Any dismiss listener is removed first, so closing the sheet from code does not also run
        // that listener.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
    }
}
