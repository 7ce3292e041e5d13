package org.solinger.cracklib;

/**
 * Stand-in for the cracklib checker class (org.solinger.cracklib), which is not served by Maven
 * Central; only the destructor rules PasswordUtil applies are here.
 */
public class CrackLib {

    /**
     * Rules (see Rules) that strip the usual decorations off a password to reach the dictionary
     * word under it: leading and trailing characters, digits and punctuation, and digits or
     * symbols standing in for letters.
     */
    public static final String[] destructors = {
        ":", "[", "]", "[[", "]]", "[[[", "]]]",
        "/?d@?d", "/?p@?p", "/?s@?s", "/?d@?d/?p@?p", "/?d@?d/?s@?s",
        "/0s0o", "/1s1i", "/1s1l", "/3s3e", "/4s4a", "/5s5s", "/7s7t", "/@s@a", "/$s$s", "/!s!i",
    };

    private CrackLib() {
    }
}
