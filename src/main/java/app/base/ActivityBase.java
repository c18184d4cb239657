/*
 * Abstract base whose constructor passes null to its superclass constructor.
 */
package app.base;

public abstract class ActivityBase extends c9.a_2.a_3 {

    protected ActivityBase() {
        super(null);
    }
}
