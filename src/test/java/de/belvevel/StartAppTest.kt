package de.belvevel

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start command as a test of the build: the first launch reaches the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class StartAppTest : StartApp()
