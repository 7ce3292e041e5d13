/*
 * Turns raw values such as property names, user names and ids, team and folder keys, dates, audit
 * changes and tag ids into display text for one locale. Each instance holds a locale, a date
 * pattern and an optional time zone. The date pattern is taken from the locale at construction and
 * can be replaced through setDatePattern or getDatePattern, and the time zone through setTimeZone,
 * so these are set before formatting. The two audit formatters work in two phases: they first turn
 * the property name into a label, then reformat the old and new values by property type using
 * getLocalName, getUserName, getUserNameFromId and the date helpers, and finally fill a localized
 * message pattern. Most lookup failures fall back to the raw input or to the localized "none"
 * text.
 */
package com.jalvinex.sf.server.common.util;

import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.core.service.RestrictedCoreService;
import com.galroto.ctf.field.service.RestrictedFieldService;
import com.galroto.ctf.team.service.RestrictedTeamService;
import com.galroto.ctf.user.service.RestrictedUserService;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.team.TeamUtil;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.PathList;
import com.jalvinex.sf.server.services.discussion.DiscussionConstants;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TimeZoneHandler;
import com.jalvinex.sf.server.types.UserType;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Class <code>Translator</code> focuses its responsibilities on getting the
 * correct translations for use in localizing user interfaces
 */
public class Translator
{
    /**
     * Defaults to US English. setLocale changes this but does not look up mDatePattern again, so
     * the date pattern stays the one found for the earlier locale.
     */
    private Locale mLocale = Locale.US;

    /**
     * The audit formatters treat a property name that starts with this prefix as an
     * auto-assignment. The rest of the name is either "nullRelease" or an id that is looked up
     * first as an object title and then as a field value.
     */
    private static String smAutoAssignPrefix = "autoAssignments.assignments.";

    /**
     * An audit property with exactly this name gets its label from the key
     * "<objectTypeName>.projectTitle".
     */
    private static String smAuditPropertyProjectId = "projectId";

    /**
     * An audit property with exactly this name gets its label from the key
     * "<objectTypeName>.folderTitle".
     */
    private static String smAuditPropertyFolderId = "folderId";

    /**
     * Names a non-flex audit property whose raw values are epoch-millisecond strings. They are
     * rendered through getFormattedDate, so the configured time zone applies.
     */
    private static final String smAuditPropertyCloseDate = "closeDate";

    /**
     * Passed as argument {0} of the "messages.description" pattern in getFormattedDescription.
     */
    private static final String smAuditPropertyDescription = "Description";

    /**
     * getFormattedChangeForArtifact builds the tag-list message only when the property label,
     * after localization, equals this text exactly.
     */
    private static final String smAuditPropertyTags = "Tags";

    /**
     * Field initializers run before any constructor body, and mLocale is declared above, so this
     * pattern is first looked up with Locale.US. The locale constructor looks it up again with its
     * locale. Only setDatePattern and getDatePattern change it afterwards.
     */
    private String mDatePattern = Localizer.getLocalizedCommonString("date.datePattern", mLocale);

    /**
     * A null value means getFormattedDate keeps the formatter's default zone. Only setTimeZone
     * assigns it, and it ignores empty input, so once a zone is set it cannot be cleared back to
     * null.
     */
    private String mTimeZone = null;

    /**
     * Keeps Locale.US together with the US date pattern that the field initializers computed.
     */
    public Translator()
    {
    }

    public Translator(Locale locale)
    {
        mLocale = locale;
        // The lookup has to be repeated here because the field initializer already ran with
        // Locale.US before mLocale was reassigned.
        mDatePattern = Localizer.getLocalizedCommonString("date.datePattern", mLocale);
    }


    public void setLocale(Locale locale)
    {
        // A null locale is ignored and the current one is kept. The date pattern is not refreshed
        // here.
        if (locale != null)
        {
            this.mLocale = locale;
        }
    }


    /**
     * Looks up the common string "<objectTypeName>.<fieldName>". For example, ("Artifact",
     * "status") looks up "Artifact.status", and if that key is absent the result is just "status".
     */
    public String getLocalName(String objectTypeName, String fieldName)
    {
        // Checking that the key exists before fetching it is what lets a missing key fall back to
        // fieldName.
        if (Localizer.hasLocalizedCommonString(objectTypeName + "." + fieldName, mLocale))
        {
            return Localizer.getLocalizedCommonString(objectTypeName + "." + fieldName, mLocale);
        }
        else
        {
            return fieldName;
        }
    }

