package de.belvevel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import login2.LoginViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The stand-in's test account (site.json), logged in through the app's login view model as the login screen does. */
object LoggedIn {
    const val EMAIL = "test@example.com"
    const val PASSWORD = "test1234"

    fun customer() {
        // the app's start first: it loads the shop's config and the cart session from the stand-in
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        StartApp.nextScreen(Robolectric.buildActivity(de.belvevel.lib.ui.SplashActivity::class.java, Intent(app, de.belvevel.lib.ui.SplashActivity::class.java)).setup().get())
        val host: ComponentActivity = Robolectric.buildActivity(WishListActivity::class.java).setup().get()
        val login = ViewModelProvider(host)[LoginViewModel::class.java]
        login.login(EMAIL, PASSWORD)
        repeat(20) { if (login.formState.replayCache.lastOrNull()?.loginSuccessFull != true) StartApp.nextScreen(host) }
        assertTrue(login.formState.replayCache.toString(), login.formState.replayCache.lastOrNull()?.loginSuccessFull == true)
        // the cart and the lists need the session id that the start fetches
        session(host)
        host.finish()
    }

    /** The app's start for a guest, as far as home (which starts the cart session), with no login. */
    fun guest() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val home = StartApp.nextScreen(Robolectric.buildActivity(de.belvevel.lib.ui.SplashActivity::class.java, Intent(app, de.belvevel.lib.ui.SplashActivity::class.java)).setup().get())!!
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(home.component!!.className) as Class<Activity>, home).setup().get()
        session(host)
    }

    /** Lets [screen] run until the start's cart session id has come: the session manager reads the web view's cookies for a while before it asks the shop. */
    fun session(screen: Activity) {
        val sid = screen.getSharedPreferences("SidCookie", android.content.Context.MODE_PRIVATE)
        repeat(20) { if (sid.getString("sid", null).isNullOrEmpty()) StartApp.nextScreen(screen) }
    }

    /** The intent that one of the app's start helpers builds, called from a plain screen. */
    fun intentOf(start: (Activity) -> Unit): Intent {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(caller)
        return shadowOf(caller.application).nextStartedActivity
    }

    /** Compose content laid out again after its state changed (the host runs no layout pass of its own). */
    fun laidOut(activity: Activity) {
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        StartApp.nextScreen(activity)
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }

    /** Waits (a few seconds at most) until [activity] shows a text containing [text]. */
    fun shows(activity: Activity, text: String): Boolean {
        repeat(20) {
            if (StartApp.texts(activity.window.decorView).any { it.contains(text) }) return true
            laidOut(activity)
        }
        return false
    }

    /** Presses the [index]th Compose element tagged [tag] (or its first clickable part). */
    fun press(activity: Activity, tag: String, index: Int = 0) {
        laidOut(activity)
        val tagged = tagged(activity, tag)
        if (tagged.size <= index) composeRoots(activity.window.decorView).forEach { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).forEach { println("  " + it.boundsInRoot + " " + it.config) } }
        val click = nodes(tagged[index]).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        click()
        StartApp.nextScreen(activity)
    }

    /** The Compose nodes of the screen that carry the test tag. */
    fun tagged(activity: Activity, tag: String): List<SemanticsNode> = composeRoots(activity.window.decorView)
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
