/*
 * Presents shop magazine articles as a horizontal list, with a shimmer while loading and a
 * view-all button that can swap itself for a progress bar. setViewAllListener also configures the
 * list, so it runs once before showArticles; refresh only scrolls back and does not reload
 * anything.
 */
package app.home.sections

import androidx.viewbinding.ViewBinding
import de.belvevel.R
import android.view.View
import app.binding.ShimmerListBinding4
import de.belvevel.lib.api.model.shopmagazine.Article
import de.belvevel.lib.presentation.home.tabs.nativehome.ArticleAdapter

class MagazineSection(viewBinding: ShimmerListBinding4) :
    BaseSectionViewHolder<ViewBinding>(viewBinding) {

    fun showLoading() {
        SectionHelper.showShimmer((getBinding() as ShimmerListBinding4).shimmerMagazine)
    }

    /**
     * Stops the shimmer as well as hiding the root, so no animation keeps running behind a hidden
     * section.
     */
    fun hide() {
        SectionHelper.hideShimmer((getBinding() as ShimmerListBinding4).shimmerMagazine)
        getBinding().root.visibility = View.GONE
    }

    /** Back to the first article, e.g. after the selected pet type changed. */
    fun refresh() = (getBinding() as ShimmerListBinding4).rvMagazine.scrollToPosition(0)

    /**
     * Replaces any earlier adapter with a new one over the given articles.
     */
    fun showArticles(articles: List<Article>, listener: ArticleAdapter.OnArticleClickListener) {
        SectionHelper.hideShimmer((getBinding() as ShimmerListBinding4).shimmerMagazine)
        getBinding().root.visibility = View.VISIBLE
        (getBinding() as ShimmerListBinding4).rvMagazine.adapter =
            ArticleAdapter(articles, listener)
    }

    /**
     * Invoking the first callback hides the button and shows the progress bar, and the second
     * restores the button. The label is the shared view-all string with its first character
     * uppercased.
     */
    fun setViewAllListener(onClickListener: (() -> Unit, () -> Unit) -> Unit) {
        SectionHelper.setupRecycler((getBinding() as ShimmerListBinding4).rvMagazine)
        // The caller gets callbacks to show and hide the progress indicator
        (getBinding() as ShimmerListBinding4).magazineViewAll.setOnClickListener {
            onClickListener.invoke(
                { showProgress() }, { hideProgress() })
        }
        with((getBinding() as ShimmerListBinding4).magazineViewAll) {
            text = context.getString(R.string.rsa_all_homepage).replaceFirstChar { it.uppercase() }
        }
    }

    private fun showProgress() {
        with(getBinding() as ShimmerListBinding4) {
            magazineViewAll.visibility = View.GONE
            magazineProgressBar.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        with(getBinding() as ShimmerListBinding4) {
            magazineViewAll.visibility = View.VISIBLE
            magazineProgressBar.visibility = View.GONE
        }
    }
}