    /**
     * <p>
     * Looks for a localized version of the string based on the given key and application, defaults
     * to the given <code>defaultString</code> if there is no string found, or if the key
     * contains multibyte characters.
     * </p>
     * 
     * @param applicationName
     * @param fieldName
     * @param defaultString
     * @return the localized string, or <code>defaultString</code> if none is found
     */
    public String getLocalName(String applicationName, String fieldName, String defaultString)
    {
        // The multibyte test runs first and short-circuits, so a key built from user-entered text
        // with such characters is never passed to the Localizer and defaultString is returned.
        if (!StringUtil.hasMultibyteCharacter(fieldName)
                && Localizer.hasLocalizedApplicationString(fieldName, applicationName, mLocale))
        {
            return Localizer.getLocalizedApplicationString(fieldName, applicationName, mLocale);
        }
        else
        {
            return defaultString;
        }
    }


    /**
     * Format the date string appropriately.
     * 
     * @param date
     * @return the date string
     */
    public String getFormattedDate(Date date)
    {
        // A new SimpleDateFormat is built on every call, because that class is not thread-safe and
        // the pattern may have changed since the last call. A null date yields an empty string.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(mDatePattern);
        if (date != null)
        {
            // The zone string is converted through TimeZoneHandler on every call and cast to
            // TimeZone. It is applied only when a non-blank zone has been set.
            if (!StringUtil.isEmptyContents(mTimeZone))
            {
                TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
                dateFormatter.setTimeZone((TimeZone) timeZoneHandler
                        .convertFromString(mTimeZone));
            }
            return dateFormatter.format(date);
        }
        else
        {
            return "";
        }
    }

    /**
     * Format the date string appropriately.
     * 
     * @param date
     * @return the date string
     */
    private String getFormattedDateWithoutTZ(Date date)
    {
        // Used for dates that were parsed from "MM/dd/yyyy" text in the default zone. Formatting
        // in that same default zone, rather than in mTimeZone, keeps the calendar day from
        // shifting.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(mDatePattern);
        if (date != null)
        {
            return dateFormatter.format(date);
        }
        else
        {
            return "";
        }
    }

    /**
     * Convert the a single-valued property value into a presentable format for the viewer.
     * 
     * @param propertyName the name of the property
     * @param propertyValue the value of the property
     * @param objectType the object type to translate
     * @return the localized value
     */
    public String getLocalValue(String propertyName, String propertyValue, ObjectType objectType)
    {
        // Builds the key "<typeString>.<propertyName>.value.<propertyValue>" in the object type's
        // application. For example, type "artifact", property "priority" and value "1" look up
        // "artifact.priority.value.1", and the result falls back to "1".
        return getLocalName(objectType.getApplicationName(), objectType.getTypeString() + "."
                + propertyName + ".value." + propertyValue, propertyValue);
    }


    /**
     * Returns <code>userid</code> if the user doesn't exist, otherwise return the user full name.
     * 
     * @param userid the username of the user
     * @return user full name
     */
    public String getUserName(String userid)
    {
        // Resolves a login name to a full name. Null or blank input is returned unchanged, the
        // nobody user maps to "common.nouser", and an unknown name is returned as given.
        RestrictedUserService userService = ServiceUtilRestrictedIF.getUserService();
        try
        {
            // This check comes before any service call, so blank values coming from audit records
            // cost no lookup.
            if (userid == null || "".equals(userid.trim()))
            {
                return userid;
            }
            // The comparison is by username, so the nobody user is recognized before the cache
            // lookup is tried.
            if (userid.equals(userService.getNobodyUserData().getUsername()))
            {
                return Localizer.getLocalizedCommonString("common.nouser", mLocale);
            }
            return userService.getUserPOJOUsingCache(userid).getFullName();
        }
        catch (InvalidUsernameException e)
        {
            return userid;
        }
    }

    /**
     * Works like getUserName but takes a user id. The nobody user is matched by id, and
     * NoSuchObjectException replaces the invalid-username case.
     */
    private String getUserNameFromId(String userid)
    {
        
        if(StringUtil.isEmpty(userid))
        {
            return userid;
        }
        try
        {
            RestrictedUserService userService = ServiceUtilRestrictedIF.getUserService();
            if (userid.equals(userService.getNobodyUserData().getId()))
            {
                return Localizer.getLocalizedCommonString("common.nouser", mLocale);
            }
                        
            return userService.getUserPOJOFromIdUsingCache(userid).getFullName();
        }
        catch(NoSuchObjectException e)
        {
            return userid;
        }
    }


