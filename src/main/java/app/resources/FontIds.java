package app.resources;

/**
 * All three are blank finals, so none can serve as a switch case label.
 */
public abstract class FontIds {
    public static final int nunito_bold;
    public static final int nunito_medium;
    public static final int nunito_regular;

    // Assigned here so these ids are not inlined as compile-time constants.
    static {
        nunito_bold = 2131296256;
        nunito_medium = 2131296257;
        nunito_regular = 2131296258;
    }
}
