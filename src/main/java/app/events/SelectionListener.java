package app.events;

import app.core2.Dispatch;

/**
 * Notified with the item that has just been selected.
 */
public interface SelectionListener extends AppEventListener {

   /**
    * Called when an item has been selected.
    *
    * @param item the selected item
    */
   void onItemSelected(Dispatch item);

}
