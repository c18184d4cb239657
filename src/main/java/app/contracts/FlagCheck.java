package app.contracts;

/**
 * A single check of whether one feature flag is currently active.
 */
public interface FlagCheck {


   /**
    * Checks if the feature flag is active or not
    *
    * @return if the feature flag is active or not
    */
   boolean isActive();
}