    /**
     * Returns the localized "none" text if the team is not given or cannot be found,
     * otherwise return the team hierarchy title
     * 
     * @param teamKey team object's teamKey
     * @return team title
     */ 
    public String getTeamTitle(TeamKey teamKey){
        // A null key returns the localized "none" text without calling any service.
        if (teamKey == null)
        {
            return Localizer.getLocalizedCommonString("common.none", mLocale);
        }

        try 
        {
            String teamTitle = null;
            RestrictedTeamService teamService = ServiceUtilRestrictedIF.getTeamService();
            Team teamData = teamService.getTeamData(teamKey.getGuid(), true);

            // The title is built from the list of all teams in the team's project, which allows
            // TeamUtil to walk up the hierarchy from the team's id.
            teamTitle = TeamUtil.generateTeamHierarchyTitle(teamService.getTeams(teamData.getProjectId(), true), teamData.getId());

            return teamTitle;
        } 
        catch (Exception e) { 
            // Any exception from either service call, or from building the title, gives the
            // localized "none" text instead of propagating.
            return Localizer.getLocalizedCommonString("common.none", mLocale);
        }
    }


    /**
     * Returns null for a null or empty array. Entries must be non-null, because each one is
     * dereferenced. No service exception is caught here.
     */
    public String getUserNames(String[] users)
    {
        UserService userService = NewServiceLookupUtil.getInstance()
                .getNewUserService();
        if (users != null && users.length > 0)
        {
            for (int i = 0; i < users.length; i++)
            {
                // If any entry is the nobody user's name, the whole result is the single
                // "common.nouser" text. For example, ["a", <nobody name>] does not mention "a".
                if (users[i].equals(userService.getNobodyUserData().getUsername()))
                {
                    return Localizer.getLocalizedCommonString("common.nouser", mLocale);
                }
            }
            List<User>  userList = userService.listUsersByIds(Arrays.asList(users));
            // The array is sized from the list the service returns rather than from users, so the
            // number of names joined follows that list and its order.
            String userFullName[] = new String[userList.size()];
            for (int i=0; i<userFullName.length; i++)
            {
                User user = userList.get(i);
                userFullName[i] = user.getFullName();
            }
            
            return StringUtil.join(userFullName, ", ");
        }
        return null;
    }

    /**
     * This code trims xxxFolder Strings to the simpler folder/package/group name When the String
     * cannot be parsed or the corresponding title found then the original value in the String is
     * returned
     * 
     * @return the parent title and the folder title, separated by "/"
     */
    public  String getTitle(String pathName)
    {
        // Null or empty input, or a string FolderPath cannot parse, is returned unchanged.
        if (StringUtil.isEmpty(pathName))
            return pathName;
        FolderPath folderPath = FolderPath.createFolderPathFromString(pathName);
        if (folderPath == null)
            return pathName;

        try
        {
            // The parent path is resolved first and then the folder itself, each to a guid and
            // then a title. For a folder under a parent, the result is "<parent title>/<folder
            // title>".
            String packageId = ServiceUtilRestrictedIF.getCoreService().getObjectKey(folderPath.getParentFolderPath())
                    .getGuid();
            String packageTitle = ServiceUtilRestrictedIF.getCoreService().getTitleFromId(
                    packageId);

            String releaseId = ServiceUtilRestrictedIF.getCoreService().getObjectKey(folderPath)
                    .getGuid();
            String releaseTitle = ServiceUtilRestrictedIF.getCoreService().getTitleFromId(releaseId);
            
            return packageTitle + "/" + releaseTitle;
        }
        catch (NoSuchObjectException e)
        {
            // A NoSuchObjectException from any of the four lookups returns the original path
            // string rather than a partial title.
            return pathName;
        }

    }

