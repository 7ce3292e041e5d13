package com.jalvinex.sf.soap43.webservices;

/**
 * Replaces control characters that are not allowed in a SOAP payload with spaces.
 */
public class SoapSafeString {

    /**
     * Method to make a string "safe" for Soap Transfer
     * For efficiency, compares each char to see if any are "unsafe"
     * ie: control chars that aren't TAB, NEWLINE or CR. Only when a char
     * tests as unsafe is it replaced with a space in a char array,
     * from which a new string is then created.
     *
     * The Control Characters that are not OK below 32 are:
     *  dec  hex
     *   0    00 NUL
     *   1    01 SOH
     *   2    02 STX
     *   3    03 ETX
     *   4    04 EOT
     *   5    05 ENQ
     *   6    06 ACK
     *   7    07 BEL (a beep sound)
     *   8    08 BS  (backspace)
     *  (9    09 HT  TAB -- this is OK if tab characters are used for formatting)
     *  (10   0A LF  NEWLINE -- this is OK newlines are used for breaking a line of text (lines)
     *   11   0B VT
     *   12   0C FF  FORMFEED this is basically an action in a printer.
     *  (13   0D CR  the Carriage Return character type ('\r'), OK if used for MS style NewlineS
     *   14   0E SO
     *   15   0F SI
     *   16   10 DLE
     *   17   11 DC1
     *   18   12 DC2
     *   19   13 DC3
     *   20   14 DC4
     *   21   15 NAK
     *   22   16 SYN
     *   23   17 ETB
     *   24   18 CAN
     *   25   19 EM
     *   26   1A SUB
     *   27   1B ESC
     *   28   1C IS4
     *   29   1D IS3
     *   30   1E IS2
     *   31   1F IS1
     *
     * @param s The string to test
     * @return a safe string based on input string s
     */
    public static String makeSafe(String s) {
        // if empty or null, leave untouched
        if (s == null || s.length() == 0) {
            return s;
        }

        char[] b = s.toCharArray();
        boolean replaced = false;
        // iterate over individual chars looking for "control" chars that shouldn't be there

        for (int i = 0; i < b.length; i++) {
              // Everything at or above 32 passes, including 127 and all non-ASCII characters.
              int bt = (int) b[i];
              if (bt >= 32) {  // OK char, continue, don't bother writing back
              } else if (bt == 9 || bt == 10 || bt == 13) {  // As above, but don't write back
              } else { // Bad children -- mark our replaced flag, and switch our payload to a safe char
                  // A space keeps the length and every character position unchanged.
                  b[i] = (char) 32;
                  replaced = true;
              }
          }
        // Returns the same instance when nothing was replaced, so clean input costs no new string.
        return replaced?  new String(b) : s;
    }

    /**
     * Same character set as makeSafe via regex ranges 0-8, 11-12 and 14-31, but it always runs the
     * regex.
     */
    public static String makeSafe2(String s) {
        if (s == null || s.length() == 0) {
            return s;
        } else {
            return s.replaceAll("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]", " ");
        }
    }

}
