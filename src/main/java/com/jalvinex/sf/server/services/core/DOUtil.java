/*
 * Equality helpers for row data: primitives compare with ==, and objects go through a null-aware
 * compare whose rule depends on the first argument's type. ValueMap values and
 * compareCommonEntries both hand each key's Object[] pair to compareArray, which is more lenient
 * than Arrays.equals. compareListsIgnoreOrder compares string lists as multisets.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.server.types.ValueMap;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class DOUtil {

    public static boolean compare(int one, int two) {
        return one == two;
    }

    public static boolean compare(long one, long two) {
        return one == two;
    }

    public static boolean compare(boolean one, boolean two) {
        return one == two;
    }

    public static boolean compare(double one, double two) {
        return one == two;
    }

    /**
     * Both null is equal and exactly one null is not; otherwise the first argument's runtime type
     * picks the rule.
     */
    public static boolean compare(Object one, Object two) {

        if (one == null && two == null) {
            return true;
        } else if (one != null && two != null) {
            if (one.getClass().isArray()) {
                return Arrays.equals((Object[]) one, (Object[]) two);
            } else if (one instanceof ValueMap) {
                ValueMap oneClone = (ValueMap) one;
                ValueMap twoClone = (ValueMap) two;
                // Key counts must match; the loop then walks only the first map's keys and looks
                // each one up in the second.
                if (oneClone.keySet().size() != twoClone.keySet().size()) {
                    return false;
                }
                Iterator it = oneClone.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (oneClone.get(key) == null && twoClone.get(key) != null && twoClone.get(key).length > 0) {
                        return false;
                    }
                    if (!compareArray(oneClone.get(key), twoClone.get(key))) {
                        return false;
                    }
                }
                return true;
            }
            else if (one instanceof String)
            {
                // Only the first string's \r\n pairs become \n, so "a\r\nb" equals "a\nb" but not
                // the reverse. The plain equals fallback still matches identical strings that both
                // hold \r\n.
                String oneCarriageReturn = ((String) one).replaceAll("\r\n", "\n");
                if (oneCarriageReturn.equals(two))
                    return true;
                else
                    return one.equals(two);
            }

            return one.equals(two);
        } else {
            return false;
        }
    }

    /**
     * Null and empty count as the same; otherwise the lists must be equal in size and hold the
     * same values with the same counts.
     */
    public static boolean compareListsIgnoreOrder(List<String> one, List<String> two) {
        boolean oneEmpty = (one == null || one.isEmpty());
        boolean twoEmpty = (two == null || two.isEmpty());
        if (oneEmpty && twoEmpty) {
            return true;
        } else if (oneEmpty || twoEmpty) {
            return false;
        } else if (one.size() == two.size()) {
            // Each value of the first list removes one match from a copy of the second, and with
            // equal sizes no failed removal means the same multiset. Example: [a, a, b] against
            // [a, b, b] fails on the second a.
            List<String> remaining = new ArrayList<String>(two);
            boolean changed = false;
            for (String value : one) {
                changed = changed || !remaining.remove(value);
            }
            if (changed) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Compares ValueMaps considering only one set of valuemaps has more/less
     * entries than the other
     *
     * @param oneMap First ValueMap to compare
     * @param twoMap Second ValueMap to compare
     * @return true if the common entries of both the ValueMaps are same.
     */
    public static boolean compareCommonEntries(ValueMap oneMap, ValueMap twoMap) {
        // A null or empty map on either side counts as a match, since there are then no common
        // entries to disagree.
        if (oneMap == null || twoMap == null || oneMap.size() <= 0 || twoMap.size() <= 0) {
            return true;
        } else {
            HashSet commonKeys = new HashSet(oneMap.keySet());
            commonKeys.retainAll(twoMap.keySet());
            Iterator it = commonKeys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (!compareArray(oneMap.get(key), twoMap.get(key))) {
                    return false;
                }
            }
            return true;
        }
    }

    private static boolean compareArray(Object[] arr1, Object[] arr2) {
        if (arr1 != null) {
            if (arr2 != null) {
                // Single-value arrays get lenient rules first: a Timestamp on either side is
                // passed to the other element's equals, and two lone strings that
                // StringUtil.isEmpty accepts count as equal.
                if (arr1.length == 1 && arr2.length == 1) {
                    if (arr1[0] instanceof Timestamp) {
                        return arr2[0] != null && arr2[0].equals(arr1[0]);
                    } else if (arr2[0] instanceof Timestamp) {
                        return arr1[0] != null && arr1[0].equals(arr2[0]);
                    } else if (arr1 instanceof String[] && arr2 instanceof String[] && StringUtil.isEmpty((String) arr1[0]) && StringUtil.isEmpty((String) arr2[0])) {
                        return true;
                    }
                }
            }
        }

        // Empty arrays become null, so for example String[0] against null ends as
        // Arrays.equals(null, null), which is true.
        if (arr1 instanceof Object[] && arr1.length == 0) {
            arr1 = null;
        }

        if (arr2 instanceof Object[] && arr2.length == 0) {
            arr2 = null;
        }

        return Arrays.equals(arr1, arr2);
    }
}
