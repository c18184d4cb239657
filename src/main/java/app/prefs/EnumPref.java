/*
 * Hands StringFormatter and EnumCodec to TypedPrefBinding as its collaborators.
 */
package app.prefs;

final class EnumPref extends TypedPrefBinding {

    public EnumPref() {
        super(new StringFormatter(), new EnumCodec());
    }
}
