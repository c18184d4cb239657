package unnamed

import androidx.compose.runtime.Composable

/** The colour roles of the palette in place, for callers that write MaterialTheme.colors(). */
@Composable
fun androidx.compose.material3.MaterialTheme.colors(): AppColors = appColors
