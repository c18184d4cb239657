/*
 * Hands DefaultKeyCodec and ListCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class KeyPref extends TypedPrefBinding {

    public KeyPref() {
        super(new DefaultKeyCodec(), new ListCodec());
    }
}
