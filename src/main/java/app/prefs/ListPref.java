/*
 * Hands StringFormatter and ObjectCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class ListPref extends TypedPrefBinding {

    public ListPref() {
        super(new StringFormatter(), new ObjectCodec());
    }
}
