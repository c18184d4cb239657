/*
 * Adds a rounded background fill and a 1 dp outline with the same corner radius, appended after
 * the receiver's existing modifiers.
 */
package app.format

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.roundOutlined(
    backgroundColor: Color,
    strokeColor: Color,
    cornerRadius: Dp
): Modifier {
    val outlineStroke = 1.dp
    // background comes before border, so the stroke is drawn on top of the fill.
    return this.then(
        Modifier
            .background(backgroundColor, RoundedCornerShape(cornerRadius))
            .border(BorderStroke(outlineStroke, strokeColor), RoundedCornerShape(cornerRadius))
    )
}
