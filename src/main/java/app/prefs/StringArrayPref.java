/*
 * Hands DefaultKeyCodec and ArrayCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class StringArrayPref extends TypedPrefBinding {

    public StringArrayPref() {
        super(new DefaultKeyCodec(), new ArrayCodec());
    }
}