    /**
     * Generates the planning folder display for a given planning folder. A planning folder display
     * looks as follows: project/folder1/folder2/planningfolder
     * @param planningFolderKey the key of the planning folder to generate
     * @return the planning folder display for the given planning folder
     */
    public String generatePlanningFolderDisplay(PlanningFolderKey planningFolderKey)
    {
        FolderPath planningFolderPath;
        if (planningFolderKey == null)
        {
            // Both a null key and an unknown folder give the localized "none" text.
            return Localizer.getLocalizedCommonString("common.none", mLocale);
        }

        try
        {
            planningFolderPath = ServiceUtilRestrictedIF.getCoreService().getFolderPath(
                    planningFolderKey);
        }
        catch (NoSuchObjectException e)
        {
            return Localizer.getLocalizedCommonString("common.none", mLocale);
        }

        // Only the earlier folder lookup is guarded. An exception from listAncestors or from
        // building the display propagates to the caller.
        PathList pathList = ServiceUtilRestrictedIF.getCoreService().listAncestors(
                planningFolderPath);
        return RequestUtil.getFolderFullDisplayPath(pathList);
    }
    
  
    /**
     * Formats audit change and performs any necessary localization.
     * 
     * @param auditChange
     * @param objectType
     * @return the localized change message
     */
    public  String getFormattedChange(
            AuditChange auditChange,
            ObjectType objectType)
    {
        // All inputs are read up front. propertyName is later replaced by its display label, while
        // fullPropertyName keeps the raw name for value keys and for the Forum check.
        boolean isFlexField = auditChange.isFlexField();
        String oldValue = auditChange.getOldValue();
        String newValue = auditChange.getNewValue();
        String propertyName = auditChange.getPropertyName();
        String fullPropertyName = objectType.getObjectTypeName() + "." + propertyName;
        String applicationName = objectType.getApplicationName();
        String formattedOldValue = auditChange.getFormattedOldValue();
        String formattedNewValue = auditChange.getFormattedNewValue();
        // Array-valued properties are expected to store one item per line using this platform
        // separator, which the branches below replace with ", ".
        String lineSeparator = System.getProperty("line.separator");
        boolean autoAssignFieldValue = false;
        // Phase one chooses the label. For example, "autoAssignments.assignments.nullRelease" gets
        // the localized "none" text as its label and sets autoAssignFieldValue.
        if (propertyName.startsWith(smAutoAssignPrefix))
        {
            // replaceFirst treats the prefix as a regular expression, but startsWith has already
            // guaranteed that the literal prefix matches at index 0, so exactly that prefix is
            // removed.
            String keyValue = propertyName.replaceFirst(smAutoAssignPrefix, "");
            if (keyValue.equals("nullRelease"))
            {
                propertyName = Localizer.getLocalizedCommonString("common.none", mLocale);
                autoAssignFieldValue = true;
            }
            else
            {
                try
                {
                    // The id is tried as an object title first. On NoSuchObjectException it is
                    // tried as a field value, where "---" means none. If both lookups fail, the
                    // label stays the full prefixed name and autoAssignFieldValue stays false.
                    propertyName = ServiceUtilRestrictedIF.getCoreService().getTitleFromId(keyValue);
                    autoAssignFieldValue = true;
                }
                catch (NoSuchObjectException e)
                {
                    try
                    {
                        RestrictedFieldService fieldService = ServiceUtilRestrictedIF
                                .getFieldService();
                        propertyName = fieldService
                                .getFieldValue(new FieldValueKey(keyValue))
                                .getValue();
                        if (propertyName.equals("---"))
                        {
                            propertyName = Localizer.getLocalizedCommonString("common.none",
                                    mLocale);
                        }
                        autoAssignFieldValue = true;
                    }
                    catch (NoSuchObjectException ex)
                    {
                        // Ignore
                    }
                }
            }
        }
        else if (propertyName.equals(smAuditPropertyProjectId))
        {
            // For example, "projectId" on a type named "Artifact" looks up "Artifact.projectTitle"
            // and falls back to "projectId".
            propertyName = getLocalName(applicationName, objectType.getObjectTypeName()
                    + ".projectTitle", propertyName);
        }
        else if (propertyName.equals(smAuditPropertyFolderId))
        {
            propertyName = getLocalName(applicationName, objectType.getObjectTypeName()
                    + ".folderTitle", propertyName);
        }
        else if (!isFlexField)
        {
            // Flex-field names are user-defined, so they are shown as stored and not used as
            // localization keys.
            propertyName = getLocalName(applicationName, fullPropertyName, propertyName);
        }

        // Phase two reformats the values. Only the first matching branch runs, and DATE is tested
        // before the auto-assignment case, so a date-typed auto-assignment is still rendered as a
        // date.
        if (AuditingPropertyType.DATE.equals(auditChange.getPropertyType()))
        {
            // Non-lenient parsing makes malformed text throw ParseException instead of rolling
            // over. For example, month 13 would otherwise become January of the next year. On
            // failure the stored formatted value is kept.
            String DATE_WITH_EN_PATTERN = "MM/dd/yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_WITH_EN_PATTERN);
            dateFormat.setLenient(false);

            // Translate date
            boolean isCloseDate = (!auditChange.isFlexField() && smAuditPropertyCloseDate
                    .equals(auditChange.getPropertyName()));

            // Emptiness is tested on the raw value. The close-date branch converts the raw
            // millisecond string with Long.parseLong, which must be numeric, while the other
            // branch re-parses the stored "MM/dd/yyyy" text and renders it in mDatePattern.
            if (!StringUtil.isEmptyContents(oldValue))
            {
                if (isCloseDate)
                {
                    formattedOldValue = getFormattedDate(new Date(Long.parseLong(oldValue)));
                }
                else
                {
                    try
                    {
                        formattedOldValue = getFormattedDateWithoutTZ(dateFormat
                                .parse(formattedOldValue));
                    }
                    catch (ParseException e)
                    {
                        // Ignore
                    }
                }
            }

            if (!StringUtil.isEmptyContents(newValue))
            {
                if (isCloseDate)
                {
                    formattedNewValue = getFormattedDate(new Date(Long.parseLong(newValue)));
                }
                else
                {
                    try
                    {
                        formattedNewValue = getFormattedDateWithoutTZ(dateFormat
                                .parse(formattedNewValue));
                    }
                    catch (ParseException e)
                    {
                        // Ignore
                    }
                }
            }
        }
        else if (autoAssignFieldValue || AuditingPropertyType.USERNAME.equals(auditChange
                .getPropertyType()))
        {
            // Translate login to full name
            formattedOldValue = getUserName(oldValue);
            formattedNewValue = getUserName(newValue);
        }
        else if (AuditingPropertyType.USER_KEY.equals(auditChange.getPropertyType())){
            // These values are user ids, so they are resolved through getUserNameFromId.
            formattedOldValue = getUserNameFromId(oldValue);
            formattedNewValue = getUserNameFromId(newValue);
        }
        else if (AuditingPropertyType.STRING.equals(auditChange.getPropertyType())
                || AuditingPropertyType.BOOLEAN.equals(auditChange.getPropertyType()))
        {
            // Localize string and boolean field values
            if (oldValue != null && oldValue.length() != 0)
            {
                // For example, fullPropertyName "Artifact.status" with value "Open" looks up
                // "Artifact.status.value.Open". Null or empty raw values keep the stored formatted
                // value.
                formattedOldValue = getLocalName(applicationName, fullPropertyName + ".value."
                        + oldValue, oldValue);
            }

            if (newValue != null && newValue.length() != 0)
            {
                formattedNewValue = getLocalName(applicationName, fullPropertyName + ".value."
                        + newValue, newValue);
            }
        }
        else if (AuditingPropertyType.STRINGARRAY.equals(auditChange.getPropertyType()))
        {
            // List of values, one per line, joined with commas
            if (!"tags".equals(propertyName))
            {
                // Joins the raw values rather than the formatted ones. For example, "a" +
                // separator + "b" becomes "a, b". Both raw values must be non-null here. The
                // branch is skipped when the label equals "tags".
                formattedOldValue = oldValue.replaceAll(lineSeparator, ", ");
                formattedNewValue = newValue.replaceAll(lineSeparator, ", ");
            }
        }
        else if (AuditingPropertyType.USER_KEY_ARRAY.equals(auditChange.getPropertyType()))
        {
            // join the one-per-line values with commas
            formattedOldValue = formattedOldValue.replaceAll(lineSeparator, ", ");
            formattedNewValue = formattedNewValue.replaceAll(lineSeparator, ", ");
        }
        
        
        //support for Forum values
        if (fullPropertyName.equalsIgnoreCase("Forum.replyTo") || fullPropertyName.equalsIgnoreCase("Forum.forumType") || fullPropertyName.equalsIgnoreCase("Forum.captcha")){
            // The current formatted value is used as the localization key and the raw value as the
            // fallback. So when no key matches, the raw value replaces the formatted one. The
            // property match ignores case.
            formattedNewValue = getLocalName(applicationName, formattedNewValue, newValue);
            formattedOldValue = getLocalName(applicationName, formattedOldValue, oldValue);
        }
        
        if("emailPosting".equals(auditChange.getPropertyName()) || "webPosting".equals(auditChange.getPropertyName()) || "emailMonitoring".equals(auditChange.getPropertyName())) {
            // These three properties are matched on the raw property name, and any earlier
            // formatting is overwritten with a forum permission label derived from the raw values.
            formattedNewValue = getForumLocalizedValue(applicationName, auditChange.getPropertyName(), newValue);
            formattedOldValue = getForumLocalizedValue(applicationName, auditChange.getPropertyName(), oldValue);
        }
            
        // Fills "messages.change" with {0} = label, {1} = new value and {2} = old value. Static
        // MessageFormat.format formats non-string arguments with the JVM default format locale,
        // not mLocale. Nothing is HTML-escaped here.
        return MessageFormat.format(Localizer.getLocalizedCommonString("messages.change",mLocale),  new Object[]{
                propertyName, formattedNewValue, formattedOldValue});
    }


