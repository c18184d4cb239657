/*
 * Runs one screen of a multi-step sign-up form, and subclasses choose the step and supply
 * setupViews and onSubmitAction. It inflates a login form layout, uses its email field for
 * whatever this step asks for, and shows the password field only on the EmailPassword step. Typed
 * text goes into the activity-scoped view model, whose input and password flows come back here to
 * set field errors and enable or disable the submit button. Back presses and forward moves change
 * the view model's step before navigating, so the fragment and the view model stay on the same
 * step. On the last enum step the button submits the registration instead of advancing.
 */
package de.belvevel.lib.presentation.register

import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.binding.LoginFormBinding
import app.registration.AdobeRegistrationTracking
import app.dialogs.UiUtils
import androidx.core.content.ContextCompat
import de.belvevel.lib.R
import de.belvevel.lib.presentation.register.RegisterViewModel.RegistrationStep
import de.belvevel.lib.presentation.register.RegisterViewModel.UserInput
import de.belvevel.lib.presentation.register.RegisterViewModel.ValidationRule

abstract class RegisterStepFragment : RegisterFragmentBase() {
    /**
     * Must be assigned before the user can press submit or the keyboard action, because moveNext
     * and hideKeyboardAndProceed read it and an unassigned lateinit throws.
     */
    lateinit var registerTracking: AdobeRegistrationTracking

    abstract val step: RegistrationStep

    abstract fun setupViews()
    abstract fun onSubmitAction()

    /**
     * Shows errors only once the user has typed something, so an empty but invalid value clears
     * the error and a fresh screen is not flagged; several failed rules are joined with one
     * message per line.
     */
    private fun handleTextInputErrors(
        layout: TextInputLayout,
        input: UserInput,
        isPassword: Boolean = false,
    ) {
        layout.error =
            if (!input.isValid && input.value.isNotEmpty()) {
                input.errors.joinToString("\n") {
                    buildErrorMessage(layout, isPassword, it)
                }
            } else {
                null
            }
    }

    /**
     * Turns one rule into text with the layout's context, and isPassword lets the rule choose its
     * password wording.
     */
    private fun buildErrorMessage(
        layout: TextInputLayout,
        isPassword: Boolean,
        rule: ValidationRule,
    ) = rule.toErrorMessage(layout.context, isPassword)

