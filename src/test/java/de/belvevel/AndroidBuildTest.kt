package de.belvevel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.ConsentPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Fails when the Android side of the build breaks: the app's resources and a compiled app class under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class AndroidBuildTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appResourcesAndClassesLoad() {
        assertEquals("belvevel", context.getString(R.string.app_name))

        val prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE)
        val consent = ConsentPrefs(prefs)
        assertFalse(consent.isMarketingConsent())
        prefs.edit().putBoolean("CONSENT_KEY_EXTERNAL_MARKETING", true).commit()
        assertTrue(consent.isMarketingConsent())
    }
}
