/*
 * Defines two fixed preference keys under the application name "SfMain", one for the list sorting
 * column and one for the sort order; the private constructor blocks other instances.
 */
package com.jalvinex.sf.server.preferences;

import java.io.Serializable;

public class ListSortingPreference
    extends Preference
    implements Serializable
{
    private static final long serialVersionUID = -2525784782816381373L;

    public static final ListSortingPreference COLUMN = new ListSortingPreference("SfMain", "listSorting.column");
    public static final ListSortingPreference ORDER = new ListSortingPreference("SfMain", "listSorting.order");

    private ListSortingPreference(String applicationName, String preferenceName)
    {
        super(applicationName, preferenceName);
    }
}
