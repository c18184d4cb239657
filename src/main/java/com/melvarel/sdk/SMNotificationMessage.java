package com.melvarel.sdk;

import android.os.Bundle;

/**
 * This class represents the data that can be communicated to the application when a push message is received.
 */
public class SMNotificationMessage extends NotificationMessage {

    /**
     * Gets the body of an inapp.
     * @return The body.
     */
    public String getIAMBody() {
        // Every getter returns the stored field as is.
        return iamBody;
    }

    /**
     * Gets the buttons of an inapp.
     * @return The list of {@link SMNotificationButton}.
     */
    public SMNotificationButton[] getIAMButtons() {
        // Returns the stored array, not a copy, so changes made by the caller show in this
        // message.
        return iamButtons;
    }

    /**
     * Gets the markers of an inapp map.
     * @return The list of {@link SMMapMarker}.
     */
    public SMMapMarker[] getIAMMarkers() {
        // Same array instance as held by the message.
        return iamMarkers;
    }

    /**
     * Gets the title of an inapp.
     * @return The title.
     */
    public String getIAMTitle() {
        return iamTitle;
    }

    /**
     * Gets the type of an inapp.
     * @return The type.
     */
    public SMMessageType getIAMType() {
        return iamType;
    }

    /**
     * Gets the id of the push.
     * @return The id.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the main action of the push.
     * @return The main action.
     */
    public SMNotificationButton getMainAction() {
        return mainAction;
    }

    /**
     * Gets the media type of the push.
     * @return The media type.
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * Gets the media url of the push.
     * @return The media url.
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Gets the body of the push.
     * @return The body.
     */
    public String getNotificationBody() {
        return notificationBody;
    }

    /**
     * Gets the buttons of the push.
     * @return The list of {@link SMNotificationButton}.
     */
    public SMNotificationButton[] getNotificationButtons() {
        // Only the first three of these become notification actions.
        return notificationButtons;
    }

    /**
     * Gets the title of the push.
     * @return The title.
     */
    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * All fields are filled by NotificationMessage(Bundle).
     */
    SMNotificationMessage(Bundle bundle) {
        super(bundle);
    }

    /**
     * Leaves every field at its NotificationMessage default.
     */
    public SMNotificationMessage() {

    }

    /**
     * Only the id is passed on.
     */
    SMNotificationMessage(String id) {
        super(id);
    }
}
