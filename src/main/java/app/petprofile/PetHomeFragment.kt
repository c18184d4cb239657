package app.petprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.tracking2.PageTracker
import de.belvevel.lib.R
import de.belvevel.lib.presentation.petprofile.PetHomePresenter
import de.belvevel.lib.presentation.petprofile.PetHomeView
import javax.inject.Inject
import login.LoginNavigator

/**
 * The pet tab of the home screen: shows the pet cards, the introduction or an error through
 * [PetHomeView], loaded by [PetHomePresenter].
 */
class PetHomeFragment : PetHomeFragmentBase() {

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var loginActivitySelector: LoginNavigator

    @Inject
    lateinit var petProfileProvider: PetProfileProvider

    @Inject
    lateinit var adobeTracking: PageTracker

    @Inject
    lateinit var httpClientHelper: SessionClientProvider

    private var presenter: PetHomePresenter? = null

    /** Runs after every pets response, so the host can update what it shows of the pets. */
    private var onDataChangedListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pet_home, container, false)

    /** The presenter starts loading at construction, so it is created once the view is inflated. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PetHomePresenter(
            requireActivity(),
            view as PetHomeView,
            contextConfigData,
            sessionController,
            loginActivitySelector,
            petProfileProvider,
            adobeTracking,
            httpClientHelper
        ) { onDataChangedListener?.invoke() }
    }

    override fun onDestroyView() {
        presenter = null
        super.onDestroyView()
    }

    fun setOnDataChangedListener(listener: () -> Unit) {
        onDataChangedListener = listener
    }

    /** Loads the pets again; does nothing before the view exists. */
    fun refresh() {
        presenter?.reload()
    }

    companion object Factory {
        fun newInstance(): PetHomeFragment = PetHomeFragment()
    }
}
