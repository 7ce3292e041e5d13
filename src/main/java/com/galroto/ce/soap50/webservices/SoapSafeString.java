package com.galroto.ce.soap50.webservices;

/**
 * This class makes a string usable in a SOAP Web service call. A string is 'safe'
 * if it does not contain any character that is <32 and different from the
 * HORIZONTAL TABULATION (9), LINE FEED (10), CARRIAGE RETURN(13).
 */
public class SoapSafeString
{
    /**
     *
     * @param source the originial string that may be unsafe
     * @return a string that is safe
     */
    public static String makeSafe(String source)
    {
        String result = source;
        
        // Null and empty input are returned unchanged.
        if ((source != null) && (source.length() != 0))
        {
            boolean neededAdjustment = false;
            char[] b = source.toCharArray();

            for (int i = 0; i < b.length; i++)
            {
                int bt = b[i];
                // Each control character below 32 except tab, LF and CR becomes a space, so the
                // length stays the same. Characters from 32 up are never touched.
                if ((bt < 32) && ((bt != 9) && (bt != 10) && (bt != 13)))
                {
                    b[i] = ' ';
                    neededAdjustment = true;
                }
            }
            
            // When nothing was replaced, the original String instance is returned.
            if (neededAdjustment)
            {
                result = new String(b);
            }
        }
        
        return result;
    }
    
    public static String makeSafe2(String source)
    {
        String result = source;
        
        if ((source != null) && (source.length() != 0))
        {
            // Replaces the same set as makeSafe (0-8, 11-12 and 14-31) with spaces.
            result = source.replaceAll("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]", " ");
        }
        
        return result;
    }
}
