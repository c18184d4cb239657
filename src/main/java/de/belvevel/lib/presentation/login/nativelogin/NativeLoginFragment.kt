/*
 * Runs a login screen whose listeners and rendering are tied to a LoginViewModel shared with the
 * host activity. Every edit to either field calls validateCredentials. The login button, or the
 * keyboard's done action when validation passes, calls login. While the view is at least STARTED,
 * the screen shows the view model's form state, loading flag and errors. Registration runs as an
 * activity-result launch, and its result code decides whether to report success, refill the email
 * field or finish the activity. onViewCreated's setup steps depend on both bindings, which
 * onCreateView assigns.
 */
package de.belvevel.lib.presentation.login.nativelogin

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FormBinding
import app.binding.ProgressListBinding
import de.belvevel.lib.presentation.base.BasicNavWebActivity
import app.register.result.RegisterContract
import app.register.result.RegisterResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import login2.BaseLoginFragment
import login2.LoginViewModel
import app.registration.RegistrationEligibility
import app.analytics.Analytics
import app.dialogs.AccessibilityRole
import app.dialogs.UiUtils
import app.dialogs.setAccessibilityDescription
import app.dialogs.setAccessibilityRole

class NativeLoginFragment : BaseLoginFragment() {

    /**
     * Must be assigned before the view is created, because setupViews reads it to show or hide the
     * register row.
     */
    lateinit var registerFeatureToggle: RegistrationEligibility

    private lateinit var binding: ProgressListBinding
    /**
     * Bound to the same root view as binding, so both bindings address one view hierarchy.
     */
    private lateinit var loginFormBinding: FormBinding

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with any
     * other fragment of the same activity.
     */
    private val viewModelDelegate = activityViewModels<LoginViewModel>()
    private val viewModel get() = viewModelDelegate.value
    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * as registerForActivityResult requires.
     */
    private val registerLauncher = registerForActivityResult(RegisterContract()) {
        onRegisterActivityResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressListBinding.inflate(inflater, container, false)
        loginFormBinding = FormBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        observeState()
        setupTextWatchers()
        setupEditorActions()
    }

    // region UI & Inset Handling

    // Moves the header out of the way while the keyboard is shown
    private fun applyInsets(insetsCompat: WindowInsetsCompat) {
        val isKeyboardVisible = insetsCompat.isVisible(WindowInsetsCompat.Type.ime())
        if (isKeyboardVisible) {
            // When the binding has no firstImage, no view moves while the keyboard is shown.
            binding.firstImage?.let {
                val imageHeight = it.height.toFloat()
                binding.firstImage?.animate()?.translationY(-imageHeight)?.alpha(0f)
                binding.secondImage.animate()?.translationY(-imageHeight)
                // The status bar top inset is added back. For example, a 300 px image and a 60 px
                // status bar move the content by -240, so it stops below the status bar instead of
                // under it.
                binding.contentLayout?.animate()?.translationY(-imageHeight + insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            }
        } else {
            // When the keyboard hides, all three views return to their resting position and the
            // header fades back in.
            binding.firstImage?.animate()?.translationY(0f)?.alpha(1f)
            binding.secondImage.animate()?.translationY(0f)
            binding.contentLayout?.animate()?.translationY(0f)
        }
    }

    private fun setupViews() {
        loginFormBinding.etPassword.typeface = loginFormBinding.editEmailText.typeface
        // The inset listener is installed only in portrait, so in landscape the header never
        // animates with the keyboard.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            enableEdgeToEdge()
        }
        loginFormBinding.llRegisterNow.visibility = if (registerFeatureToggle.isEnabled()) View.VISIBLE else View.GONE
        loginFormBinding.editEmailText.setAccessibilityDescription(getString(2132018315))
        loginFormBinding.etPassword.setAccessibilityDescription(getString(2132018316))
        // OR-ing keeps the existing paint flags and only adds underlining.
        loginFormBinding.tvForgotPwd.paintFlags = loginFormBinding.tvForgotPwd.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        loginFormBinding.secondButton.paintFlags = loginFormBinding.secondButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        loginFormBinding.tvForgotPwd.setAccessibilityRole(AccessibilityRole.LINK)
    }

    // endregion

    // region Click Handlers

