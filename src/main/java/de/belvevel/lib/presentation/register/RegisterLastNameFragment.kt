/*
 * Handles the last-name step of registration. It reports RegistrationStep.LastName, records the
 * page view during setup, and on submit follows the lastname-to-email navigation action.
 */
package de.belvevel.lib.presentation.register

import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import de.belvevel.lib.presentation.register.RegisterViewModel.RegistrationStep

@AndroidEntryPoint
class RegisterLastNameFragment : RegisterStepFragment() {

    override val step: RegistrationStep
        get() = RegistrationStep.LastName

    override fun setupViews() {
        registerTracking.trackLastNamePage()
    }

    override fun onSubmitAction() {
        findNavController().navigate(R.id.action_lastname_to_email)
    }
}
