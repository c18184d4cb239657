package app.events;

/**
 * Receives the timer event's duration in milliseconds as a long.
 */
public interface TimerListener extends AppEventListener {
   /**
    * Called when a timer event occurs.
    *
    * @param durationMillis the duration of the timer event
    */
   void onTick(long durationMillis);
}