    /**
     *  Formats artifacts audit change and performs any necessary localization.
     * 
     * @param auditChange
     * @param objectType
     * @return the localized change message
     */
    public String getFormattedChangeForArtifact(
            AuditChange auditChange,
            ObjectType objectType)
    {
        // The two phases up to the tag handling repeat getFormattedChange, so a change to label or
        // value rules in one of these methods has to be made in the other for both to stay
        // consistent. This variant drops the Forum steps and escapes its output.
        boolean isFlexField = auditChange.isFlexField();
        String oldValue = auditChange.getOldValue();
        String newValue = auditChange.getNewValue();
        String propertyName = auditChange.getPropertyName();
        String fullPropertyName = objectType.getObjectTypeName() + "." + propertyName;
        String applicationName = objectType.getApplicationName();
        String formattedOldValue = auditChange.getFormattedOldValue();
        String formattedNewValue = auditChange.getFormattedNewValue();
        String lineSeparator = System.getProperty("line.separator");
        boolean autoAssignFieldValue = false;
        if (propertyName.startsWith(smAutoAssignPrefix))
        {
            String keyValue = propertyName.replaceFirst(smAutoAssignPrefix, "");
            if (keyValue.equals("nullRelease"))
            {
                propertyName = Localizer.getLocalizedCommonString("common.none", mLocale);
                autoAssignFieldValue = true;
            }
            else
            {
                try
                {
                    propertyName = ServiceUtilRestrictedIF.getCoreService().getTitleFromId(keyValue);
                    autoAssignFieldValue = true;
                }
                catch (NoSuchObjectException e)
                {
                    try
                    {
                        RestrictedFieldService fieldService = ServiceUtilRestrictedIF
                                .getFieldService();
                        propertyName = fieldService
                                .getFieldValue(new FieldValueKey(keyValue))
                                .getValue();
                        if (propertyName.equals("---"))
                        {
                            propertyName = Localizer.getLocalizedCommonString("common.none",
                                    mLocale);
                        }
                        autoAssignFieldValue = true;
                    }
                    catch (NoSuchObjectException ex)
                    {
                        // Ignore
                    }
                }
            }
        }
        else if (propertyName.equals(smAuditPropertyProjectId))
        {
            propertyName = getLocalName(applicationName, objectType.getObjectTypeName()
                    + ".projectTitle", propertyName);
        }
        else if (propertyName.equals(smAuditPropertyFolderId))
        {
            propertyName = getLocalName(applicationName, objectType.getObjectTypeName()
                    + ".folderTitle", propertyName);
        }
        else if (!isFlexField)
        {
            propertyName = getLocalName(applicationName, fullPropertyName, propertyName);
        }

        if (AuditingPropertyType.DATE.equals(auditChange.getPropertyType()))
        {
            String DATE_WITH_EN_PATTERN = "MM/dd/yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_WITH_EN_PATTERN);
            dateFormat.setLenient(false);

            // Translate date
            boolean isCloseDate = (!auditChange.isFlexField() && smAuditPropertyCloseDate
                    .equals(auditChange.getPropertyName()));

            if (!StringUtil.isEmptyContents(oldValue))
            {
                if (isCloseDate)
                {
                    formattedOldValue = getFormattedDate(new Date(Long.parseLong(oldValue)));
                }
                else
                {
                    try
                    {
                        formattedOldValue = getFormattedDateWithoutTZ(dateFormat
                                .parse(formattedOldValue));
                    }
                    catch (ParseException e)
                    {
                        // Ignore
                    }
                }
            }

            if (!StringUtil.isEmptyContents(newValue))
            {
                if (isCloseDate)
                {
                    formattedNewValue = getFormattedDate(new Date(Long.parseLong(newValue)));
                }
                else
                {
                    try
                    {
                        formattedNewValue = getFormattedDateWithoutTZ(dateFormat
                                .parse(formattedNewValue));
                    }
                    catch (ParseException e)
                    {
                        // Ignore
                    }
                }
            }
        }
        else if (autoAssignFieldValue || AuditingPropertyType.USERNAME.equals(auditChange
                .getPropertyType()))
        {
            // Translate login to full name
            formattedOldValue = getUserName(oldValue);
            formattedNewValue = getUserName(newValue);
        }
        else if (AuditingPropertyType.USER_KEY.equals(auditChange.getPropertyType())){
            formattedOldValue = getUserNameFromId(oldValue);
            formattedNewValue = getUserNameFromId(newValue);
        }
        else if (AuditingPropertyType.STRING.equals(auditChange.getPropertyType())
                || AuditingPropertyType.BOOLEAN.equals(auditChange.getPropertyType()))
        {
            // Localize string and boolean field values
            if (oldValue != null && oldValue.length() != 0)
            {
                formattedOldValue = getLocalName(applicationName, fullPropertyName + ".value."
                        + oldValue, oldValue);
            }

            if (newValue != null && newValue.length() != 0)
            {
                formattedNewValue = getLocalName(applicationName, fullPropertyName + ".value."
                        + newValue, newValue);
            }
        }
        else if (AuditingPropertyType.STRINGARRAY.equals(auditChange.getPropertyType()))
        {
            // List of values, one per line, joined with commas
            if (!"tags".equals(propertyName))
            {
                formattedOldValue = oldValue.replaceAll(lineSeparator, ", ");
                formattedNewValue = newValue.replaceAll(lineSeparator, ", ");
            }
        }
        else if (AuditingPropertyType.USER_KEY_ARRAY.equals(auditChange.getPropertyType()))
        {
            // join the one-per-line values with commas
            formattedOldValue = formattedOldValue.replaceAll(lineSeparator, ", ");
            formattedNewValue = formattedNewValue.replaceAll(lineSeparator, ", ");
        }
        
        // For example, new "a,b" and old "a" give: the tags header, the new-tags opener,
        // tagName(a), tagName(b), the closer, the old-tags opener, tagName(a), the closer. Items
        // are split on "," without trimming, so "a, b" yields " b".
        if (propertyName.equals(smAuditPropertyTags)){
            // The label and each tag are HTML-escaped before insertion, so markup characters in
            // tag text are shown as text. Both formatted values must be non-null for the splits
            // below.
            String content = MessageFormat.format(Localizer.getLocalizedCommonString("messages.tags",
                    mLocale), new Object[]{getEscapeHtmlString(propertyName)});
            
            content = content + Localizer.getLocalizedCommonString("messages.newTags", mLocale);
            for(String newTagValue : formattedNewValue.split(",")){
                if(!StringUtil.isEmpty(newTagValue)){
                    content = content + MessageFormat.format(
                            Localizer.getLocalizedCommonString("messages.tagName",
                                    mLocale), new Object[]{getEscapeHtmlString(newTagValue)});
                }
            }
            content = content + Localizer.getLocalizedCommonString("messages.closeTag", mLocale);
            
            content = content + Localizer.getLocalizedCommonString("messages.oldTags", mLocale);
            for (String oldTagValue : formattedOldValue.split(",")){
                if(!StringUtil.isEmpty(oldTagValue)){
                    content = content + MessageFormat.format(
                            Localizer.getLocalizedCommonString("messages.tagName",
                                    mLocale), new Object[]{getEscapeHtmlString(oldTagValue)});
                }
            }
            content = content + Localizer.getLocalizedCommonString("messages.closeTag", mLocale);
            return content;
        }
        else
        {
            // Fills "messages.update" with the escaped label, the escaped new value and the
            // escaped old value, in that order, to match the pattern's placeholders {0}, {1} and
            // {2}.
            String content = MessageFormat.format(Localizer.getLocalizedCommonString(
                    "messages.update", mLocale), getEscapeHtmlString(propertyName),
                    getEscapeHtmlString(formattedNewValue), getEscapeHtmlString(formattedOldValue));
            return content;
        }
    }

