/*
 * Shows the notification list in a RecyclerView, fed either from NotificationCache or from the
 * activity-scoped view model's state flow. onCreateView inflates the binding and onViewCreated
 * then adds item spacing and calls displayNotificationList, so the binding must exist before any
 * list code runs. A non-empty response from the view model is stored in the cache, so a later view
 * creation shows it without collecting again. Clicks come back through the adapter listener, mark
 * the message read, open its link or show a toast, and then build a tracking string.
 */
package de.belvevel.lib.presentation.notificationcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.adobe.marketing.mobile.MobileCore
import de.belvevel.R
import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponse
import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponseItem
import de.belvevel.lib.ui.DeepLinkingActivity
import kotlinx.coroutines.launch
import notifications.BaseFragment
import notifications.NotificationAdapter
import notifications.NotificationCache
import databinding.NotificationCenterBinding
import itemdecoration.SpacingItemDecoration

class NotificationCenterFragment : BaseFragment(), NotificationAdapter.Listener{
    /**
     * activityViewModels shares this instance with other fragments of the same activity, so its
     * state outlives this fragment's view.
     */
    private val viewModel: NotificationCenterViewModel by activityViewModels()
    private lateinit var binding: NotificationCenterBinding

    private fun displayNotificationList() {

        // Use the cached list if present, otherwise observe the view model's state
        val cachedNotifications = NotificationCache.get()

        if (cachedNotifications != null) {
            showNotifications(cachedNotifications)
        } else {
            // Tied to viewLifecycleOwner so collection ends when the view is destroyed;
            // repeatOnLifecycle restarts collect each time the view reaches STARTED and cancels it
            // when it drops below.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect { notificationCenterState ->
                        notificationCenterState.response?.let {
                            // Only non-empty responses are cached; a null response leaves the list
                            // untouched and only the progress and empty views below are updated.
                            if (it.isNotEmpty()) {
                                NotificationCache.put(it)
                                showNotifications(it)
                            } else {
                                binding.emptyNotificationView.root.visibility = View.VISIBLE
                            }
                        }
                        binding.progressBar.visibility =
                            if (notificationCenterState.isLoading) View.VISIBLE else View.GONE
                        binding.emptyNotificationView.root.visibility =
                            if (notificationCenterState.isEmpty) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Creates a new layout manager and adapter on every call, replacing any previous ones.
     */
    private fun showNotifications(notificationResponse: NotificationCenterResponse) {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = NotificationAdapter(binding.root.context, notificationResponse, this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The read call is made before navigating or showing the toast, and tracking runs last whether
     * or not a link exists.
     */
    override fun onNotificationClick(notification: NotificationCenterResponseItem) {
        viewModel.markAsRead(notification.messageId)

        notification.targetUrl?.let {
            DeepLinkingActivity.open(context, it, false)
        } ?: run {
            Toast.makeText(context, R.string.anc_message, Toast.LENGTH_LONG).show()
        }

        trackNotificationClick(notification)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimension(
                    R.dimen.margin_12dp
            ).toInt())
        )
        displayNotificationList()
    }

    private fun trackNotificationClick(notification: NotificationCenterResponseItem) {
        // Missing fields fall back to fixed values, e.g. status "UNREAD" with a null topic gives
        // "app.notifications_center.message.default-topic.click: unread".
        val status = notification.status?.lowercase() ?: "read"
        val topic = notification.topic?.lowercase() ?: "default-topic"

        MobileCore.q("app.notifications_center.message.$topic.click: $status", null)
    }
}
