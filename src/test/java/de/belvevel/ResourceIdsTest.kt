package de.belvevel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.StringIds
import app.locale.ResourceIds
import app.resources.DrawableIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The numeric resource ids written in the code name the resources the code means, at run time. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    private val resources = ApplicationProvider.getApplicationContext<Context>().resources

    @Test
    fun numericIdsResolveToTheirNamedResources() {
        assertEquals("ic_heart_filled", resources.getResourceEntryName(DrawableIds.ic_heart_filled))
        assertEquals("flag_at", resources.getResourceEntryName(ResourceIds.flag_at))
        assertNotNull(resources.getDrawable(ResourceIds.flag_at, null))
        assertEquals("abc_action_mode_done", resources.getResourceEntryName(StringIds.abc_action_mode_done))
        // the ids that the class sets in its static block (the notification channels' names)
        assertEquals("notification_type_marketing", resources.getResourceEntryName(StringIds.notification_type_marketing))
        assertEquals(R.drawable.ic_heart_filled, DrawableIds.ic_heart_filled)
    }
}
