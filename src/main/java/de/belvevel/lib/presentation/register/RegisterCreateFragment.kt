package de.belvevel.lib.presentation.register

import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.presentation.register.ContextConfigSource.RegisterStep

/**
 * Email and password step, identified to the base class by RegisterStep.EmailPassword.
 */
@AndroidEntryPoint
class RegisterCreateFragment : RegisterStepFragment() {

    override val step: RegisterStep
        get() = RegisterStep.EmailPassword

    override fun setupViews() {
        registerTracking.trackEmailPage()
    }

    override fun onSubmitAction() {

    }
}
