/*
 * Drives a login screen: text from the e-mail and password fields goes to the activity-scoped
 * LoginViewModel, which validates it and runs the login. The view model's uiState, loading and
 * failureFlow streams are collected back into the button state, field errors, a progress bar and
 * message dialogs. Both bindings are created over one root in onCreateView, and they must exist
 * before onViewCreated wires the views, listeners, collectors, text watchers and the editor
 * action. Registration starts through an activity result contract, and its result code either
 * resets the view model state, prefills the e-mail field or finishes the host activity. In
 * portrait, the header, close button and footer slide out of the way while the keyboard is
 * visible.
 */
package de.belvevel.lib.presentation.login.ui.login

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import com.adobe.marketing.mobile.MobileCore
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginBinding
import databinding.LoginFormBinding
import de.belvevel.R
import de.belvevel.lib.presentation.login.BasicNavWebActivity
import de.belvevel.lib.presentation.register.RegisterContract
import de.belvevel.lib.presentation.register.RegisterFeatureToggle
import de.belvevel.lib.presentation.register.RegisterResult
import javax.inject.Inject
import app.dialogs.UiUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import links.TextLinkHelper

@AndroidEntryPoint
class NativeLoginFragment : BaseFragment(){
    private lateinit var binding: LoginBinding
    private lateinit var loginFormBinding: LoginFormBinding

    /**
     * Scoped to the host activity, so other fragments of that activity receive the same instance.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Registered when the fragment is constructed, because result callers must be registered
     * before the fragment is created; results arrive in onRegisterActivityResult.
     */
    private val registerLauncher = registerForActivityResult(RegisterContract(), ::onRegisterActivityResult)

