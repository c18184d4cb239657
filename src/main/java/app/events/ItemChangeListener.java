package app.events;

import app.core2.Dispatch;

/**
 * Notified with the item after one of its properties changes.
 */
public interface ItemChangeListener extends AppEventListener {

   /**
    * Called when a property on an item has changed.
    *
    * @param dispatch the changed item
    */
   void onItemChanged(Dispatch dispatch);
}
