// Stand-in for the push-messaging SDK's core (SMManager): keeps its settings, device id and notification look in memory and hands incoming notifications on to SMNotificationManager.
package com.melvarel.sdk;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.UUID;

public class SMManager {
    public static Class<?> NOTIFICATION_ACTIVITY;
    public static String notificationChannelId;
    public static String notificationChannelName;
    public static String notificationChannelDescription;
    static boolean userEventsFailed;
    static long lastUserEventFailureTime;

    private static SMManager instance;

    private SMSettings settings = new SMSettings();
    private Application application;
    private String deviceId;
    private int notificationSmallIcon;
    private int notificationIconColor;
    private Bitmap notificationLargeIcon;
    private final EventManager eventManager = new EventManager();
    private final SMObserverManager observerManager = new SMObserverManager();

    public static synchronized SMManager getInstance() {
        if (instance == null) {
            instance = new SMManager();
        }
        return instance;
    }

    /** Keeps the settings; the device id is made once per install and kept in the SDK's preferences. */
    public void start(SMSettings settings, Application application) {
        this.settings = settings;
        this.application = application;
        android.content.SharedPreferences prefs = application.getSharedPreferences("SMManager", Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        new SMNotificationManager().ensureNotificationChannel(application);
        observerManager.getDeviceIdEvent().postValue(deviceId);
    }

    /** Hands a received push message on to the notification manager, which shows it. */
    public void displayNotification(Context context, Bundle data) {
        NotificationMessage message = new NotificationMessage(data);
        observerManager.getPushReceivedEvent().postValue(message);
        new SMNotificationManager().showNotification(context, message, data);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SMSettings getSettings() {
        return settings;
    }

    public void setNotificationSmallIcon(int icon) {
        notificationSmallIcon = icon;
    }

    public int getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    public void setNotificationIconColor(int color) {
        notificationIconColor = color;
    }

    public int getNotificationIconColor() {
        return notificationIconColor;
    }

    public void setNotificationLargeIcon(Bitmap icon) {
        notificationLargeIcon = icon;
    }

    public Bitmap getNotificationLargeIcon() {
        return notificationLargeIcon;
    }

    EventManager getEventManager() {
        return eventManager;
    }

    public SMObserverManager getObserverManager() {
        return observerManager;
    }
}