    /**
     * format the description audit item
     * @param artifactUrl
     * @return formatted artifact Description
     */
    public String getFormattedDescription(String artifactUrl){
        // Fills "messages.description" with {0} = "Description" and {1} = the URL exactly as
        // given.
        return MessageFormat.format(Localizer.getLocalizedCommonString(
    			"messages.description", mLocale), new Object[]{
                smAuditPropertyDescription, artifactUrl});
    }
    
    /**
     * escape the html special character
     * @param string the original string
     * @return string with html special characters escaped
     */
    public String getEscapeHtmlString(String string) {
        // Uses commons-lang escaping, which returns null for null input. So an absent value stays
        // null and does not become an empty string.
        return StringEscapeUtils.escapeHtml(string);
    }

    /**
     * Retrieve user specified 'DatePattern' preference. If the preference was not set,
     * return the current date pattern.
     * @return userpreference's DatePattern preference value
     */
    
    public String getDatePattern(String username)
            throws InvalidUsernameException
    {
        // Reads the per-user "DatePattern" preference. When it is set, it also overwrites
        // mDatePattern, so every later date formatting on this instance uses the user's pattern.
        // When it is not set, the current pattern is returned.
        RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
        String datePattern = (String) coreService.getPreferenceValue(UserType.getType(),
                username, null, "DatePattern");
        // if the date pattern preference was not set, keep the current pattern
        if (!StringUtil.isEmpty(datePattern))
        {
            this.mDatePattern = datePattern;
        }
        return mDatePattern;
    }
    
    
    private String getForumLocalizedValue(String applicationName, String propertyName, String propertyVal) {
        // Maps the raw value to a forum option key: admins to defaultOption0, posters to
        // defaultOption1, logged-in users to defaultOption4, known emails to defaultOption5
        // (emailPosting only), and anything else, including null, to defaultOption6. For example,
        // webPosting with the known-emails value gets defaultOption6.
        if (("emailPosting".equals(propertyName)) || ("webPosting".equals(propertyName)) || ("emailMonitoring".equals(propertyName))) {
            String forumKey = "";

            if (DiscussionConstants.FORUM_ADMINS.toString().equals(propertyVal)) {
                forumKey = "Forum.defaultOption0";
            } else if (DiscussionConstants.FORUM_POSTERS.toString().equals(propertyVal)) {
                forumKey = "Forum.defaultOption1";
            } else if (DiscussionConstants.LOGGED_IN_USERS.toString().equals(propertyVal)) {
                forumKey = "Forum.defaultOption4";
            } else if (("emailPosting".equals(propertyName)) && (DiscussionConstants.KNOWN_EMAILS.toString().equals(propertyVal))) {
                forumKey = "Forum.defaultOption5";
            } else {
                forumKey = "Forum.defaultOption6";
            }

            // If the option key has no localized string, the raw value is returned unchanged.
            return getLocalName(applicationName, forumKey, propertyVal);
        }
        
        return propertyVal;
    }
    
