/*
 * Draws a full-screen splash with the centred light logo. The background colour switches to the
 * pet-health-week colour inside a hard-coded date window, and the system navigation bar is kept in
 * the same colour.
 */
package app.deeplink

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.belvevel.R
import java.time.LocalDate

@Composable
fun SplashScreen() {
    val today = LocalDate.now()

    // Both comparisons exclude their bound, so the window's first and last days use the special
    // colour. Every other day uses the default.
    val backgroundColor = if (today.isBefore(LocalDate.of(2025, 6, 25)) || today.isAfter(LocalDate.of(2025, 6, 29))) {
        colorResource(id = R.color.deep_link_background)
    } else {
        colorResource(id = R.color.pet_health_week_background)
    }
    val view = LocalView.current
    // The setter is rebuilt only when the view or the colour changes. It casts the view's context
    // to Activity to reach the window.
    val setNavigationBarColor = remember(view, backgroundColor) {
        {
            val window = (view.context as Activity).window
            window.navigationBarColor = backgroundColor.toArgb()
        }
    }
    // SideEffect runs after every successful composition, so the bar colour is reapplied each
    // time.
    SideEffect(setNavigationBarColor)
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo_light),
            contentDescription = stringResource(id = R.string.tb_deeplinking),
            modifier = Modifier
                .width(dimensionResource(R.dimen.logo_width))
                .height(dimensionResource(R.dimen.logo_height))
        )
    }
}
