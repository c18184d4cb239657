package de.belvevel.lib.presentation.register

import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.presentation.register.RegisterViewModel.RegistrationStep

/**
 * Email and password step, identified to the base class by RegistrationStep.EmailPassword.
 */
@AndroidEntryPoint
class RegisterCreateFragment : RegisterStepFragment() {

    override val step: RegistrationStep
        get() = RegistrationStep.EmailPassword

    override fun setupViews() {
        registerTracking.trackEmailPage()
    }

    override fun onSubmitAction() {

    }
}
