package notificationcenter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import unnamed.appColors

/** The card background of a notification not yet seen: a light tint of the highlight colour. */
@Composable
fun newNotificationBackground(): Color = MaterialTheme.appColors.highlight.copy(alpha = 0.12f)
