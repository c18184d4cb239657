/*
 * Groups notification items by tag into a map of lists; an empty list yields an empty map.
 */
package app.notificationcenter

import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponseItem
import de.belvevel.lib.api.model.notificationcenter.NotificationTag

fun List<NotificationCenterResponseItem>.groupByTag(): Map<NotificationTag, List<NotificationCenterResponseItem>> {
    val result = mutableMapOf<NotificationTag, MutableList<NotificationCenterResponseItem>>()

    this.forEach { item ->
        val tag = item.tag
        // getOrPut makes a tag's list on first sight; mutableMapOf keeps tags in first-seen order,
        // items in input order.
        result.getOrPut(tag) { mutableListOf() }.add(item)
    }

    return result
}
