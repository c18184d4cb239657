/*
 * Keeps two fragments in one container, and both are found again by tag after recreation. The
 * search home fragment is added once in onCreate; the suggestions fragment is added on the first
 * non-blank text. Each text change hides one and shows the other with commitNow, so neither is
 * removed and each keeps its state. A submitted query resets the search tracking session and opens
 * the results sorted by score. Results returned to this activity, and each resume, are passed on
 * to the search home fragment.
 */
package de.belvevel.lib.presentation.search.searchhome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.bottomnav.BottomNavItem
import app.core.CameraPermissionHelper
import app.search.autosuggest.SearchSuggestFragment
import app.search.ui.SearchTracking
import app.util2.AdvertisingIdProvider
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import de.belvevel.lib.presentation.search.searchresult.SearchAdobeTrackingManager
import de.belvevel.lib.presentation.search.searchresult.SearchParamManager
import de.belvevel.lib.presentation.search.searchresult.SearchResultNavigator
import de.belvevel.lib.presentation.search.searchresult.SearchResultStore
import search.SortOrderMapper
import javax.inject.Inject

/**
 * The search tab: a search field above the search home screen (recent searches, categories,
 * brands). While text is typed, the suggestions replace the search home screen; submitting the
 * text opens the results.
 */
class SearchHomeActivity : SearchHomeBaseActivity(BottomNavType.FixedBottomNavType(BottomNavItem.Search), true),
    SearchView.OnQueryTextListener {

    /**
     * Filled by injection. Submit uses the Adobe tracking manager, the search tracking and the
     * result navigator.
     */
    @Inject
    lateinit var systemUtil: AdvertisingIdProvider

    @Inject
    lateinit var searchParamManager: SearchParamManager

    @Inject
    lateinit var permissionUtil: CameraPermissionHelper

    @Inject
    lateinit var searchAdobeTrackingManager: SearchAdobeTrackingManager

    @Inject
    lateinit var searchResultResponseManager: SearchResultStore

    @Inject
    lateinit var searchResultActivityHelper: SearchResultNavigator

    @Inject
    lateinit var searchTrackingManager: SearchTracking

    /**
     * Looked up by tag in onCreate, so after recreation it refers to the restored fragment rather
     * than a new copy.
     */
    private var searchHomeFragment: SearchHomeFragment? = null

    /**
     * Null until the first non-blank text creates it, unless one was restored by tag.
     */
    private var suggestFragment: SearchSuggestFragment? = null

    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_home)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // After recreation the fragment manager restores the fragments, so new ones are made only
        // when none exist.
        searchHomeFragment = supportFragmentManager.findFragmentByTag(TAG_HOME) as SearchHomeFragment?
        suggestFragment = supportFragmentManager.findFragmentByTag(TAG_SUGGEST) as SearchSuggestFragment?
        if (searchHomeFragment == null) {
            // commitNow attaches the fragment at once, so a text change right after onCreate can
            // already hide it.
            searchHomeFragment = SearchHomeFragment.createInstance().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, it, TAG_HOME)
                    .commitNow()
            }
        }

        // The listener is set after the fragments exist, because every text change hides or shows
        // them.
        searchView = findViewById(R.id.search_bar_search_view)
        searchView.setOnQueryTextListener(this)
        if (intent.getBooleanExtra(EXTRA_FOCUS_SEARCH, false)) {
            searchView.requestFocus()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A running instance brought forward by FLAG_ACTIVITY_REORDER_TO_FRONT gets its new extras
        // here instead of in onCreate.
        if (intent.getBooleanExtra(EXTRA_FOCUS_SEARCH, false)) {
            searchView.requestFocus()
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Whitespace-only text such as "  " counts as empty and brings back the search home
        // screen.
        if (newText.isNullOrBlank()) {
            showSearchHome()
        } else {
            // Every keystroke with text commits a transaction and passes the full text on.
            showSuggestions(newText)
        }
        // Returning true marks the change as handled by this listener.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A blank query starts no search; the field keeps it.
        if (query.isNullOrBlank()) {
            return true
        }
        // The search is tracked as typed, and a new tracking session starts before the results
        // open.
        searchAdobeTrackingManager.setSearchType(SearchAdobeTrackingManager.SearchType.TYPED.searchType)
        searchTrackingManager.resetSearchSession()
        // The query is trimmed, so "  cat food " opens results for "cat food", sorted by score.
        searchResultActivityHelper.openSearch(query.trim(), SortOrderMapper.SortOrder.SCORE.sortOrder)
        return true
    }

    /**
     * The suggestions are shown over the search home screen; the search home screen stays added,
     * hidden, so its loaded categories are kept.
     */
    private fun showSuggestions(query: String) {
        val transaction = supportFragmentManager.beginTransaction()
        searchHomeFragment?.let { transaction.hide(it) }
        val fragment = suggestFragment
        // The suggestions fragment is created only once. Later texts just show it again, and a
        // restored one is reused.
        if (fragment == null) {
            val created = SearchSuggestFragment.create()
            suggestFragment = created
            transaction.add(R.id.fragmentContainer, created, TAG_SUGGEST)
        } else {
            transaction.show(fragment)
        }
        // The transaction is committed immediately, so the fragment is already added when it
        // receives the query below.
        transaction.commitNow()
        suggestFragment?.updateHighlightColor(query)
    }

    private fun showSearchHome() {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding rather than removing keeps the suggestions fragment for the next typed text.
        suggestFragment?.let { transaction.hide(it) }
        searchHomeFragment?.let { transaction.show(it) }
        transaction.commitNow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is passed on; requestCode and data are not used here.
        searchHomeFragment?.onActivityResultCode(resultCode)
    }

    /**
     * takeIf skips the reload while the home fragment has no view yet.
     */
    override fun onResume() {
        super.onResume()
        // Categories that could not load before (e.g. while offline) are loaded again.
        searchHomeFragment?.takeIf { it.view != null }?.resetSearchIfEmpty()
    }

    companion object {
        private const val TAG_HOME = "search_home"
        private const val TAG_SUGGEST = "search_suggest"
        private const val EXTRA_SHOW_CURRENT_PET_FIRST = "SHOW_CURRENT_PET_FIRST"
        private const val EXTRA_FOCUS_SEARCH = "FOCUS_SEARCH"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, showCurrentPetFirst: Boolean = false, focusSearch: Boolean = false) {
            val intent = Intent(context, SearchHomeActivity::class.java)
            // An already running search tab is brought forward instead of a second one being
            // stacked.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(EXTRA_SHOW_CURRENT_PET_FIRST, showCurrentPetFirst)
            // With focusSearch set, onCreate or onNewIntent requests focus on the search field.
            intent.putExtra(EXTRA_FOCUS_SEARCH, focusSearch)
            context.startActivity(intent)
        }
    }
}
