package app.events;

import app.core2.Dispatch;

/**
 * Notified with the item after it has been updated.
 */
public interface ItemUpdateListener extends AppEventListener {

   /**
    * Called when an item has been updated.
    *
    * @param item the object
    */
   void onItemUpdated(Dispatch item);

}
