/*
 * Gives a list of notification center items its own type.
 */
package de.belvevel.lib.api.model.notificationcenter

class NotificationCenterResponse : ArrayList<NotificationCenterResponseItem>()
