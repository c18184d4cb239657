package app.events;

/**
 * Receives the selected type as a Class object rather than an instance.
 */
public interface TypeSelectionListener extends AppEventListener {
   /**
    * Called when a type has been selected.
    *
    * @param type the selected type
    */
   void onTypeSelected(Class<?> type);
}
