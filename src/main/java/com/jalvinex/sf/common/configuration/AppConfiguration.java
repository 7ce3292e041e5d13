/*
 * Maps each constant to a configuration key and, on request, fetches that key's entry from the
 * application configuration service under the system user session. The entry's stored value type
 * decides the result: Boolean and Integer entries are parsed, any other type is returned as the
 * raw string, and a key with no entry gives null.
 */
package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.services.configuration.AppConfigurationDO;
import com.jalvinex.sf.common.user.UserConstants;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;

public enum AppConfiguration {

    NOTIFY_RELATIONSHIP_UPDATES("notifyRelationshipUpdates"),
    MASS_IMPORT_ARTIFACTS_LIMIT("massImportArtifactsLimit"),
    MASS_IMPORT_THREADS_COUNT("massImportThreadsCount"),
    EVENTQ_CONNECTION_TIMEOUT("eventQConnectionTimeout"),
    EVENTQ_SOCKET_TIMEOUT("eventQSocketTimeout"),
    PROHIBITED_FILE_TYPES("prohibitedFileTypes");
    
    private String key;
    
    private <T> AppConfiguration(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        AppConfigurationDO configDO = null;
        try {
            configDO = ServiceUtilRestrictedIF.getAppConfigurationService().getAppConfigurationData(getKey(),
                    UserConstants.SYSTEM_USERSESSION_KEY);
        } catch (NoSuchObjectException e) {
            return null;
        }
        String value = configDO.getValue();
        T result;
        // Type names are matched exactly and case-sensitively, so an entry typed "boolean" falls
        // through to the string branch.
        if ("Boolean".equals(configDO.getValueType())) {
            result = (T) Boolean.class.cast(Boolean.parseBoolean(value));
        } else if ("Integer".equals(configDO.getValueType())) {
            try {
                result = (T) Integer.class.cast(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                // An Integer entry that fails to parse, such as "12a", comes back as the String
                // "12a".
                result = (T) String.class.cast(value);
            }
        } else {
            result = (T) String.class.cast(value);
        }
        return result;
    }
}
