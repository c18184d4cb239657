package app.events;

/**
 * Receives only the new name, because the previous name is not passed.
 */
public interface NameChangeListener extends AppEventListener {
   /**
    * Called when the name of an item changes.
    * @param name the new name
    */
   void onNameChanged(String name);
}
