/*
 * Hands StringFormatter and BooleanCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class BooleanPref extends TypedPrefBinding {

    public BooleanPref() {
        super(new StringFormatter(), new BooleanCodec());
    }
}