    /**
     * Scoped to the activity, so every step fragment shares one instance and values from earlier
     * steps, such as the first name, survive navigation.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    /**
     * Null outside the view's lifetime, and every access uses a safe call so that late flow
     * emissions or listener calls after onDestroyView do nothing.
     */
    private var binding: LoginFormBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback takes this fragment as its lifecycle owner, so it only runs while this
        // screen is started; it steps the view model back before popping so both agree on the
        // current step.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.previousStep()
                    findNavController().popBackStack()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LoginFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, which the fragment instance would otherwise keep
        // alive.
        binding = null
    }

    private fun setAccessibilityLabel(
        editText: EditText,
        label: String,
    ) {
        // Replaces any delegate already set on the field, so only the last label set for a field
        // takes effect.
        editText.accessibilityDelegate = AccessibilityLabelDelegate(label)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Subclass setup runs first, then visibility and IME options, then field binding, which
        // reads the view model and attaches the listeners.
        setupViews()
        updatePasswordVisibility()
        bindInputField()

        // Only the final enum constant gets the create-account button, so with three steps only
        // the third submits while the first two say next.
        val isLast = step == RegistrationStep.values().last()
        val (buttonText, clickAction) = if (isLast) {
            R.string.create_account to { hideKeyboardAndProceed() }
        } else {
            R.string.register_next to ::moveNext
        }

        binding?.submitButton?.apply {
            setText(buttonText)
            setOnClickListener { clickAction() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and restarted on start, and
            // collectLatest drops stale handling when a newer value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.currentInputFlow.collectLatest { formState ->
                        if (viewModel.currentStep == step) {
                            binding?.emailLayout?.let {
                                handleTextInputErrors(it, formState)
                            }
                            binding?.submitButton?.isEnabled = viewModel.isStepValid()
                        }
                    }
                }

                // The password collector exists only on the email step and has no step check of
                // its own.
                if (step == RegistrationStep.EmailPassword) {
                    launch {
                        viewModel.passwordFlow.collectLatest { formState ->
                            binding?.passwordLayout?.let {
                                handleTextInputErrors(it, formState, isPassword = true)
                            }
                            binding?.submitButton?.isEnabled = viewModel.isStepValid()
                        }
                    }
                }
            }
        }
    }

    private fun updatePasswordVisibility() {
        // Here "login" means the email and password step: its email keyboard shows Next to move on
        // to the password, the name steps show Done, and the no-fullscreen flag keeps the
        // landscape keyboard from covering the whole screen.
        val isLogin = step == RegistrationStep.EmailPassword
        val visibility = if (isLogin) View.VISIBLE else View.GONE

        binding?.secondLabel?.let {
            it.visibility = visibility
        }

        binding?.passwordLayout?.visibility = visibility

        binding?.let {
            it.emailInput.imeOptions =
                (if (isLogin) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE) or
                    EditorInfo.IME_FLAG_NO_FULLSCREEN
        }
    }

    private fun bindInputField() {
        binding?.emailInput?.let { input ->
            input.setText(viewModel.currentInput.value)

            // Focus goes to the step's main field when its value is invalid, otherwise to the
            // password when that is invalid, with the cursor placed after the existing text.
            if (!viewModel.currentInput.isValid) {
                UiUtils.showKeyboard(input)
                input.setSelection(input.text?.length ?: 0)
            } else if (step == RegistrationStep.EmailPassword && !viewModel.passwordFlow.value.isValid) {
                binding?.passwordInput?.let { pwd ->
                    UiUtils.showKeyboard(pwd)
                    pwd.setSelection(pwd.text?.length ?: 0)
                }
            }

            // The when covers every step, pairing person-name input for the two name steps and
            // email input for the email step with a matching autofill hint.
            val inputTypeAndHint =
                when (step) {
                    RegistrationStep.FirstName -> (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME) to "personGivenName"
                    RegistrationStep.LastName -> (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME) to "personFamilyName"
                    RegistrationStep.EmailPassword -> (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) to View.AUTOFILL_HINT_EMAIL_ADDRESS
                }

            val (inputType, hint) = inputTypeAndHint
            input.inputType = inputType
            // setAutofillHints only exists from API 26 onward, so older devices keep just the
            // input type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                input.setAutofillHints(hint)
            }

            // Attached after the prefill setText, so restoring the saved value does not call
            // updateCurrentInput; values are trimmed, so typing "  Ann " stores "Ann" while the
            // field still shows the spaces.
            input.addTextChangedListener(
                object : android.text.TextWatcher {
                    override fun afterTextChanged(s: android.text.Editable?) {
                        val newValue = s?.toString()?.trim().orEmpty()
                        viewModel.updateCurrentInput(newValue)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }
                },
            )

            // Done advances only when this is not the last step and the step is valid, and it is
            // consumed either way; other actions such as Next return false so the system can move
            // focus.
            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (step != RegistrationStep.values().last() && viewModel.isStepValid()) {
                        moveNext()
                    }
                    true
                } else {
                    false
                }
            }
        }

        // The password field is only prefilled, wired and labelled on the email step, and its
        // listener also trims, so leading or trailing spaces never reach updatePassword.
        if (step == RegistrationStep.EmailPassword) {
            binding?.passwordInput?.let { pwdInput ->
                pwdInput.setText(viewModel.passwordFlow.value.value)
                pwdInput.addTextChangedListener(
                    object : android.text.TextWatcher {
                        override fun afterTextChanged(s: android.text.Editable?) {
                            val newValue = s?.toString()?.trim().orEmpty()
                            viewModel.updatePassword(newValue)
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }
                    },
                )
                setAccessibilityLabel(pwdInput, getString(R.string.password_description))
            }
            binding?.emailInput?.let { emailInput ->
                setAccessibilityLabel(emailInput, getString(R.string.email_description))
            }
        }

        // Shows step progress, for example ordinal 1 of 3 steps gives "2 / 3", written into the
        // passwordLabel view.
        binding?.passwordLabel?.text = "${step.ordinal + 1} / ${RegistrationStep.values().size}"

        when (step) {
            RegistrationStep.FirstName -> {
                binding?.firstLabel?.text = getString(R.string.enter_first_name_to_sign_up)
                binding?.emailInput?.let { input ->
                    setAccessibilityLabel(input, getString(R.string.first_name_description))
                }
            }
            RegistrationStep.LastName -> {
                // The last-name heading greets the user with the first name entered on the earlier
                // step, read from the shared view model.
                binding?.firstLabel?.text = highlightFirstName(viewModel.firstNameInput.value)
                binding?.emailInput?.let { input ->
                    setAccessibilityLabel(input, getString(R.string.last_name_description))
                }
            }
            RegistrationStep.EmailPassword -> {
                binding?.firstLabel?.text = getString(R.string.enter_email_and_password)
            }
        }
    }

    /**
     * Tracking runs first, then the view model advances, so the subclass action already sees the
     * next step.
     */
    private fun moveNext() {
        registerTracking.trackNext()
        viewModel.nextStep()
        onSubmitAction()
    }

    /**
     * The last-step action hides the keyboard from whichever view has focus, then hands off to the
     * view model without changing the step.
     */
    private fun hideKeyboardAndProceed() {
        registerTracking.trackCreateAccount()
        activity?.currentFocus?.let { view ->
            UiUtils.hideKeyboard(view)
        }
        viewModel.submitRegistration()
    }

    private fun highlightFirstName(firstName: String): CharSequence {
        val fullText = getString(R.string.welcome_first_name_to_sign_up, firstName)
        // Colours the first place the name occurs in the formatted text, for example "Ann" inside
        // "Welcome, Ann" covers indices 9 to 12, and the plain text is returned when the name is
        // not found.
        val startIndex = fullText.indexOf(firstName)
        if (startIndex == -1) return fullText

        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.colorPlus),
            ),
            startIndex,
            startIndex + firstName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannable
    }
}
