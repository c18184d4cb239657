/*
 * Shows a dismissible bottom sheet that explains something tied to an aboName, using the name from
 * an IxnobexLogoState. The public composable draws nothing unless visible is true. Both the close
 * icon and the sheet's own dismissal call the same onDismiss, so the caller owns visibility and
 * must clear it there. A ConstraintLayout stacks three pieces top to bottom: the close icon at the
 * top end, an image centered below it, and a column below that. The column holds a logo, a
 * heading, three icon-and-text rows and a small footnote.
 */
package details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import app.cart.ui.IxnobexLogoComponent as AutoshipmentLogo
import app.cart.ui.TextMedium as BodyText
import app.cart.ui.BottomSheet
import app.cart.ui.TextSmall as SmallText

import app.domain.IxnobexLogoState

import androidx.compose.ui.res.dimensionResource
import app.format.replaceAboName

/**
 * The opt-in covers Material3 experimental API used inside this function.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun IxnobexInformationBottomSheet(
    visible: Boolean,
    ixnobexLogoState: IxnobexLogoState,
    onDismiss: () -> Unit
) {
    // The check sits outside BottomSheet, so hiding removes the whole sheet from composition and
    // any state remembered inside it. Reopening composes a fresh sheet.
    if (visible) {
        BottomSheet(
            modifier = Modifier
                .wrapContentSize(),
            onDismiss = onDismiss,
            content = {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = dimensionResource(2131166156))
                ) {
                    // The three references form a vertical chain. Each later element links its top
                    // to the previous element's bottom.
                    val (barRef, contentRef, infoRef) = createRefs()

                    // 닫기 버튼
                    Image(
                        painter = painterResource(2131231006),
                        contentDescription = stringResource(2132017472),
                        modifier = Modifier
                            .size(dimensionResource(2131165446))
                            .padding(dimensionResource(2131166154))
                            .clickable(onClick = onDismiss)
                            .constrainAs(barRef) {
                                // Only the close icon links to parent.top, so it sets the top of
                                // the chain. Its end link places it in the top-end corner.
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            }
                    )

                    Image(
                        painter = painterResource(2131230870),
                        contentDescription = null,
                        modifier = Modifier
                            .width(dimensionResource(2131166271))
                            .height(dimensionResource(2131166272))
                            .constrainAs(contentRef) {
                                end.linkTo(parent.end)
                                start.linkTo(parent.start)
                                // Linking both start and end to the parent centers the image
                                // horizontally. Linking its top to the icon's bottom puts it below
                                // the icon's full size, padding included.
                                top.linkTo(barRef.bottom)
                            }
                    )

                    IxnobexInformationContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .constrainAs(infoRef) {
                                // The block is full width, so linking start and end to the parent
                                // just pins it edge to edge. Its left inset comes only from the
                                // column's start padding.
                                top.linkTo(contentRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        ixnobexLogoState = ixnobexLogoState
                    )
                }
            })
    }
}

@Composable
private fun IxnobexInformationContent(
    modifier: Modifier = Modifier,
    ixnobexLogoState: IxnobexLogoState
) {
    // Only start padding is applied here. Every child uses wrapContentSize and TextAlign.Start, so
    // the content stays left aligned.
    Column(
        modifier = modifier
            .padding(start = dimensionResource(2131166154))
    ) {
        // A null aboName becomes an empty string for the logo. The text calls below pass the
        // nullable value straight to replaceAboName and leave null handling to it. sizeRes is
        // passed as a raw id, not a resolved Dp.
        AutoshipmentLogo(
            imageUrl = ixnobexLogoState.imageUrl,
            aboName = ixnobexLogoState.aboName ?: "",
            sizeRes = 2131165440,
            fontSize = 16.sp
        )
        // Each string resource is loaded and then passed through replaceAboName with the same
        // aboName, so the heading, the three rows and the footnote all show one name.
        BodyText(
            text = stringResource(2132017298).replaceAboName(ixnobexLogoState.aboName),
            modifier = Modifier
                .wrapContentSize()
                .padding(top = dimensionResource(2131166162)),
            textAlign = TextAlign.Start
        )

        // 아이콘과 설명을 하나의 항목으로 읽히도록 묶음
        val firstInfoText = stringResource(2132017299).replaceAboName(ixnobexLogoState.aboName)
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .padding(top = dimensionResource(2131166154)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so the merged row is
            // announced with its text only.
            Image(
                painter = painterResource(2131231022),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            BodyText(
                text = firstInfoText,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = dimensionResource(2131166154)),
                textAlign = TextAlign.Start
            )
        }

        // The second and third rows repeat the first row's pattern with different string and icon
        // ids. A change to row spacing or alignment has to be made in all three.
        val secondInfoText = stringResource(2132017300).replaceAboName(ixnobexLogoState.aboName)
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .padding(top = dimensionResource(2131166154)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131230933),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            BodyText(
                text = secondInfoText,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = dimensionResource(2131166154)),
                textAlign = TextAlign.Start
            )
        }

        val thirdInfoText = stringResource(2132017301).replaceAboName(ixnobexLogoState.aboName)
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .padding(top = dimensionResource(2131166154)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131231301),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            BodyText(
                text = thirdInfoText,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = dimensionResource(2131166154)),
                textAlign = TextAlign.Start
            )
        }

        // The footnote's bottom padding uses the same dimension id as the ConstraintLayout's
        // bottom padding. The two add up, so the space below the footnote is twice that dimension.
        SmallText(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    top = dimensionResource(2131166154),
                    bottom = dimensionResource(2131166156)
                ),
            text = stringResource(2132017302).replaceAboName(ixnobexLogoState.aboName),
            textAlign = TextAlign.Start
        )
    }
}
