package app.events;

/**
 * Receives each event's timestamp in milliseconds as a long.
 */
public interface TimestampListener extends AppEventListener {
   /**
    * Called when a timestamp event occurs.
    *
    * @param timestampMillis the timestamp of the event
    */
   void onTimestamp(long timestampMillis);
}
