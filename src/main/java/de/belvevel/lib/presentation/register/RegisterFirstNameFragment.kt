/*
 * Handles the first-name step of registration. It reports RegistrationStep.FirstName to the base
 * class, records the page view during view setup, and navigates to the last-name step on submit.
 */
package de.belvevel.lib.presentation.register

import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import de.belvevel.lib.presentation.register.RegisterViewModel.RegistrationStep

@AndroidEntryPoint
class RegisterFirstNameFragment : RegisterStepFragment() {

    override val step: RegistrationStep
        get() = RegistrationStep.FirstName

    override fun setupViews() {
        registerTracking.trackFirstNamePage()
    }

    override fun onSubmitAction() {
        findNavController().navigate(R.id.action_firstname_to_lastname)
    }
}
