/*
 * Pulls bracketed, comma-separated references out of free text and sorts them into IDs that match
 * a known object-type prefix followed by digits, and everything else. parseText scans the text and
 * resolves each matching ID through the application registry, while looksLikeAGuid builds the
 * match pattern from the core service's prefix list on first use.
 */
package com.jalvinex.sf.server.common.util;

import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TextProcessingUtil {

    /**
     * Built on the first call and reused after that, so prefixes added to the core service later
     * are never picked up by matching.
     */
    private static String smObjectTypeMatchString;
    private static final char PROCESS_STOP_TOKEN = ']';
    private static final char PROCESS_START_TOKEN = '[';

    private static boolean looksLikeAGuid(String candidate) {
        if (smObjectTypeMatchString == null) {
            CoreService coreService = ServiceUtil.getCoreService();
            List objectTypePrefixList = coreService.getObjectTypePrefixList(new UserSessionKey[] {});
            StringBuffer prefixMatchString = new StringBuffer("^(");
            for (Iterator iterator = objectTypePrefixList.iterator(); iterator.hasNext();) {
                String prefix = (String) iterator.next();
                prefixMatchString.append(prefix);
                if (iterator.hasNext()) {
                    prefixMatchString.append("|");
                }
            }
            // With prefixes xx and yy the pattern is ^(xx|yy)[0-9]{4,}$, so xx1234 matches but
            // xx123 and zz1234 do not; an empty prefix list gives ^()[0-9]{4,}$, which accepts
            // bare digits.
            prefixMatchString.append(")[0-9]{4,}$");
            smObjectTypeMatchString = prefixMatchString.toString();
        }
        return candidate.matches(smObjectTypeMatchString);
    }

    public static Map parseText(String text) {
        ApplicationRegistryService appService= ServiceUtil.getApplicationRegistryService();

        String pending = text;
        int startIndex;
        ArrayList goodIDs = new ArrayList();
        ArrayList badIDs = new ArrayList();
        HashMap result = new HashMap();

        startIndex = pending.indexOf(PROCESS_START_TOKEN);

        while (startIndex != -1) {
            // Searching from startIndex ignores any ']' that comes before the '['; an opening
            // bracket with no closing one ends the scan, and the text after it is dropped.
            int endIndex = pending.indexOf(PROCESS_STOP_TOKEN, startIndex);
            if (endIndex != -1) {
                String operandString = pending.substring(startIndex + 1, endIndex);

                // Cutting pending past the ']' resets the indexes, so the next search runs only
                // over the remaining text.
                pending = pending.substring(endIndex + 1);

                String[] operands = operandString.split(",");
                for (int i = 0; i < operands.length; i++) {
                    String operand = operands[i].trim();
                    if (!StringUtil.isEmpty(operand)) {
                        // Matching and lookup use the lowercased operand, while bad IDs keep the
                        // caller's original case.
                        if (TextProcessingUtil.looksLikeAGuid(operand.toLowerCase())) {
                            goodIDs.add(appService.getObjectKey(operand.toLowerCase()));
                        }
                        else {
                            badIDs.add(operand);
                        }

                    }
                }

                startIndex = pending.indexOf(PROCESS_START_TOKEN);
            }
            else {
                break;
            }
        }
        // badids holds a List of strings, and goodids holds an ObjectKey array that is empty when
        // nothing matched.
        result.put("badids", badIDs);
        result.put("goodids", (ObjectKey[]) goodIDs.toArray(new ObjectKey[goodIDs.size()]));
        return result;
    }
}
