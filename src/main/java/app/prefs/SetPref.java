/*
 * Hands StringFormatter and SetCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class SetPref extends TypedPrefBinding {

    public SetPref() {
        super(new StringFormatter(), new SetCodec());
    }
}
