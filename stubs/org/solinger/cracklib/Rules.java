package org.solinger.cracklib;

/**
 * Stand-in for the cracklib word mangling rules (org.solinger.cracklib), which are not served by
 * Maven Central. It applies the subset of the cracklib rule language that CrackLib.destructors
 * uses. A rule is a sequence of commands:
 * <pre>
 *   :      no change           [ ]    delete the first / last character
 *   l u    lower / upper case  r      reverse
 *   @X     purge every X       sXY    replace every X by Y
 *   /X     reject the word unless it contains an X
 *   !X     reject the word if it contains an X
 * </pre>
 * X may be a character or a class: ?d digit, ?p punctuation, ?s symbol, ?a letter, ?v vowel,
 * ?w white space. A rejected word mangles to null.
 */
public class Rules {

    private static final String PUNCTUATION = ".,:;'\"?!`";

    private Rules() {
    }

    public static String mangle(String word, String rule) {
        StringBuilder w = new StringBuilder(word);
        int i = 0;
        while (i < rule.length()) {
            char command = rule.charAt(i++);
            switch (command) {
                case ':':
                    break;
                case '[':
                    if (w.length() > 0) {
                        w.deleteCharAt(0);
                    }
                    break;
                case ']':
                    if (w.length() > 0) {
                        w.deleteCharAt(w.length() - 1);
                    }
                    break;
                case 'l':
                    w = new StringBuilder(w.toString().toLowerCase());
                    break;
                case 'u':
                    w = new StringBuilder(w.toString().toUpperCase());
                    break;
                case 'r':
                    w.reverse();
                    break;
                case '@':
                case '/':
                case '!':
                case 's': {
                    String cls = charClass(rule, i);
                    i += cls.length();
                    if (command == 's') {
                        char replacement = rule.charAt(i++);
                        for (int j = 0; j < w.length(); j++) {
                            if (matches(cls, w.charAt(j))) {
                                w.setCharAt(j, replacement);
                            }
                        }
                    } else if (command == '@') {
                        for (int j = w.length() - 1; j >= 0; j--) {
                            if (matches(cls, w.charAt(j))) {
                                w.deleteCharAt(j);
                            }
                        }
                    } else if (contains(w, cls) != (command == '/')) {
                        return null;
                    }
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown rule command '" + command + "' in " + rule);
            }
        }
        return w.toString();
    }

    private static String charClass(String rule, int i) {
        return rule.charAt(i) == '?' ? rule.substring(i, i + 2) : rule.substring(i, i + 1);
    }

    private static boolean contains(CharSequence word, String cls) {
        for (int j = 0; j < word.length(); j++) {
            if (matches(cls, word.charAt(j))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String cls, char c) {
        if (cls.length() == 1) {
            return cls.charAt(0) == c;
        }
        switch (cls.charAt(1)) {
            case 'd':
                return Character.isDigit(c);
            case 'p':
                return PUNCTUATION.indexOf(c) >= 0;
            case 's':
                return !Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && PUNCTUATION.indexOf(c) < 0;
            case 'a':
                return Character.isLetter(c);
            case 'v':
                return "aeiouAEIOU".indexOf(c) >= 0;
            case 'w':
                return Character.isWhitespace(c);
            default:
                throw new IllegalArgumentException("Unknown character class " + cls);
        }
    }
}
