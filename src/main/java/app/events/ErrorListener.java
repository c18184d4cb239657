package app.events;

import app.errors.ErrorInfo;

/**
 * Receives an ErrorInfo each time an error is reported.
 */
public interface ErrorListener extends AppEventListener {
   /**
    * Called when an error occurs.
    * @param error the error information
    */
   void onError(ErrorInfo error);
}
