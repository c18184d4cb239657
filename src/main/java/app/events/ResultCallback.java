package app.events;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The Object return and trailing continuation follow the suspended-call form.
 */
public interface ResultCallback extends AppEventListener {

   /**
    * Delivers a result list.
    *
    * @param result the result
    * @param continuation the continuation of the suspended call
    */
   Object deliver(List<?> result, Continuation continuation);
}
