/*
 * Hands DefaultKeyCodec and MapCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class MapPref extends TypedPrefBinding {

    public MapPref() {
        super(new DefaultKeyCodec(), new MapCodec());
    }
}