    private fun onRegisterActivityResult(result: RegisterResult) {
        // isInProgress becomes true only for result code 1 and is cleared for every other code.
        viewModel.isInProgress = result.resultCode == 1
        // -1 reports success, 0 and 1 prefill the email if one was returned, and 2 and 3 finish
        // the activity. Any other code changes only isInProgress.
        when (result.resultCode) {
            -1 -> viewModel.showLoginSuccess()
            0, 1 -> {
                result.email?.let { loginFormBinding.editEmailText.setText(it) }
            }
            2, 3 -> activity?.finish()

        }
    }

    private fun setupClickListeners() {
        binding.secondImage.setOnClickListener(this::onCloseClick)
        loginFormBinding.firstButton.setOnClickListener(this::onLoginClick)
        loginFormBinding.tvForgotPwd.setOnClickListener(this::onForgotPasswordClick)
        loginFormBinding.secondButton.setOnClickListener(this::onRegisterClick)
    }

    private fun onCloseClick(v: View) {
        Analytics.trackAction("app.login: close", null)
        // RESULT_OK is set only when started from onboarding with isInProgress true. Otherwise the
        // activity finishes with whatever result it already had.
        if (isStartedFromOnboarding() && viewModel.isInProgress) {
            activity?.setResult(Activity.RESULT_OK)
        }
        requireActivity().finish()
    }

    private fun onLoginClick(v: View) {
        // The keyboard is hidden only if some view currently has focus.
        activity?.currentFocus?.let { UiUtils.hideKeyboard(it) }
        viewModel.login(loginFormBinding.editEmailText.text.toString(), loginFormBinding.etPassword.text.toString())
    }

    private fun onForgotPasswordClick(v: View) {
        Analytics.trackAction("app.login: Forgot password", null)
        BasicNavWebActivity.start(requireActivity(), viewModel.getForgotPasswordUrl())
    }

    private fun onRegisterClick(v: View) {
        Analytics.trackAction("app.login: Register now", null)
        // The onboarding flag is the contract's input.
        registerLauncher.launch(isStartedFromOnboarding())
    }

    // endregion

    // region State Observation & Text Watchers

    private fun observeState() {
        // Collecting in the view's lifecycle scope stops the collectors when the view is
        // destroyed. repeatOnLifecycle also cancels them below STARTED and relaunches them on each
        // return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.formState.collect {
                        loginFormBinding.firstButton.setEnabled(it.isDataValid)
                        // The error is cleared first, so a state without usernameError removes any
                        // earlier message.
                        loginFormBinding.inputLayout.setError(null)
                        it.usernameError?.let {  loginFormBinding.inputLayout.setError(getString(it)) }
                    }
                }

                launch {
                    viewModel.loading.collect {
                        binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }

                launch {
                    viewModel.errors.collectLatest {
                        // title and description are string resource ids resolved here.
                        showErrorDialog(getString(it.title), getString(it.description))
                    }
                }
            }
        }
    }

    private fun setupEditorActions() {
        loginFormBinding.etPassword.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            onEditorAction(v, actionId, event)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val email = loginFormBinding.editEmailText.text.toString()
            val password = loginFormBinding.etPassword.text.toString()
            // login runs only when validateCredentials returns true, whereas the text watcher
            // ignores that return value.
            if (viewModel.validateCredentials(email, password)) viewModel.login(email, password)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false
    }

    private fun setupTextWatchers() {
        // One watcher serves both fields and reads both each time, so validation always sees the
        // full pair whichever field changed.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                viewModel.validateCredentials(
                    loginFormBinding.editEmailText.text.toString(),
                    loginFormBinding.etPassword.text.toString()
                )
            }
        }
        loginFormBinding.editEmailText.addTextChangedListener(watcher)
        loginFormBinding.etPassword.addTextChangedListener(watcher)
    }

    // endregion

    // region Helpers

    private fun isStartedFromOnboarding(): Boolean {
        // Yields false when there is no activity, no intent or no such extra.
        return activity?.intent?.getBooleanExtra("started_from_onboarding", false) ?: false
    }

    private fun enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // The listener returns the insets unconsumed, so they still reach the decor view's
        // children.
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { v: View, insets: WindowInsetsCompat ->
            applyInsets(insets)
            insets
        }
    }

    // endregion
}
