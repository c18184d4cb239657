/*
 * Hands DefaultKeyCodec and IntCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class IntPref extends TypedPrefBinding {

    public IntPref() {
        super(new DefaultKeyCodec(), new IntCodec());
    }
}
