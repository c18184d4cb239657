package com.melvarel.sdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/*
 * An observer manager that handles the custom live events.
 */
public class SMObserverManager {

    /**
     * Each LiveEvent is created on first use by its getter and then reused. All observers of one
     * kind therefore share one instance.
     */
    LiveEvent tokenEvent= null;
    LiveEvent deviceIdEvent= null;
    LiveEvent inAppMessagesEvent= null;
    LiveEvent inAppContentsEvent = null;
    LiveEvent clickedButtonEvent= null;
    LiveEvent displayedMessageEvent= null;
    LiveEvent dismissedMessageEvent= null;
    /**
     * Backs observeEvent.
     */
    LiveEvent event= null;
    LiveEvent pushReceivedEvent= null;

    /**
     * Every getter follows the same rule: create once through createEvent, then always return that
     * instance.
     */
    LiveEvent getClickedButtonEvent()
    {
        if(clickedButtonEvent == null)
        {
            clickedButtonEvent = createEvent();
        }
        return clickedButtonEvent;
    }

    LiveEvent getDeviceIdEvent()
    {
        if(deviceIdEvent == null)
        {
            deviceIdEvent = createEvent();
        }
        return deviceIdEvent;
    }

    LiveEvent getEvent()
    {
        if(event == null)
        {
            event = createEvent();
        }
        return event;
    }

    LiveEvent getInAppContentsEvent()
    {
        if(inAppContentsEvent== null)
        {
            inAppContentsEvent= createEvent();
        }
        return inAppContentsEvent;
    }

    LiveEvent getInAppMessagesEvent()
    {
        if(inAppMessagesEvent== null)
        {
            inAppMessagesEvent= createEvent();
        }
        return inAppMessagesEvent;
    }


    /**
     * The only place events are made, so a subclass can supply a different LiveEvent for all kinds
     * at once.
     */
    LiveEvent createEvent()
    {
        return new LiveEvent<>();
    }

    LiveEvent getDismissedMessageEvent() {
        if(dismissedMessageEvent == null)
        {
            dismissedMessageEvent= createEvent();
        }
        return dismissedMessageEvent;
    }

    LiveEvent getDisplayedMessageEvent() {
        if(displayedMessageEvent == null)
        {
            displayedMessageEvent= createEvent();
        }
        return displayedMessageEvent;
    }

    LiveEvent getPushReceivedEvent() {
        if(pushReceivedEvent == null)
        {
            pushReceivedEvent= createEvent();
        }
        return pushReceivedEvent;
    }

    LiveEvent getTokenEvent() {

        if(tokenEvent == null)
        {
            tokenEvent = createEvent();
        }
        return tokenEvent;
    }


    /**
     * Observes the user's click on a button.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeClickedButton(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        // Every two-argument overload passes false, so per the three-argument contract the
        // observer isn't notified while its owner is inactive.
        observeClickedButton(lifecycleOwner, observer, false);
    }

    /**
     * Observes the device ids and sets a callback to trigger when the ids have been synchronized with the server.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeDeviceId(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeDeviceId(lifecycleOwner, observer, false);
    }

    /**
     * Observes when an IAM is dismissed.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeDismissedMessage(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeDismissedMessage(lifecycleOwner, observer, false);
    }

    /**
     * Observes when an IAM is displayed.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeDisplayedMessage(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeDisplayedMessage(lifecycleOwner, observer, false);
    }

    /**
     * Observes an event.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeEvent(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeEvent(lifecycleOwner, observer, false);
    }

    /**
     * Observes the inapp content.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeInAppContents(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeInAppContents(lifecycleOwner, observer, false);
    }

    /**
     * Observes the inapp messages.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeInAppMessages(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeInAppMessages(lifecycleOwner, observer, false);
    }

    /**
     * Observes the push received.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observePushReceived(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observePushReceived(lifecycleOwner, observer, false);
    }

    /**
     * Observes when the FCM is generated.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     */
    public void observeToken(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer) {
        observeToken(lifecycleOwner, observer, false);
    }

    /**
     * Observes the user's click on a button.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeClickedButton(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer, boolean mustReceiveEventsWhenInactive) {
        // Observing before anything was posted still creates the event here. Later calls to the
        // getter return this same instance, not a fresh one.
        getClickedButtonEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes the device ids and sets a callback to trigger when the ids have been synchronized with the server.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeDeviceId(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer, boolean mustReceiveEventsWhenInactive) {
        getDeviceIdEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes when an IAM is dismissed.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeDismissedMessage(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer, boolean mustReceiveEventsWhenInactive) {
        getDismissedMessageEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes when an IAM is displayed.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeDisplayedMessage(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer,boolean mustReceiveEventsWhenInactive) {
        getDisplayedMessageEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes an event.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeEvent(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer,boolean mustReceiveEventsWhenInactive) {
        getEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes the inapp content.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeInAppContents(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer,boolean mustReceiveEventsWhenInactive) {
        getInAppContentsEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes the inapp messages.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeInAppMessages(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer,boolean mustReceiveEventsWhenInactive) {
        getInAppMessagesEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes the push received.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observePushReceived(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer,boolean mustReceiveEventsWhenInactive) {
        getPushReceivedEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }

    /**
     * Observes when the FCM is generated.
     * @param lifecycleOwner {@link LifecycleOwner}.
     * @param observer {@link Observer}.
     * @param mustReceiveEventsWhenInactive boolean value sets if the observer must also be notified of the event when inactive or not.
     */
    public void observeToken(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer observer,boolean mustReceiveEventsWhenInactive) {
        // The flag is passed to LiveEvent.observe unchanged.
        getTokenEvent().observe(lifecycleOwner,observer,mustReceiveEventsWhenInactive);
    }
}
