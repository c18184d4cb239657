/*
 * Hands StringFormatter and LongCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class LongPref extends TypedPrefBinding {

    public LongPref() {
        super(new StringFormatter(), new LongCodec());
    }
}
