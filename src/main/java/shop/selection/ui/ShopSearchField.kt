/*
 * A single-line outlined search field that shows only the text it is given, so the caller must
 * pass each value from onTextChange back in as text, or typing has no visible effect.
 */
package shop.selection.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import de.belvevel.R

/**
 * The one-line search field above the shop list: shows text, labelled with label, and reports
 * every edit to onTextChange.
 */
@Composable
fun ShopSearchField(
    text: String,
    label: String,
    onTextChange: (String) -> Unit,
) {
    // The test tag gives UI tests a stable handle, and the icon keeps its own drawable colours
    // because its tint is unspecified.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        label = { Text(label) },
        leadingIcon = {
            Icon(painter = painterResource(R.drawable.ic_search_base), contentDescription = null, tint = Color.Unspecified)
        },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("shop_search_field"),
    )
}
