package de.belvevel.lib.presentation.petprofile

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import de.belvevel.LoggedIn
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.home.HomeActivity
import de.belvevel.lib.presentation.petprofile.createprofile.CreatePetProfileActivity
import de.belvevel.lib.presentation.petprofile.petdetail.PetDetailActivity
import de.belvevel.lib.presentation.petprofile.petdetail.PetImageActivity
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Pet profile: a new dog with a gallery photo is created in the stand-in through the form and shown on the detail screen with its recommendations (the photo full screen), renamed through its menu and listed in the home's "my pet" tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class PetProfileTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun createsAPetAndShowsItsDetails() {
        LoggedIn.customer()
        // the form is shown once its catalogue has come (the host answers on the network's thread, which may not touch shown views)
        val controller = Robolectric.buildActivity(CreatePetProfileActivity::class.java, LoggedIn.intentOf { CreatePetProfileActivity.start(it) }).create().start().postCreate(null).resume()
        val form = controller.get()
        StartApp.nextScreen(form)
        controller.visible()
        // birthday from the date picker, a food brand from its list, the data consent
        form.findViewById<TextView>(R.id.create_pet_profile_m).performClick()
        StartApp.nextScreen(form)
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.findViewById<android.view.View>(R.id.create_pet_profile_G).performClick()
        StartApp.nextScreen(form)
        val foods = ShadowDialog.getLatestDialog() as AlertDialog
        foods.listView.performItemClick(foods.listView.adapter.getView(0, null, foods.listView), 0, 0)
        foods.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.findViewById<CompoundButton>(R.id.create_pet_profile_J).isChecked = true
        // a photo from the gallery
        form.findViewById<android.view.View>(R.id.create_pet_profile_A).performClick()
        val source = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        source.listView.performItemClick(source.listView.adapter.getView(1, null, source.listView), 1, 1)
        val photo = java.io.File(context.cacheDir, "bello.png")
        val pixels = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { for (i in 0 until 4096) setPixel(i % 64, i / 64, i * 2654435761L.toInt()) }
        photo.outputStream().use { pixels.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        StartApp.nextScreen(form)
        println("[CreatePetProfileActivity] " + StartApp.texts(form.window.decorView).joinToString(" | "))

        // without a name the profile can't be saved
        val save = form.findViewById<android.view.View>(R.id.create_pet_profile_b)
        assertFalse(save.isEnabled)
        form.findViewById<TextView>(R.id.create_pet_profile_y).text = "Bello"
        assertTrue(save.isEnabled)
        save.performClick()

        val detail = StartApp.nextScreen(form)!!
        assertEquals(PetDetailActivity::class.java.name, detail.component!!.className)
        val screen = Robolectric.buildActivity(PetDetailActivity::class.java, detail).setup().get()
        StartApp.nextScreen(screen)
        val shown = StartApp.texts(screen.window.decorView)
        println("[PetDetailActivity] " + shown.joinToString(" | "))
        assertTrue(shown.toString(), shown.any { it.contains("Bello") })
        // the pet's recommendations from the stand-in
        assertTrue(shown.toString(), "Recommended for you" in shown)
        // the stored photo opens full screen
        screen.findViewById<android.view.View>(R.id.banner_image).performClick()
        val image = StartApp.nextScreen(screen)!!
        assertTrue(image.getStringExtra("PET_IMAGE")!!.endsWith(".png"))
        val full = Robolectric.buildActivity(PetImageActivity::class.java, image).setup().get()
        full.findViewById<android.view.View>(R.id.image_pair2_left_image).performClick()
        assertTrue(full.isFinishing)

        // the detail's menu edits the pet: the form comes with its data, a new name is saved
        StartApp.views(screen.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.actionEdit) != null }.menu.performIdentifierAction(R.id.actionEdit, 0)
        val editing = Robolectric.buildActivity(CreatePetProfileActivity::class.java, StartApp.nextScreen(screen)).create().start().postCreate(null).resume()
        val edit = editing.get()
        StartApp.nextScreen(edit)
        editing.visible()
        val name = edit.findViewById<TextView>(R.id.create_pet_profile_y)
        assertEquals("Bello", name.text.toString())
        name.text = "Bella"
        edit.findViewById<android.view.View>(R.id.create_pet_profile_b).performClick()
        assertEquals(PetDetailActivity::class.java.name, StartApp.nextScreen(edit)?.component?.className)

        // the home's "my pet" tab lists the pet
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(context, SplashActivity::class.java)).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StartApp.nextScreen(splash)).setup().get()
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        StartApp.waitFor { "Bella".takeIf { name -> StartApp.texts(home.window.decorView).any { it.contains(name) } } }
    }
}