    /**
     * Set the date pattern to use when formatting dates.
     * @param datePattern the date pattern with which to format dates
     */
    public void setDatePattern(String datePattern)
    {
        // The pattern must be non-null valid SimpleDateFormat syntax, because each format call
        // builds a new SimpleDateFormat from it.
        this.mDatePattern = datePattern;
    }
    
    /** 
     * Setup TimeZone preference
     */ 
    public void setTimeZone(String timeZone){
       
        // Empty input is ignored, so an earlier zone stays in effect.
        if(!StringUtil.isEmpty(timeZone)){
            this.mTimeZone = timeZone;
        }
    }
    
    /**
     * 
     * @param oldValue
     * @param newValue
     * @return Localized auditString
     */
    public String getFormattedTrackerFieldValue(Object oldValue, Object newValue) {
        // Fills "messages.modify" with {0} = new value and {1} = old value. Argument objects are
        // formatted by MessageFormat using the JVM default format locale.
        return MessageFormat.format(Localizer.getLocalizedCommonString(
                "messages.modify", mLocale), new Object[]{newValue, oldValue});
    }

    
    /**
     * 
     * @param oldValue
     * @param newValue
     * @return Localized auditString 
     */
    
    public String getFormattedDocumentFieldValue(Object oldValue, Object newValue) {
        // Produces the same "messages.modify" text as getFormattedTrackerFieldValue for the same
        // arguments.
        return MessageFormat.format(Localizer.getLocalizedCommonString(
                "messages.modify", mLocale), new Object[]{newValue, oldValue});
    }

