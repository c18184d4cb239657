/*
 * Supplies the paging list's footer item, which stays in the list for every load state and changes
 * its contents by state. On each bind, the error block with its retry button shows for Error and
 * the progress bar shows for Loading. The footer view shows only once paging has reached its end.
 * The retry button calls the onRetryClick passed to the adapter.
 */
package app.search.ui

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressAttachedBinding
import app.core.UrlParser
import de.belvevel.lib.presentation.common.footer.FooterView
import androidx.core.content.ContextCompat

class FooterAdapter(
    private val footerText: String?,
    private val listener: FooterView.FooterListener,
    private val onRetryClick: () -> Unit,
) : LoadStateAdapter<FooterAdapter.FooterViewHolder>() {
    override fun onBindViewHolder(
        holder: FooterViewHolder, loadState: LoadState
    ) {
        holder.bind2(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, loadState: LoadState
    ) = FooterViewHolder(parent)

    // The footer item is kept for every load state; its parts toggle their own visibility
    override fun displayLoadStateAsItem(loadState: LoadState) = true

    inner class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_list_footer, parent, false)
    ) {
        private val binding = ProgressAttachedBinding.bind(itemView)
        private val errorView = binding.section

        fun bind2(loadState: LoadState) {
            val notificationView = errorView.linearLayout
            notificationView.isVisible = loadState is LoadState.Error
            errorView.topRightText.text = ContextCompat.getString(itemView.context, R.string.s_belvevel_native_fs7w2)
            errorView.topText.text = ContextCompat.getString(itemView.context, R.string.s_belvevel_native_u5x7v)
            // Retry clicks go to the adapter's onRetryClick whatever view is passed, and the
            // listener is set again on every bind.
            errorView.actionButton.setOnClickListener(::onRetryClicked)

            val loadingIcon = binding.progressBar
            loadingIcon.isVisible = loadState is LoadState.Loading

            val footerView = binding.header.root as FooterView
            // A footerText that the parser can't turn into an absolute URL is passed on as null.
            footerView.bindFooter(UrlParser.instance.toAbsoluteUrlOrNull(footerText), listener)
            // NotLoading with endOfPaginationReached false hides all three parts, which leaves an
            // empty footer item in the list.
            footerView.isVisible = loadState is LoadState.NotLoading && loadState.endOfPaginationReached
        }

        private fun onRetryClicked(view: View?) {
            onRetryClick()
        }
    }
}
