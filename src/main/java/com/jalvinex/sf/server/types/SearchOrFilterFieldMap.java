/*
 * Holds search or filter field values by name in a HashMap. Each value is a Date, a String array
 * or a Boolean, depending on which put method stored it, and get returns it as a plain Object for
 * the caller to cast.
 */
package com.jalvinex.sf.server.types;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SearchOrFilterFieldMap
    implements Serializable
{
    private static final long serialVersionUID = -143502484751574513L;

    private Map mSearchOrFilterFieldMap = new HashMap();

    public SearchOrFilterFieldMap()
    {

    }

    public SearchOrFilterFieldMap(SearchOrFilterFieldMap sorFldMap)
    {
        // Copies entries one level deep: String arrays are shared with the source, so changing an
        // element in one map shows in the other. A null argument throws NullPointerException.
        this.mSearchOrFilterFieldMap.putAll(sorFldMap.mSearchOrFilterFieldMap);
    }

    public void putDateValue(String key, Date val)
    {
        mSearchOrFilterFieldMap.put(key, val);
    }

    public void putStringValues(String key, String[] vals)
    {
        mSearchOrFilterFieldMap.put(key, vals);
    }

    public void putBooleanValue(String key, Boolean val)
    {
        mSearchOrFilterFieldMap.put(key, val);
    }

    /**
     * Returns null both for an absent key and for a stored null value; containsKey tells the two
     * apart.
     */
    public Object get(String key)
    {
        return mSearchOrFilterFieldMap.get(key);
    }

    /**
     * The returned set is a live view of the internal map, so removing from it removes entries
     * here.
     */
    public Set keySet()
    {
        return mSearchOrFilterFieldMap.keySet();
    }

    public Set entrySet()
    {
        return mSearchOrFilterFieldMap.entrySet();
    }

    public int size()
    {
        return mSearchOrFilterFieldMap.size();
    }

    public boolean containsKey(String key)
    {
        return mSearchOrFilterFieldMap.containsKey(key);
    }

}
