/*
 * Hands StringFormatter and FloatCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class FloatPref extends TypedPrefBinding {

    public FloatPref() {
        super(new StringFormatter(), new FloatCodec());
    }
}
