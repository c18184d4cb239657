package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.ui.TextSmall
import unnamed.appColors

/** How the badges of one card are laid out. */
enum class BadgeOrientation { Row, Column }

/**
 * The product's badges that the screen allows: those in defaultBadges, plus those in
 * additionalBadges when the card passes them (null otherwise), in the product's order.
 */
@Composable
fun ProductBadges(
    defaultBadges: List<String>,
    additionalBadges: List<String>?,
    badges: List<String>,
    orientation: BadgeOrientation,
    modifier: Modifier = Modifier,
) {
    val allowed = defaultBadges + additionalBadges.orEmpty()
    val shown = badges.filter { it in allowed }
    if (shown.isEmpty()) return
    val content: @Composable () -> Unit = {
        shown.forEach { badge ->
            TextSmall(
                text = badge,
                modifier = Modifier
                    .background(MaterialTheme.appColors.background, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
    }
    when (orientation) {
        BadgeOrientation.Row -> Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) { content() }
        BadgeOrientation.Column -> Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) { content() }
    }
}
