/*
 * Renders a notification inbox with Jetpack Compose. NotificationCenterScreen asks the view model
 * to load notifications once. It shows a progress indicator while uiState reports loading, and
 * otherwise shows either the grouped cards or an empty-state panel. The groups come from
 * groupByTag on viewModel.notifications. AllNotifications then emits, for each group, a tag
 * header, one card per item keyed by messageId, and a spacer. Tapping a card marks it read, hands
 * its target URL to the caller's callback (or shows a toast when there is none), and then reports
 * a tracking event. Showing the list also triggers markAllAsRead once.
 */
package notificationcenter

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cart.ui.ProgressIndicatorHelper
import androidx.compose.ui.res.dimensionResource
import app.format.roundOutlined
import app.notificationcenter.NotificationCenterViewModel
import app.notificationcenter.groupByTag
import unnamed.appColors
import app.typography.bodyTextStyle
import app.typography.captionTextStyle
import app.typography.headlineTextStyle
import app.typography.smallTextStyle
import app.typography.titleBoldTextStyle
import app.typography.titleTextStyle
import app.util.DateUtils
import de.belvevel.lib.R
import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponseItem
import de.belvevel.lib.api.model.notificationcenter.NotificationTag

@Composable
fun NotificationCenterScreen(modifier: Modifier = Modifier, startDeepLinkingActivity: (String) -> Unit,
                             viewModel: NotificationCenterViewModel
                             = viewModel()
  ) {
  val context = LocalContext.current
  // Built here and passed down, so each card only reports the tapped item and the view-model calls
  // stay in one place. markAsRead always runs first, and trackEvent runs after either the deep
  // link or the toast.
  val onNotificationClicked: (NotificationCenterResponseItem) -> Unit = { notification ->
    viewModel.markAsRead(notification.messageId)

    //Deeplinking
    notification.targetUrl?.let { url ->
      startDeepLinkingActivity(url)
    } ?: run {
      // A null targetUrl does not navigate; the user gets the generic error toast instead.
      Toast.makeText(
        context,
        R.string.something_wrong,
        Toast.LENGTH_LONG
      ).show()
    }
    viewModel.trackEvent(notification.status, notification.topic)
  }
  // Keyed on Unit, so loadNotifications runs once when the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    viewModel.loadNotifications()
  }
  // collectAsState subscribes to uiState, so each emission, such as loading turning false,
  // recomposes the screen.
  val state = viewModel.uiState.collectAsState().value
  // Not remembered, so the grouping is recomputed on every recomposition of this function.
  val groupedNotifications = viewModel.notifications.groupByTag()

  Box(modifier = modifier
    .fillMaxSize()
    .background(MaterialTheme.appColors.background)) {
    if (state.loading) {
      ProgressIndicatorHelper(
        modifier = Modifier.align(Alignment.Center),
      )
    } else {
      // An empty grouped map, for example zero notifications after loading finishes, selects the
      // empty view instead of the list.
      if (groupedNotifications.isNotEmpty()) {
        NotificationList(viewModel, groupedNotifications, onNotificationClicked = onNotificationClicked)
      } else {
        NotificationEmptyView(modifier = Modifier
          .padding(dimensionResource(id = R.dimen.padding_large)))
      }
    }
  }
}

@Composable
fun NotificationList(viewModel: NotificationCenterViewModel,
                     groupedNotifications: Map<NotificationTag, List<NotificationCenterResponseItem>>, showTabs: Boolean = false,
                     onNotificationClicked: (NotificationCenterResponseItem) -> Unit
  ) {
  // Keyed on Unit, so markAllAsRead fires once each time the list enters composition, not once per
  // item.
  LaunchedEffect(Unit) {
    viewModel.markAllAsRead()
  }
  // showTabs defaults to false and the caller above leaves it unset, so AllNotifications is the
  // branch taken from NotificationCenterScreen.
  if (showTabs) {
    NotificationTabs(groupedNotifications)
  } else {
    AllNotifications(groupedNotifications, onNotificationClicked)
  }

}

@Composable
fun NotificationTabs(groupedNotifications: Map<NotificationTag, List<NotificationCenterResponseItem>>) {

}

@Composable
fun AllNotifications(groupedNotifications: Map<NotificationTag, List<NotificationCenterResponseItem>>,
                     onNotificationClicked: (NotificationCenterResponseItem) -> Unit
  ) {
  LazyColumn(
    contentPadding = PaddingValues(dimensionResource(R.dimen.padding_large)),
    state = rememberLazyListState(),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_card_elevation))
  ) {
    // Groups appear in the map's iteration order. Each group adds a header, its items and a
    // spacer, so two groups of three items give 2 × (1 + 3 + 1) = 10 lazy rows.
    groupedNotifications.forEach { (notificationTag, notifications) ->
      item { NotificationDateTag(notificationTag) }
      // Lazy list keys must be unique across the whole list, not just within a group, so the same
      // messageId appearing in two groups makes Compose throw at runtime.
      items(notifications.size, key = { index ->
        notifications[index].messageId
      }) { index ->
        val notification = notifications[index]
        NotificationItem(notification = notification, onNotificationClicked = onNotificationClicked)
      }
      // The spacer has no height of its own, but spacedBy puts a gap on each side of it, so groups
      // end up separated by two gaps instead of one.
      item { Spacer(modifier = Modifier.padding(vertical = 0.dp)) }
    }
  }
}

