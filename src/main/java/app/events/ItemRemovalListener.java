package app.events;

import app.core2.Dispatch;

/**
 * Notified with the item after it has been removed.
 */
public interface ItemRemovalListener extends AppEventListener {

   /**
    * Called when an item has been removed.
    *
    * @param dispatch the removed item
    */
   void onItemRemoved(Dispatch dispatch);

}
