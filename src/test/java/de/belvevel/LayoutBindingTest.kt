package de.belvevel

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.binding.CheckableRowBinding
import app.binding.DetailScreenBinding
import app.binding.FilterListBinding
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
}
