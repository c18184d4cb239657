/*
 * Builds and posts a push notification from a NotificationMessage, and keeps the default
 * notification channel in step with the channel name and description held in SMManager.
 * displayNotification checks the notification permission, then fills the shared notifBuilder field
 * with the title, text, icons, up to three button actions and a content intent. It then either
 * posts at once or, for an image media type, starts a download whose callback adds the picture,
 * posts the notification and completes the caller's completer. createPendingIntent decides whether
 * a tap goes to a broadcast receiver, a deep link or the notification activity, and most
 * collaborators come from small factory methods.
 */
package com.melvarel.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.ListenableWorker;

@SuppressWarnings("ALL")
class SMNotificationManager {

    /**
     * Builder of the notification being assembled. The image download callback reads it later
     * through getNotifBuilder, so a second displayNotification on the same instance before the
     * download ends replaces the builder that callback posts.
     */
    private NotificationCompat.Builder notifBuilder;
    /**
     * Channel used only when displayNotification gets a non-null mediaImg. showNotification and
     * showNotificationWithCallback pass null, so they use getDefaultChannelId instead.
     */
    final String channelId = "SMChannel002";

    SMNotificationManager() {
    }

    /**
     * Static accessor the anonymous download callback uses to reach the enclosing instance's
     * builder as it is when the download finishes.
     */
    static NotificationCompat.Builder getNotifBuilder(SMNotificationManager manager) {
        return manager.notifBuilder;
    }

