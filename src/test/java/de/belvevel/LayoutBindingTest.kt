package de.belvevel

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.binding.CheckableRowBinding
import app.binding.DetailScreenBinding
import app.binding.DorriLioLayoutBinding
import app.binding.FilterListBinding
import app.binding.SearchFilterHeaderBinding
import app.binding.TextPairRelativeBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Layouts inflate through their binding classes, by name and by numeric layout and view ids. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_App)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsInflateTheirLayouts() {
        val row = CheckableRowBinding.inflate(inflater, null, false)
        assertNotNull(row.labelText)

        val list = FilterListBinding.inflate(inflater, FrameLayout(context), false)
        assertNotNull(list.itemRecycler)

        val screen = DetailScreenBinding.inflate(inflater, null, false)
        assertNotNull(screen.toolbar)
        assertNotNull(screen.detailSection.root)
    }

    @Test
    fun homeViewsAndBottomBarCarryTheIdsTheCodeLooksUp() {
        // HomeActivity sets focus order through the pet list's numeric id.
        val panel = DorriLioLayoutBinding.bind(inflater.inflate(R.layout.dorri_lio_layout, null, false))
        assertEquals(2131362962, panel.rvPets.id)

        // Screens with a bottom bar: BaseBottomNavActivity finds the root and the view by id and
        // HomeActivity finds the cart item (2131361947) in its menu.
        val screen = inflater.inflate(R.layout.activity_wishlist, null, false)
        assertNotNull(screen.findViewById(R.id.bottomNavigationRoot))
        val bar = screen.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertNotNull(bar.menu.findItem(2131361947))
    }

    @Test
    fun searchFilterSectionsBindTheViewsTheFilterScreenClicks() {
        // SearchFilterView shows the selected category and its count and listens to the category
        // and clear buttons.
        val header = SearchFilterHeaderBinding.bind(inflater.inflate(R.layout.search_filter_header, null, false))
        assertNotNull(header.selectedItem.tvSelectedItem)
        assertNotNull(header.selectedCount)
        assertNotNull(header.categoryButton)

        val prices = TextPairRelativeBinding.bind(inflater.inflate(R.layout.text_pair_relative, null, false))
        assertNotNull(prices.clearButton)
    }
}
