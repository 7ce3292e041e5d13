package com.jalvinex.sf.server.apps.sfmain.access.rbac;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.RestrictedCoreService;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.GenericDataRow;
import com.jalvinex.sf.server.types.ChangePreferenceType;
import com.jalvinex.sf.server.types.ProjectPath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The UserResourceCache keeps in memory the lists of resources a user has access to for an operation on a project,
 * so they don't have to be computed again for every request.
 */
public final class UserResourceCache
{
    // The format of the key is :P:<project path>:U:<user name>:O:<operation>:S:<full search>
    private static final String CACHE_KEY_USER_DELIMITER = ":U:";
    private static final String CACHE_KEY_PROJECT_DELIMITER = ":P:";
    private static final String CACHE_KEY_OPERATION_DELIMITER = ":O:";
    private static final String CACHE_KEY_SEARCH_DELIMITER = ":S:";
    private static final int DEFAULT_MAX_CACHE_SIZE = 8000;
    private static final int MAX_RESOURCE_LIST_SIZE = 400;

    /*
     * The constant defined for retrieving user preferred size of resource cache.
     * The preference holder object is null.
     */
    private static final String USER_RESOURCE_CACHE_MAX_SIZE = "UserResourceMaxCacheSize";

    // The following statistics aren't thread-safe but aren't really crucial so there's no need to synchronize.
    private long mCacheHits = 0L;
    private long mCacheMisses = 0L;
    private long mCacheInvalidations = 0L;

    private int mMaxCacheSize = 0;
    private boolean mIsCachingEnabled = true;

    Cache<String, DataList<GenericDataRow>> mResourceCache = Caffeine.newBuilder().maximumSize(getMaxCacheSize()).build();

    /**
     * @param username the user name.
     * @param projectPath the project path.
     * @param operation the operation.
     * @param fullSearch whether the search should return all children.
     * @return the key corresponding to the specified operation on the project for the user.
     */
    protected String getCacheKey(String username, ProjectPath projectPath, Operation operation, boolean fullSearch)
    {
        String projectPathStr = projectPath.getPathString();
        return CACHE_KEY_PROJECT_DELIMITER + projectPathStr +
                CACHE_KEY_USER_DELIMITER + username +
                CACHE_KEY_OPERATION_DELIMITER + operation.getOperationString() +
                CACHE_KEY_SEARCH_DELIMITER + fullSearch;
    }

    /**
     * Adds info about the user's access to the specified resources to the cache under the specified operation.
     *
     * @param projectPath the project path.
     * @param resourceList the list of resources that the user has access to.
     */
    public void addToCache(String username, ProjectPath projectPath, Operation operation, boolean fullSearch, DataList<GenericDataRow> resourceList)
    {
        // Only cache lists up to MAX_RESOURCE_LIST_SIZE entries, and skip caching once the cache is full.
        if (!mIsCachingEnabled || 
        		resourceList.size() > MAX_RESOURCE_LIST_SIZE 
                || getCacheSize() > getMaxCacheSize())
        {
            return;
        }

        String cacheKey = getCacheKey(username, projectPath, operation, fullSearch);

        // Intern the first two values of each row to reduce the memory held by cached rows.
        for (GenericDataRow dataRow : resourceList) {
            for (int i = 0; i < 2; i++) {
                dataRow.set(i, ((String) dataRow.get(i)).intern());
            }
        }

        mResourceCache.put(cacheKey, resourceList);
    }

    /**
     * Removes entries for the specified user from the resource cache.
     *
     * @param username the name of the user whose entries to clear.
     */
    public void deleteFromCache(String username)
    {
        String expectedCacheBit = CACHE_KEY_USER_DELIMITER + username + CACHE_KEY_OPERATION_DELIMITER;
        mResourceCache.asMap().entrySet().removeIf(entry -> entry.getKey().indexOf(expectedCacheBit) > 0);
    }

