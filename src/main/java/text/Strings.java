package text;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {}

    /**
     * Kotlin's CharSequence.indexOf as its default-argument form is called: bit 2 of mask takes
     * the default startIndex (0) and bit 4 the default ignoreCase (false).
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