    /**
     * Returns the download callback when an image download was started, because that callback
     * posts the notification later. Returns null when the notification was posted at once, when
     * permission is missing, or when building threw before the callback was created. The completer
     * is set only inside that callback.
     */
    @SuppressLint("LaunchActivityFromNotification")
    private AfterDownload displayNotification(final Context context, NotificationMessage gcmMessage, Bundle bundle, String mediaImg, final CallbackToFutureAdapter.Completer callbackOnImageLoaded) {
        DeviceManager deviceManager = getDeviceManager();

        // API levels above 32 require the POST_NOTIFICATIONS runtime permission. Without it
        // nothing is built, no completer is set and null is returned.
        if (deviceManager.getSdkVersion() > 32) {
            PermissionManager permissionManager = getPermissionManager();
            if (!permissionManager.hasPermissions(context, new String[]{Manifest.permission.POST_NOTIFICATIONS})) {
                SMLog.d("SM_SDK", "The permission to post notifications was not granted, therefore the notification will not be created as it will not display anyway");
                return null;
            }
        }

        AfterDownload onAfterDownloadImage = null;

        SMManager manager = getManager();
        Bitmap largeIcon = manager.getNotificationLargeIcon();
        // The hash of the message id is the request code of the content intent; the same id always
        // yields the same value.
        final int notificationId = gcmMessage.id.hashCode();
        final int notificationIconColor = manager.getNotificationIconColor();

        //Build the notification
        try {

            try {

                // Probes by reflection for the Builder(Context, String) constructor. If it is
                // absent, the catch falls back to the channel-less constructor, and any exception
                // from newBuilderWithChannel lands in that fallback too.
                NotificationCompat.Builder.class.getConstructor(new Class[]{Context.class, String.class});
                if (mediaImg != null) {
                    notifBuilder = newBuilderWithChannel(context, channelId);
                } else {
                    notifBuilder = newBuilderWithChannel(context, getDefaultChannelId());
                }

            } catch (Exception e) {
                notifBuilder = newBuilder(context);
            }

            notifBuilder.setSmallIcon(manager.getNotificationSmallIcon());

            if (largeIcon != null)
                notifBuilder.setLargeIcon(largeIcon);
            notifBuilder.setContentTitle(gcmMessage.notificationTitle);
            notifBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(gcmMessage.notificationBody));
            notifBuilder.setContentText(gcmMessage.notificationBody);

            // Zero is treated as no color configured, so the builder's default color is kept.
            if (notificationIconColor != 0)
                notifBuilder.setColor(notificationIconColor);

            // Below API 26 lights, vibration and the badge count are set on each notification.
            // From 26 on they come from the channel, which ensureNotificationChannel gives the
            // same light color and vibration pattern.
            if (mediaImg == null && deviceManager.getSdkVersion() < 26) {
                // Light on for 1000 ms, off for 500 ms.
                notifBuilder.setLights(0xff00ff00, 1000, 500);
                // Pattern {0, 250}: no delay, then vibrate for 250 ms.
                notifBuilder.setVibrate(new long[]{0, 250});

                if (gcmMessage.badge != null && !gcmMessage.badge.equals("")) {
                    // Any non-empty badge sets the count to 1; the badge value itself is not read
                    // as a number.
                    notifBuilder.setNumber(1);
                }

            }

            //Buttons
            final int maxNumberOfButtons = 3;
            // Only the first three buttons become actions; any further buttons are dropped. Each
            // button's request code is the hash of the message id joined with the button id.
            if (gcmMessage.notificationButtons != null) {
                int counter = 0;
                for (SMNotificationButton button : gcmMessage.notificationButtons) {
                    if (counter >= maxNumberOfButtons) {
                        break;
                    }
                    // Each button gets its own request code, so its PendingIntent stays separate
                    // from the other buttons and from the content intent, since PendingIntent
                    // matching ignores extras. For example, message id "m1" and button id "b2"
                    // give "m1b2".hashCode().
                    PendingIntent buttonIntent = createPendingIntent(context, true, (gcmMessage.id + button.id).hashCode(), button, gcmMessage, bundle);
                    notifBuilder.addAction(0, button.label, buttonIntent);
                    counter++;
                }
            }

            // The main action uses the plain message-id hash as its request code, with isButton
            // false.
            PendingIntent pendingIntent = createPendingIntent(context, false, notificationId, gcmMessage.mainAction, gcmMessage, bundle);
            notifBuilder.setContentIntent(pendingIntent);

            // Auto-cancel removes the notification when tapped; postNotification also sets
            // FLAG_AUTO_CANCEL on the built Notification.
            notifBuilder.setAutoCancel(true);

            if (gcmMessage.mediaUrl != null && !gcmMessage.mediaUrl.equals("")) {
                // Only media type "3" does anything: it starts the image download. "video",
                // "sound" and any other value add nothing, so the notification is posted below
                // without media.
                switch (gcmMessage.mediaType.toLowerCase()) {
                    case "3": {
                        // Image: it is downloaded first and the notification is posted once it is loaded
                        onAfterDownloadImage = new AfterDownload() {
                            @Override
                            public void onAfterDownload(Bitmap bitmap) {
                                SMLog.i("SM_SDK", "onAfterDownload...");

                                // On a failed download (null bitmap) the notification is posted
                                // without the image, and the completer below is still set.
                                if (bitmap != null) {
                                    SMLog.i("SM_SDK", "Image downloaded correctly");

                                    NotificationCompat.BigPictureStyle notif = createBuilder();
                                    notif.bigPicture(bitmap);
                                    notif.bigLargeIcon(largeIcon);
                                    // The downloaded bitmap becomes the large icon in the
                                    // collapsed view, while bigLargeIcon sets the expanded view's
                                    // large icon to the configured one.
                                    SMNotificationManager.getNotifBuilder(SMNotificationManager.this).setLargeIcon(bitmap);
                                    SMNotificationManager.getNotifBuilder(SMNotificationManager.this).setStyle(notif);
                                    postNotification(context, SMNotificationManager.getNotifBuilder(SMNotificationManager.this), gcmMessage.id, notificationId);

                                } else {
                                    postNotification(context, SMNotificationManager.getNotifBuilder(SMNotificationManager.this), gcmMessage.id, notificationId);
                                }

                                // The completer gets a success result whether or not the image
                                // loaded, so the waiting work finishes in both cases.
                                if (callbackOnImageLoaded != null) {
                                    callbackOnImageLoaded.set(ListenableWorker.Result.success());
                                }
                            }
                        };
                        // Hands the URL and callback to DownloadImage; the notification appears
                        // only when that callback runs.
                        getDownloadImage().execute(gcmMessage.mediaUrl, onAfterDownloadImage);
                    }
                    break;
                    case "video": {
                    }
                    break;
                    case "sound": {
                    }
                    break;
                    default: {
                    }
                    break;
                }
            }
            //Otherwise post the notif
            if (onAfterDownloadImage == null) {
                postNotification(context, notifBuilder, gcmMessage.id, notificationId);
            }
        } catch (Exception e) {
            // Any failure while building is logged and swallowed; nothing is posted unless an
            // image callback was already handed off.
            SMLog.e("SM_SDK", "An error occurred while creating the notification", e);
        }

