/*
 * Static helpers for the core module, with no shared state; each method looks up the services it
 * needs on every call. They check whether a project title is free under the root project path,
 * copy id, version, creator and modifier metadata from either an SfObject or a CTFObject into an
 * ObjectDO, and merge object maps into a shared cache entry. They also resolve localized
 * application strings and merge two user lists by username.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.common.CTFObject;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.apps.sfmain.ejb.SfObject;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Utility class
 */
public class CoreUtil {

    /**
     * Availability is learned only from the exception: a normal return from verifyUniqueTitle
     * means the title is free. Any exception other than ObjectAlreadyExistsException still
     * propagates to the caller.
     */
    public static boolean projectTitleAvailable(String projectTitle) {
        try {
            // Make sure the project name is unique
            getCoreService().verifyUniqueTitle(ProjectPath.ROOT_PROJECT_PATH, projectTitle);
            return true;
        } catch (ObjectAlreadyExistsException e) {
            return false;
        }
    }

    public static void copyMetaDataFromSfObject(ObjectDO objectDO, SfObject sfObject) {
        UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();
        ApplicationRegistryService applicationRegistryService = ServiceUtil.getApplicationRegistryService();

        // The object's id is translated into an ObjectKey through the application registry before
        // any other field is copied.
        ObjectKey key = applicationRegistryService.getObjectKey(sfObject.getId());
        objectDO.setId(key);

        // version
        objectDO.setVersion(sfObject.getVersion());

        // Creator and modifier names are set only when the source holds a user id, while both
        // dates are copied even if null. A NoSuchObjectException from a username lookup is
        // rethrown as SfSystemException, so callers need not declare it.
        try {
            // create info
            if (sfObject.getCreatedBy() != null) {
                objectDO.setCreatedBy(userService.getUsername(sfObject.getCreatedBy(), new String[] {}));
            }

            objectDO.setCreatedDate(sfObject.getDateCreated());

            // lastModified info
            if (sfObject.getLastModifiedBy() != null) {
                objectDO.setLastModifiedBy(userService.getUsername(sfObject.getLastModifiedBy(), new String[] {}));
            }

            objectDO.setLastModifiedDate(sfObject.getDateLastModified());

        } catch (NoSuchObjectException nsoe) {
            // this should never happen
            throw new SfSystemException(nsoe);
        }
    }

    /**
     * Determine if the given name string is valid
     * 
     * @param name
     *            The name string
     * @return true if the name is valid, false otherwise
     */
    public static boolean isNameValid(String name) {
        return SfNameHandler.validate(name);
    }

    /**
     * Performs a read, merge and write on one cache entry in the TemplatedObjectsCache region. The
     * entry key is the two GUIDs joined, so GUIDs "a1" and "b2" give key "a1b2". Entries in
     * objectsMap replace existing entries that have the same keys.
     */
    public static void addInObjectsMap(ObjectKey formKey, ObjectKey requestingFormKey, Map objectsMap) {
        CacheService cacheService = ServiceUtil.getCacheService();
        Map entireMap = (Map) cacheService.getCachedObject("TemplatedObjectsCache",
                formKey.getGuid() + requestingFormKey.getGuid());
        // The first call for a given pair of keys finds no entry and starts from an empty map.
        if (entireMap == null) {
            entireMap = new HashMap();
        }
        entireMap.putAll(objectsMap);

        cacheService.putCachedObject("TemplatedObjectsCache", formKey.getGuid() + requestingFormKey.getGuid(),
                entireMap);
    }
    
    /**
     * Get a localized string from the application's resource bundle, using the system default locale
     * 
     * @param key
     *            The resource bundle key
     * @param applicationId
     *            The application id
     * @return The localized string
     */
    public static String getSystemLocalizedApplicationString(String key, String applicationId) {
        // The configuration is fetched with an empty session key array, and its system default
        // locale is used for the lookup.
        ConfigurationDO configDO =  ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[] {});
        Locale defaultLocale = configDO.getSystemDefaultLocale();
        return getLocalizedApplicationString(key, applicationId, defaultLocale);
    }
    
    /**
     * Get a localized string from the application's resource bundle
     * 
     * @param key
     *            The resource bundle key
     * @param applicationId
     *            The application id
     * @param locale
     *            The locale to use
     * @return The localized string
     */
    public static String getLocalizedApplicationString(String key, String applicationId, Locale locale) {
        return Localizer.getLocalizedApplicationString(key, applicationId, locale);
    }

    /**
     * Every row of list1 is kept in order, including any duplicates within it. A row of list2 is
     * added only if its username did not appear in list1. For example, list1 {alice, bob} and
     * list2 {bob, carol} give {alice, bob, carol}, where bob's row comes from list1.
     */
    public static UserList mergeUserList(UserList list1, UserList list2) {
        UserList resultUserList = new UserList();

        // Holds only list1's usernames and is never updated in the second loop, so duplicate
        // usernames inside list2 are all added.
        Set userNameSet = new HashSet(list1.size());

        Iterator iList1 = list1.iterator();
        while (iList1.hasNext()) {
            UserRow temp = (UserRow) iList1.next();
            userNameSet.add(temp.getUsername());
            resultUserList.add(temp);
        }

        Iterator iList2 = list2.iterator();
        while (iList2.hasNext()) {
            UserRow temp = (UserRow) iList2.next();
            if (!userNameSet.contains(temp.getUsername())) {
                resultUserList.add(temp);
            }
        }

        return resultUserList;
    }

    /**
     * Does the same steps as copyMetaDataFromSfObject, but reads from a CTFObject, with the same
     * null handling and the same exception wrapping.
     */
    public static void copyMetaDataFromCTFObject(ObjectDO objectDO, CTFObject ctfObject) {
        UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();
        ApplicationRegistryService applicationRegistryService = ServiceUtil.getApplicationRegistryService();

        ObjectKey key = applicationRegistryService.getObjectKey(ctfObject.getId());
        objectDO.setId(key);

        // version
        objectDO.setVersion(ctfObject.getVersion());

        try {
            // create info
            if (ctfObject.getCreatedBy() != null) {
                objectDO.setCreatedBy(userService.getUsername(ctfObject.getCreatedBy(), new String[] {}));
            }

            objectDO.setCreatedDate(ctfObject.getDateCreated());

            // lastModified info
            if (ctfObject.getLastModifiedBy() != null) {
                objectDO.setLastModifiedBy(userService.getUsername(ctfObject.getLastModifiedBy(), new String[] {}));
            }

            objectDO.setLastModifiedDate(ctfObject.getDateLastModified());

        } catch (NoSuchObjectException nsoe) {
            // this should never happen
            throw new SfSystemException(nsoe);
        }
    }

    /**
     * @return The CoreService object
     */
    private static CoreService getCoreService() {
        // The service is looked up through ServiceUtil on each call instead of being cached in a
        // field.
        return ServiceUtil.getCoreService();
    }
}