    /**
     * Removes entries for the project specified by the project path from the resource cache.
     *
     * @param projectPath the project path
     * @param deleteFromSubProjects whether to delete the entries of the sub projects as well
     */
    public void deleteFromCache(ProjectPath projectPath, boolean deleteFromSubProjects)
    {
        String expectedCacheBit = CACHE_KEY_PROJECT_DELIMITER + projectPath.getPathString() + CACHE_KEY_USER_DELIMITER;

        mResourceCache.asMap().entrySet().removeIf(entry -> {
            boolean removed = entry.getKey().indexOf(expectedCacheBit) == 0;
            if (removed) {
                mCacheInvalidations++;
            }
            return removed;
        });

        // make sure info in parent project is also deleted
        if (!projectPath.isRootProject()) { 
             deleteFromCache(projectPath.getParentProjectPath(), false);        
        }
                     
        if (deleteFromSubProjects)
        {   
            // We need to clear all children as well.
            RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
            List<String> list = null;
            try {
                if (projectPath.isRootProject()) {
                    list = new ArrayList<String>();
                    List<String> projectGroups = coreService.getAllChildProjectPaths(ProjectPath.PROJECT_GROUPS_BRANCH);
                    List<String> projects = coreService.getAllChildProjectPaths(ProjectPath.PROJECTS_BRANCH);
                    if (projectGroups != null)
                        list.addAll(projectGroups);
                    if (projects != null)
                        list.addAll(projects);

                }
                else {
                    list = coreService.getAllChildProjectPaths(projectPath);
                }
            } catch (NoSuchObjectException e) {
                // No children to clear.
                return ;
            }

            if (list != null) {
                Iterator<String> iter = list.iterator();
                while (iter.hasNext()) {
                    String path = iter.next();
                    deleteFromCache(new ProjectPath(path), false);
                }
            }
        }
    }

    /**
     * @param projectPath the project path.
     * @param operation the operation to find a resource list for.
     * @return a list of resources that the specified user has access to given the specified operation,  null if there is no such list.
     */
    public DataList<GenericDataRow> getUserResourceList(String username, ProjectPath projectPath, Operation operation, boolean fullSearch)
    {
        if (!mIsCachingEnabled) {
            return null;
        }

        String cacheKey = getCacheKey(username, projectPath, operation, fullSearch);
        DataList<GenericDataRow> result = mResourceCache.getIfPresent(cacheKey);
        if (result != null)
        {
            mCacheHits++;

            // Return a clone since we don't want anyone manipulating the cached version.
            return (DataList<GenericDataRow>) result.clone();
        }
        else
        {
            mCacheMisses++;
            return result; 
        }
    }

    /**
     * Clears the cache that holds the relationship between the user and the resources he has access to.
     */
    public void clearCache()
    {
        mCacheHits = 0;
        mCacheInvalidations = 0;
        mCacheMisses = 0;
        mResourceCache.invalidateAll();
    }

    /**
     * Disables caching of resource lists.  Calling this method clears the cache.
     */
    public void disableCaching()
    {
        mIsCachingEnabled = false;
        clearCache();
    }

    /**
     * Enables caching of resource lists.
     */
    public void enableCaching()
    {
        mIsCachingEnabled = true;
    }

    public boolean isCachingEnabled()
    {
        return mIsCachingEnabled;
    }

    /**
     * @return the number of entries stored in the user resource cache.
     */
    public int getCacheSize()
    {
        return (int)mResourceCache.estimatedSize();
    }

    public int getMaxCacheSize()
    {
        if (mMaxCacheSize == 0) {
            mMaxCacheSize = getUserPreferCacheMaxSize();
        }
        return mMaxCacheSize;
    }

    public long getCacheHits()
    {
        return mCacheHits;
    }

    public long getCacheInvalidations()
    {
        return mCacheInvalidations;
    }

    public long getCacheMisses()
    {
        return mCacheMisses;
    }

    public void setMaxCacheSize(int maxSize)
    {
        setUserPreferCacheMaxSize(maxSize);
        mMaxCacheSize = maxSize;
        mResourceCache.policy().eviction().ifPresent(eviction -> eviction.setMaximum(maxSize));
        resizeResourceCache(maxSize);
    }

    boolean isCached(String username, ProjectPath projectPath, Operation operation, boolean fullSearch) {
        String cacheKey = getCacheKey(username, projectPath, operation, fullSearch);
        return mResourceCache.getIfPresent(cacheKey) != null;
    }

    private int getUserPreferCacheMaxSize()
    {
        RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
        Object maxPrefCacheSize;
        try {
            maxPrefCacheSize = coreService.getPreferenceValue(ChangePreferenceType.getType(), null, null, USER_RESOURCE_CACHE_MAX_SIZE);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
        return maxPrefCacheSize != null ? (Integer)maxPrefCacheSize : DEFAULT_MAX_CACHE_SIZE;
    }

    private void setUserPreferCacheMaxSize(int maxPrefCacheSize) {
        RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
        try {
            coreService.setPreference(ChangePreferenceType.getType(), null, null, USER_RESOURCE_CACHE_MAX_SIZE, maxPrefCacheSize);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    // Invalidates the entries beyond the first maxCacheSize keys.
    private void resizeResourceCache(int maxCacheSize) {
        if (getCacheSize() > maxCacheSize) {
            int count = 0;
            Set<String> keysToBeInvalidated = new HashSet<>();
            for (String current : mResourceCache.asMap().keySet()) {
                if (count >= maxCacheSize) {
                    keysToBeInvalidated.add(current);
                }
                count++;
            }
            mResourceCache.invalidateAll(keysToBeInvalidated);
        }

    }
}
