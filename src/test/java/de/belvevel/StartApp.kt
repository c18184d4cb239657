package de.belvevel

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeepLinkLauncher
import app.util2.AdvertisingIdProvider
import backend.ShopStandIn
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.remoteConfig
import de.belvevel.lib.HiltBelvevelApp
import de.belvevel.lib.ui.DeepLinkingActivity
import de.belvevel.lib.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start command (`mvn -B test -Dtest=StartApp`): runs the backend stand-in, points the app at
 * it through the environment picker's setting, launches SplashActivity and follows the screens the
 * app itself starts, printing what each one shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
open class StartApp {

    /**
     * The app's own Application. The host writes the environment picker's setting first and, as Android
     * does before Application.onCreate, starts the manifest's content providers (Robolectric starts
     * them only on first use), e.g. Firebase's init provider, and binds Firebase's session service to
     * the binder it returns (Robolectric binds services to none).
     */
    open class App : HiltBelvevelApp() {
        override fun onCreate() {
            getSharedPreferences("EnvironmentPicker", MODE_PRIVATE).edit().putString("custom_url", BASE_URL).commit()
            val sessions = Intent(Process.myPid().toString()).setClassName(this, SESSION_SERVICE).setPackage(packageName)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(SESSION_SERVICE) as Class<Service>, sessions).create().get()
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(sessions, sessions.component, service.onBind(sessions))
            packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .forEach { contentResolver.acquireContentProviderClient(it.authority)?.close() }
            freshComposeDispatcher()
            KeyStoreStandIn.install()
            super.onCreate()
        }

        /**
         * Compose's main dispatcher outlives a test in Robolectric's sandbox: it gets this test's
         * Choreographer, and asks again for the handler message and frame it waited for, which the
         * last test's reset dropped (else the effects and frames of later tests' screens never run).
         */
        private fun freshComposeDispatcher() {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            mapOf("choreographer" to Choreographer.getInstance(), "scheduledTrampolineDispatch" to false, "scheduledFrameDispatch" to false)
                .forEach { (name, value) -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.set(main, value) }
        }
    }

    @Test
    fun start() {
        // a crash on any thread fails the start (Crashlytics' handler would end the test's JVM)
        val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }

        val shown = mutableListOf<String>()
        var intent: Intent? = Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
        repeat(MAX_SCREENS) {
            val next = intent ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, next).setup().get()
            intent = nextScreen(activity)
            crashes.firstOrNull()?.let { throw it }
            shown.add(screen.simpleName)
            println("[${screen.simpleName}] " + texts(activity.window.decorView).joinToString(" | "))
            if (intent == null) {
                // a screen that waits for the user gets the first-run choice pressed
                buttons(activity.window.decorView).firstOrNull { it.first in CHOICES }?.let { (label, press) -> println("  press: $label"); press() }
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity.application).nextStartedActivity
            }
        }
        // the first launch reaches the home screen after consent, push consent and onboarding
        assertTrue(shown.toString(), "HomeActivity" in shown)
    }

    companion object {
        private const val MAX_SCREENS = 10
        private const val WAIT_STEPS = 30
        private val CHOICES = setOf("Accept all", "Maybe later", "Start now")
        private const val SESSION_SERVICE = "com.google.firebase.sessions.SessionLifecycleService"
        val STAND_IN: ShopStandIn by lazy { ShopStandIn.startServer(0) }
        val BASE_URL: String by lazy { STAND_IN.baseUrl() }

        /** The screen that [activity] starts, once its background work (network, SDK timeouts, on real threads) has posted back. */
        fun nextScreen(activity: Activity): Intent? {
            repeat(WAIT_STEPS) {
                Thread.sleep(300)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                shadowOf(activity.application).nextStartedActivity?.let { return it }
            }
            return null
        }

        /** Waits (some seconds at most) until [value] gives something, letting the main thread run its frames. */
        fun <T : Any> waitFor(value: () -> T?): T {
            repeat(WAIT_STEPS) {
                value()?.let { return it }
                Thread.sleep(300)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            return value() ?: throw AssertionError("nothing shown in time")
        }

        /** What a returning user has stored: consent given, push dialog declined, onboarding done, shop chosen. */
        fun returningUser(context: Context) {
            context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("isConsentDialogShownV2", true).putBoolean("WAS_LAUNCHED", true)
                .putBoolean("SHOW_ONBOARDING", false).putString("CurrentCountry", "Deutschland").commit()
            context.getSharedPreferences("PushNotificationPermissionDialog", Context.MODE_PRIVATE).edit()
                .putBoolean("DONT_SHOW_PNS_PERMISSION_DIALOG_ANYMORE", true).commit()
        }

        /** Firebase remote config's [values] as its servers would give them (the host reaches none); the test resets them after. */
        fun remoteConfig(vararg values: Pair<String, String>) {
            val activated = FirebaseRemoteConfig::class.java.getDeclaredField("activatedConfigsCache").apply { isAccessible = true }
            (activated.get(Firebase.remoteConfig) as ConfigCacheClient).put(ConfigContainer.newBuilder().replaceConfigsWith(values.toMap()).build())
            waitFor { Firebase.remoteConfig.getString(values.first().first).takeIf { it == values.first().second } }
        }

        /** The texts that [view] shows, Compose nodes included. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The screens that [activity]'s app has started since the last look. */
        fun started(activity: Activity): List<Intent> =
            generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()

        /** The screen that [url] opens, followed as the app's launcher and DeepLinkingActivity follow it. */
        fun openLink(url: String): Intent? {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            DeepLinkLauncher(host, AdvertisingIdProvider(host.applicationContext)).launch(url)
            val link = shadowOf(host.application).nextStartedActivity
            return nextScreen(Robolectric.buildActivity(DeepLinkingActivity::class.java, link).setup().get())
        }

        /** [view] and every view inside it. */
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** The buttons that [view] shows, by label, each with its press. */
        fun buttons(view: View): List<Pair<String, () -> Unit>> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> buttons(view.semanticsOwner.rootSemanticsNode)
            view is Button -> listOf(view.text.toString() to { view.performClick(); Unit })
            view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun buttons(node: SemanticsNode): List<Pair<String, () -> Unit>> =
            listOfNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { click -> texts(node).joinToString(" ") to { click(); Unit } }) +
                node.children.flatMap { buttons(it) }

        private fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    }
}
