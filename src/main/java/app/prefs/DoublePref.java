/*
 * Hands DefaultKeyCodec and DoubleCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class DoublePref extends TypedPrefBinding {

    public DoublePref() {
        super(new DefaultKeyCodec(), new DoubleCodec());
    }
}
