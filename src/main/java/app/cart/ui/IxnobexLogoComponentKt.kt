package app.cart.ui

import androidx.annotation.DimenRes
import app.theme.Typography.mediumHeavy as ixnobexTextStyle
import app.format.dp as dimenResToDp
import app.format.dpToPx
import app.format.replaceAboName
import app.resources.R.string as StringRes
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign
import coil3.size.Dimension
import coil3.size.Size
import unnamed.appColors

/**
 * A generic logo composable that can be used throughout the application.
 *
 * @param modifier Modifier to be applied to the logo component.
 * @param imageUrl Image URL to be loaded into the composable.
 * @param aboName ABO Name for display on SVG fallback
 * @param sizeRes Size resource for height of the logo
 * @param fontSize Font size for text displayed in SVG fallback
 */
@Composable
fun IxnobexLogoComponent(
  modifier: Modifier = Modifier,
  imageUrl: String?,
  aboName: String,
  @DimenRes sizeRes: Int,
  fontSize: TextUnit = 18.sp,
) {
  // With no URL, nothing is loaded and the text fallback is shown directly with the caller's
  // modifier.
  if (imageUrl == null) {
    IxnobexFallback(aboName, sizeRes, fontSize, modifier)
  } else {
    // The fallback used when loading fails gets no caller modifier. The request is built from the
    // pixel size of sizeRes, the same resource that sets the fallback's height.
    SvgImageComponent(
      modifier.wrapContentSize(),
      imageUrl = imageUrl,
      contentDescription = aboName,
      onError = {
        IxnobexFallback(aboName, sizeRes, fontSize)
      },
      imageRequest = Size(Dimension.Undefined, dpToPx(sizeRes)),
    )
  }
}

/**
 * Composable that displays the ixnobex title with the given aboName filled in.
 */
@Composable
fun IxnobexFallback(
  aboName: String,
  @DimenRes sizeRes: Int,
  fontSize: TextUnit,
  modifier: Modifier = Modifier,
) {
  // The height is fixed to sizeRes so the text takes the same vertical space as the logo it
  // replaces.
  Text(
    text = stringResource(StringRes.ixnobex_title).replaceAboName(aboName),
    modifier = modifier.height(dimenResToDp(sizeRes)),
    color = MaterialTheme.appColors.ixnobexTitleColor,
    textAlign = TextAlign.Start,
    style = ixnobexTextStyle.copy(fontSize = fontSize),
  )
}
