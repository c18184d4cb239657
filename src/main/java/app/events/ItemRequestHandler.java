package app.events;

import app.core2.Dispatch;

import kotlin.coroutines.Continuation;

/**
 * Handles one item per call, in the suspended-call form with a continuation.
 */
public interface ItemRequestHandler extends AppEventListener {

   /**
    * Handles an item.
    *
    * @param request the item
    * @param continuation the continuation of the suspended call
    */
   Object handleItem(Dispatch request, Continuation continuation);

}
