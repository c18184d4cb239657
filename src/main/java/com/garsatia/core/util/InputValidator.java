package com.garsatia.core.util;

import kotlin.text.StringsKt;

public final class InputValidator {
    public static final InputValidator INSTANCE = new InputValidator();

    // True when every character lies between '!' and '~' (printable ASCII without space)
    private static boolean isPrintableAscii(String value) {
        boolean matches = true;
        int i = 0;

        int len = value.length();
        while (i < len ) {
            char ch = value.charAt(i);
            // The scan never stops early. An empty string yields true, and isValidToken then
            // rejects it through its blank check.
            matches = matches && (('!' <= ch && ch < '\u007f'));
            i += 1;
            
        }
        return matches;
    }

    /**
     * Checks that the token is well formed, a non-blank string of at most 128 printable ASCII characters.
     */
    public static boolean isValidToken(String token) {
        // The null test must come first so the later calls never see null. For example, "a b"
        // fails because space lies below '!', and 129 printable characters fail on length.
        return token != null && !StringsKt.isBlank(token) && isPrintableAscii(token) && token.length() <= 128;
    }

    private InputValidator() {
    }
}
