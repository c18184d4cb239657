package de.belvevel

import android.view.LayoutInflater
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import de.belvevel.lib.presentation.settings.SettingsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every view binding inflates its layout and finds its views with the classes it declares, in one
 * of the app's screens (its custom views are injected from the screen's component).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class BindingInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), SettingsActivity::class.java)).setup().get()
        val inflater = screen.layoutInflater
        val dir = File(javaClass.classLoader!!.getResource("app/binding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("app.binding." + it.removeSuffix(".class")) }
            .filter { binding -> binding.methods.any { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) } }
        val failures = bindings.mapNotNull { binding ->
            runCatching { binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.let { "${binding.simpleName}: ${(it.cause ?: it)}" }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        println("inflated ${bindings.size} bindings")
    }
}
