/*
 * Hands BooleanIntFormatter and ObjectValueCodec to TypedPrefBinding; that formatter accepts only
 * Boolean values.
 */
package app.prefs;

final class ObjectPref extends TypedPrefBinding {

    public ObjectPref() {
        super(new BooleanIntFormatter(), new ObjectValueCodec());
    }
}
