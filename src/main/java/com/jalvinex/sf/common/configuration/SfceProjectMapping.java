/*
 * Caches, in static fields, the map from project IDs to repository URLs and a list of ProjectKey
 * objects built from that map's keys. Both are loaded lazily from SfConfiguration on first
 * request; the setters replace the cached values, and setting one to null makes the next getter
 * reload it.
 */
package com.jalvinex.sf.common.configuration;

import com.jalvinex.sf.server.types.ProjectKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides a mechanism to map  SourceForge project IDs to URLs pointing
 * to Project Repositories in SourceForge Connect for .NET.
 */
public class SfceProjectMapping {
    private static List<ProjectKey> smSFCEProjectKeys = null;
    private static Map<String,String> smSFCEProjectMap = null;

    private SfceProjectMapping() {
    }

    public static void setSFCEProjectMap(Map sfceProjectMap) {
        smSFCEProjectMap = sfceProjectMap;
    }

    public static void setSFCEProjectKeys(List sfceProjectKeys) {
        smSFCEProjectKeys = sfceProjectKeys;
    }

    /**
     * The key list is built once from the map's key set; replacing the map afterwards does not
     * refresh it unless the list is also reset to null.
     */
    public static synchronized List getSFCEProjectKeys() {
        if (smSFCEProjectKeys == null) {
            smSFCEProjectKeys = new ArrayList<ProjectKey>();
            Map<String,String> sfceProjectMap =  getSFCEProjectMapping();
            for (Iterator iterator = sfceProjectMap.keySet().iterator();
                    iterator.hasNext();) {
                String projectId = (String) iterator.next();
                smSFCEProjectKeys.add(new ProjectKey(projectId));
            }
        }
        return smSFCEProjectKeys;
    }

    public static synchronized Map getSFCEProjectMapping() {
        if (smSFCEProjectMap == null) {
            smSFCEProjectMap = SfConfiguration.getSFCEProjectMapping();
        }
        return smSFCEProjectMap;
    }
}