        return onAfterDownloadImage;
    }

    /**
     * Posts with the message id as tag and 0 as id, so a later notification from the same message
     * id replaces the earlier one. notificationId only appears in the log, and failures are
     * logged, not thrown.
     */
    void postNotification(final Context context, NotificationCompat.Builder builder, String id, int notificationId) {
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            SMLog.d("SM_SDK", "Displaying the notification " + notificationId);
            notificationManager.notify(id, 0, notification);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while trying to display the notification", e);
        }
    }

    /**
     * On API 26 and later makes sure the default channel exists and carries the configured name
     * and description; below 26 it does nothing.
     */
    void ensureNotificationChannel(Context context) {
        DeviceManager deviceManager = getDeviceManager();

        if (deviceManager.getSdkVersion() >= 26) {
            try {
                // Returns quietly if the NotificationChannel class cannot be loaded.
                deviceManager.loadClass("android.app.NotificationChannel");
            } catch (Exception e) {
                return;
            }

            String channelId = getDefaultChannelId();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            android.app.NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

            // A missing channel is created at default importance, with the configured name or
            // "SMDefaultChannel" when none is set.
            if (channel == null) {
                boolean customChannelFilled = SMManager.notificationChannelName != null && !"".equals(SMManager.notificationChannelName);
                String name = customChannelFilled ? SMManager.notificationChannelName : "SMDefaultChannel";
                channel = createChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);

                channel.enableLights(true);
                channel.setLightColor(0xff00ff00);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{0, 250});
                channel.setDescription(SMManager.notificationChannelDescription);

                notificationManager.createNotificationChannel(channel);
            } else {
                // An existing channel is rewritten only when the configured name or description
                // differs. Calling createNotificationChannel on an existing id updates its name
                // and description but keeps the user's other settings.
                boolean updateChannel = false;
                String channelName = "";

                if (channel.getName() != null)
                    channelName = channel.getName().toString();

                String channelDescription = channel.getDescription();

                // A configured name of "SMDefaultChannel" never renames the channel, so a channel
                // created under a custom name keeps that name.
                if (SMManager.notificationChannelName != null && !"".equals(SMManager.notificationChannelName) && !"SMDefaultChannel".equals(SMManager.notificationChannelName) && !channelName.equals(SMManager.notificationChannelName)) {
                    updateChannel = true;
                    channel.setName(SMManager.notificationChannelName);
                }

                // A null stored description counts as different, so any configured non-empty
                // description is applied.
                if (SMManager.notificationChannelDescription != null && !"".equals(SMManager.notificationChannelDescription) && (channelDescription == null || !channelDescription.equals(SMManager.notificationChannelDescription))) {
                    updateChannel = true;
                    channel.setDescription(SMManager.notificationChannelDescription);
                }

                if (updateChannel)
                    notificationManager.createNotificationChannel(channel);
            }
        }
    }


    void onCleared() {

    }

    //region helper methods

    String getDefaultChannelId() {
        // Uses SMManager.notificationChannelId unless it is null or empty, then "SMChannel001".
        // The created channel and the builders' default channel both come from here, so they
        // match.
        return SMManager.notificationChannelId != null && !"".equals(SMManager.notificationChannelId) ? SMManager.notificationChannelId : "SMChannel001";
    }

    DeviceManager getDeviceManager() {
        return new DeviceManager();
    }

    DownloadImage getDownloadImage() {
        return new DownloadImage();
    }

    /**
     * Returns a non-null callback only when an image download is pending, and only then is the
     * completer set.
     */
    AfterDownload showNotificationWithCallback(Context context, NotificationMessage gcmMessage, Bundle bundle, final CallbackToFutureAdapter.Completer callbackOnImageLoaded) {
        return displayNotification(context, gcmMessage, bundle, null, callbackOnImageLoaded);
    }

    void showNotification(Context context, NotificationMessage gcmMessage, Bundle bundle) {
        displayNotification(context, gcmMessage, bundle, null, null);
    }

    NotificationCompat.BigPictureStyle createBuilder() {
        return new NotificationCompat.BigPictureStyle();
    }

    Intent createIntent() {
        return new Intent();
    }

    android.app.NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    NotificationCompat.Builder newBuilder(Context context) {
        return new NotificationCompat.Builder(context);
    }

    NotificationCompat.Builder newBuilderWithChannel(Context context, String channelId) {
        return new NotificationCompat.Builder(context, channelId);
    }

    /**
     * Builds the tap target for the main action (isButton false) or for a button. DisplayMessage
     * is true for the main action when there is no display type, or for any action when the
     * display type is ShowInApp. For example, a button on a message with a null displayType gets
     * false.
     */
    PendingIntent createPendingIntent(Context context, boolean isButton, int notificationId, SMNotificationButton button, NotificationMessage gcmMessage, Bundle bundle) {
        Intent intent = createIntent();

        intent.putExtra("DisplayMessage", (!isButton && gcmMessage.displayType == null) || (gcmMessage.displayType == NotificationMessage.DisplayType.ShowInApp));
        intent.putExtra("NotificationId", gcmMessage.id);
        // The push bundle is merged after the two extras, so a bundle key with the same name
        // overwrites them.
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        if (isButton && button != null) {
            intent.putExtra("buttonId", button.id);
        }

        // Simple buttons go as a broadcast to SMNotificationButtonActionReceiver. Deeplink
        // actions, whether from a button or the main action, open their URI with ACTION_VIEW, and
        // anything else opens SMManager.NOTIFICATION_ACTIVITY.
        if (isButton && button != null && button.action == SMLinkAction.simple) {
            intent.setClass(context, SMNotificationButtonActionReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            if (button != null && button.action == SMLinkAction.deeplink) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(button.value));
            } else {
                intent.setClass(context, SMManager.NOTIFICATION_ACTIVITY);
            }
            // With the task stack enabled, the intent is launched with its declared parent
            // activities beneath it, so Back returns through them.
            if (getManager().getSettings().isTaskStackEnabled()) {
                TaskStackBuilder stackBuilder = createTaskStackBuilder(context);
                stackBuilder.addNextIntentWithParentStack(intent);
                // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE stops the receiving side
                // from changing it.
                pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
        }
        return pendingIntent;
    }

    PermissionManager getPermissionManager() {
        return new PermissionManager();
    }

    SMManager getManager() {
        return SMManager.getInstance();
    }

    TaskStackBuilder createTaskStackBuilder(Context context) {
        return TaskStackBuilder.create(context);
    }
    //endregion
}