    /**
     * Provides a comma-separated list of tag names from their ids &
     * a Map of tag id:tag name
     * @param tagIdList
     * @param tagIdNameMap
     * @return comma-separated tag names 
     */
    public static String getFormattedTagNames(Collection<String> tagIdList, Map<String, String> tagIdNameMap) {
        // Returns an empty string unless both the id collection and the map are non-empty.
        if ( (tagIdList != null && tagIdList.size() > 0)
                && (tagIdNameMap != null && tagIdNameMap.size() > 0) ) {
            // An id without a name in the map is skipped: ids [a, b] with map {a=x} give "x".
            // Names follow the collection's iteration order.
            List<String> tagNames = tagIdList.stream()
                    .filter(tagId -> tagIdNameMap.get(tagId) != null)
                    .collect(Collectors.mapping(tagId -> tagIdNameMap.get(tagId), Collectors.toList()));
            return String.join(", ", tagNames);
        }
        
        return "";
    }

    /**
     *  Provides a tag name from its id & a Map of tag id:tag name
     * @param tagId
     * @param tagIdNameMap
     * @return tag name
     */
    public static String getFormattedTagName(String tagId, Map<String, String> tagIdNameMap) {
        // Returns an empty string for a null id or an empty map, but null when the id is simply
        // not a key in a non-empty map.
        if (tagId != null && (tagIdNameMap != null && tagIdNameMap.size() > 0) ) {
            return tagIdNameMap.get(tagId);
        }

        return "";
    }
}