@Composable
fun NotificationDateTag(tag: NotificationTag) {
  Text(
    text = when (tag) {
      NotificationTag.TODAY -> stringResource(R.string.today)
      NotificationTag.LAST_WEEK -> stringResource(R.string.yesterday)
      NotificationTag.OLDER -> stringResource(R.string.older)
    },
    modifier = Modifier,
    color = MaterialTheme.appColors.text,
    style = captionTextStyle
  )
}

@Composable
fun NotificationEmptyView(modifier: Modifier = Modifier) {
  // The modifiers apply in order: full width, then the rounded outline, then inner padding. The
  // padding therefore sits inside the outlined card, while the caller's padding sits outside it.
  Column(modifier = modifier
    .fillMaxWidth()
    .roundOutlined(Color.White, MaterialTheme.appColors.background, dimensionResource(R.dimen.card_corner_radius))
    .padding(dimensionResource(R.dimen.padding_large)),
    horizontalAlignment = Alignment.CenterHorizontally) {
    Image(painter = painterResource(R.drawable.ic_empty_notifications), contentDescription = null)
    Text(text = stringResource(R.string.all_caught_up),
      modifier = Modifier.padding(top = dimensionResource(R.dimen.size_empty_state_spacing)),
      color = MaterialTheme.appColors.title,
      textAlign = TextAlign.Center,
      style = headlineTextStyle)
    Text(modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_small)),
      text = stringResource(R.string.you_viewed_all_notification),
      textAlign = TextAlign.Center,
      style = bodyTextStyle)
  }
}

@Composable
fun NotificationItem(modifier: Modifier = Modifier, notification: NotificationCenterResponseItem,
                     onNotificationClicked: (NotificationCenterResponseItem) -> Unit
  ) {
  // Recomputed only when status changes. "NEW" and "UNREAD" count as unread, and any other value,
  // including an unexpected one, is styled as read.
  val isMessageUnread = remember(notification.status) {
    notification.status == "NEW" || notification.status == "UNREAD"
  }
  // Only "NEW" gets the highlight outline and special background. An "UNREAD" item uses the plain
  // surface card but still gets the bold title and active icon through isMessageUnread.
  val cardModifier = if (notification.status == "NEW") {
    Modifier.roundOutlined(newNotificationBackground(), MaterialTheme.appColors.highlight,
      dimensionResource(R.dimen.card_corner_radius))
  } else {
    Modifier.roundOutlined(MaterialTheme.appColors.surface, MaterialTheme.appColors.background,
      dimensionResource(R.dimen.card_corner_radius))
  }

  // clickable comes before the card outline and padding, so the tap area spans the full row,
  // padding included.
  Row(modifier = modifier
    .fillMaxWidth()
    .clickable {
      onNotificationClicked.invoke(notification)
    }
    .then(cardModifier)
    .padding(
      start = dimensionResource(R.dimen.padding_xsmall),
      top = dimensionResource(R.dimen.padding_small),
      end = dimensionResource(R.dimen.padding_small),
      bottom = dimensionResource(R.dimen.padding_large)
    )) {
    val icon = if (isMessageUnread) R.drawable.ic_notification_active else R.drawable.ic_notification_inactive
    // TODAY items show just the time, while LAST_WEEK and OLDER show a medium date. As an
    // expression without else, this must cover every tag.
    val date = when (notification.tag) {
      NotificationTag.TODAY -> DateUtils.formatTime(notification.timestamp)
      NotificationTag.LAST_WEEK, NotificationTag.OLDER -> DateUtils.formatMediumDate(notification.timestamp)
    }
    Image(
      modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
      painter = painterResource(icon),
      contentDescription = null
    )
    Column(modifier = Modifier.padding(start = dimensionResource(R.dimen.size_card_elevation))) {
      Row(modifier = Modifier.fillMaxWidth()) {
        // weight(1f) lets the title take the width left over after the date text is measured, so
        // long titles wrap instead of pushing the date out.
        Text(
          modifier = Modifier
            .weight(1f)
            .padding(top = dimensionResource(R.dimen.padding_medium), end = dimensionResource(R.dimen.padding_large)),
          text = notification.title,
          color = if (isMessageUnread) MaterialTheme.appColors.primary else MaterialTheme.appColors.onSurface,
          textAlign = TextAlign.Start,
          style = if (isMessageUnread) titleBoldTextStyle else titleTextStyle
        )
        Text(
          text = date,
          color = if (isMessageUnread) MaterialTheme.appColors.accent else MaterialTheme.appColors.hint,
          style = smallTextStyle
        )
      }
      Text(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_tiny)),
        style = bodyTextStyle,
        text = notification.message,
        color = if (isMessageUnread) MaterialTheme.appColors.secondary else MaterialTheme.appColors.text,
        textAlign = TextAlign.Start
      )
    }
  }
}