    /**
     * Feature toggle for native registration
     *
     */
    @Inject
    lateinit var registerFeatureToggle: RegisterFeatureToggle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBinding.inflate(inflater, container, false)
        // Binds the form views from the same inflated root, so both bindings refer to one view
        // tree.
        loginFormBinding = LoginFormBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setDataListeners()
        addTextWatchers()
        setEditorActionListener()
    }

    private fun setupViews() {
        // The password input takes over the typeface of the e-mail input
        loginFormBinding.passwordInput.typeface = loginFormBinding.emailInput.typeface

        // The status bar and keyboard insets are handled only in portrait; in landscape the
        // header, close button and footer keep their positions.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupStatusBar()
        }

        // GONE hides the register link and also frees its space when the toggle is off.
        loginFormBinding.registerTextAndAction.visibility =
            if (registerFeatureToggle.isEnabled()) View.VISIBLE
            else View.GONE
    }

    private fun setupStatusBar() {
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.opacity30)
        // Lets content draw behind the system bars, so the insets reach the listener below.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            applyWindowInsets(windowInsets)
            // Handing the insets to the view's default handling keeps the normal insets dispatch
            // working after the animations start.
            view.onApplyWindowInsets(windowInsets)
        }
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        loginFormBinding.loginButton.setOnClickListener { onLoginClick(it) }
        loginFormBinding.forgotPassword.setOnClickListener { onForgotPasswordClick(it) }

        val registerQuestion = getString(R.string.login_screen_register_question)
        val registerAction = getString(R.string.login_screen_register_action)
        // The action text follows a single space, and the same action string is passed to
        // setLinkText as the part that becomes clickable.
        val registerText =  "$registerQuestion $registerAction"
        TextLinkHelper.setLinkText(
            loginFormBinding.registerTextAndAction,
            registerText,
            registerAction,
            false
        ) {
            onRegisterClick(it)
        }
    }

    private fun setDataListeners() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED; they are cancelled on
            // stop and launched again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    loginViewModel.uiState.collect { uiState ->
                        loginFormBinding.loginButton.isEnabled = uiState.isEnabled
                        // Only a non-null errorResId touches the e-mail field; a null value leaves
                        // whatever error the field already shows.
                        uiState.errorResId?.let {
                            loginFormBinding.emailInput.error = getString(it)
                        }
                    }
                }
                launch {
                    loginViewModel.loading.collect { isLoading ->
                        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // collectLatest cancels any unfinished handling of the previous failure when a
                    // new one arrives.
                    loginViewModel.failureFlow.collectLatest { error ->
                        showMessageDialog(
                            getString(error.titleResId),
                            getString(error.messageResId)
                        )
                    }
                }
            }
        }
    }

    private fun setEditorActionListener() {
        loginFormBinding.passwordInput.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }
    }

    /**
     * On the Done action, the form is validated first and login runs only when validateInput
     * returns true; other actions do nothing.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) loginViewModel.run {
            if(validateInput(
                loginFormBinding.emailInput.text.toString(),
                loginFormBinding.passwordInput.text.toString(),
            )) {
                login(
                    loginFormBinding.emailInput.text.toString(),
                    loginFormBinding.passwordInput.text.toString(),
                )
            }
        }
        // Returning false lets the default handling of the editor action run as well.
        return false
    }

    private fun addTextWatchers() {
        // One watcher validates the form on changes of either input
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                loginViewModel.validateInput(
                    loginFormBinding.emailInput.text.toString(),
                    loginFormBinding.passwordInput.text.toString(),
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        // Both fields share one watcher, which reads both fields on each change, so validation
        // always sees the current pair.
        loginFormBinding.emailInput.addTextChangedListener(textWatcher)
        loginFormBinding.passwordInput.addTextChangedListener(textWatcher)
    }

    private fun applyWindowInsets(insets: WindowInsets) {
        // Converted against binding.container so that IME visibility can be queried through the
        // compat API.
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, binding.container)
        if (compatInsets.isVisible(WindowInsetsCompat.Type.ime())) {
            binding.header?.let {
                // Example: a 120-pixel header moves up by 120 and fades out, and the footer moves
                // up by 120 minus the navigation bar's bottom inset, so with a 48-pixel bar it
                // moves up by 72.
                val headerHeight = it.height.toFloat()
                binding.header?.animate()?.translationY(-headerHeight)
                    ?.alpha(0f)
                binding.closeButton.animate()?.translationY(-headerHeight)
                binding.footer?.animate()?.translationY(-headerHeight + compatInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            }
        } else {
            // With the keyboard hidden, each view animates back to its layout position and the
            // header returns to full opacity.
            binding.header?.animate()?.translationY(0f)?.alpha(1f)
            binding.closeButton.animate()?.translationY(0f)
            binding.footer?.animate()?.translationY(0f)
        }
    }

    /**
     * Unlike the Done action, this path calls login without running validateInput first; the
     * button's enabled state comes from uiState.
     */
    private fun onLoginClick(view: View) {
        activity?.currentFocus?.let {
            UiUtils.hideKeyboard(it)
        }
        loginViewModel.login(
            loginFormBinding.emailInput.text.toString(),
            loginFormBinding.passwordInput.text.toString(),
        )
    }

    private fun onCloseClick(view: View) {
        MobileCore.q("app.login: close", null)
        // The activity reports RESULT_OK only when it was launched from onboarding and a login is
        // still loading; it finishes in every case.
        if (isStartedFromOnboarding() && loginViewModel.isLoading()) {
            activity?.setResult(Activity.RESULT_OK)
        }
        requireActivity().finish()
    }

    private fun onForgotPasswordClick(view: View) {
        MobileCore.q("app.login: Forgot password", null)
        BasicNavWebActivity.start(requireActivity(), loginViewModel.passwordReminderUrl)
    }

    private fun onRegisterClick(view: View) {
        MobileCore.q("app.login: Register now", null)
        // The onboarding flag read from this activity's intent becomes the contract's input.
        registerLauncher.launch(isStartedFromOnboarding())
    }

    // Handle the result coming back from the registration workflow
    private fun onRegisterActivityResult(result: RegisterResult) {
        // Only result code 1 turns loading on; every other code, including codes not matched
        // below, turns it off.
        val isLoading = result.resultCode == 1
        loginViewModel.setLoading(isLoading)

        when (result.resultCode) {
            -1 -> loginViewModel.resetUiState()
            // For codes 0 and 1, a returned e-mail is placed in the field, which fires the text
            // watcher and so revalidates the form; a null e-mail leaves the field unchanged.
            0, 1 -> {
                result.email?.let { email ->
                    loginFormBinding.emailInput.setText(email)
                }
            }
            // For codes 2 and 3, the host activity closes without this method setting a result.
            2, 3 -> {
                activity?.finish()
            }
        }
    }

    private fun isStartedFromOnboarding(): Boolean {
        // A missing activity or intent counts as not started from onboarding.
        return activity?.intent?.getBooleanExtra("started_from_onboarding", false) ?: false
    }
}
