/*
 * Declares the named filters a user list accepts and resolves filter names to them for each filter
 * kind. Each nested class describes one user field by its field name and, for string and date
 * kinds, the operation codes it allows; those that also implement SearchFilterable report "id" as
 * primary key and no object type. The overridden get/is pairs compare the requested name with
 * fixed literals and return the matching shared constant or true, and hand any other name to
 * FilterableCollection. One name can resolve under several kinds, so "username" is both string and
 * search filterable. USER has no field name and carries the user object type instead.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.UserType;

public class UserListFilter extends FilterableCollection {

    private static final long serialVersionUID = -6827971097834994851L;

    /**
     * Shared instance that getStringFilterable returns for "id". IdFilter does not implement
     * SearchFilterable, so isSearchFilterable("id") is decided by the superclass.
     */
    public static final IdFilter ID = new IdFilter();

    private static class IdFilter implements StringFilterable {

        private static final long serialVersionUID = -7429794972878070326L;

        @Override
        public String getFieldName() {
            return "id";
        }

        /**
         * A new array is built on each call, so a caller that edits the result cannot change what
         * later callers get. The same four codes (starts with, ends with, contains, in) are
         * offered by every string filter in this class.
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    } //End of IdFilter

    public static final UsernameFilter USERNAME = new UsernameFilter();

    /**
     * Both getStringFilterable and getSearchFilterable return the same USERNAME instance for
     * "username", so one object serves both kinds.
     */
    private static class UsernameFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -4789951989548108281L;

        @Override
        public String getFieldName() {
            return "username";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        /**
         * Returns "id", the same string IdFilter reports as its field name. Every search filter in
         * this class, USER included, returns this value.
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * Returns null; this filter names a field instead. USER works the other way round, with a
         * null field name and a non-null object type.
         */
        public ObjectType getObjectType() {
            return null;
        }
    } //End of UsernameFilter

    public static final EmailFilter EMAIL = new EmailFilter();

    /**
     * Declared like UsernameFilter and found under "email" by both the string and the search
     * lookups.
     */
    private static class EmailFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -3900920677037613895L;

        @Override
        public String getFieldName() {
            return "email";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of EmailFilter

    /**
     * The three alternate-email filters differ only in field name and serialVersionUID. Each is
     * found under its own field name by both the string and the search lookups.
     */
    public static final AlternateEmail1Filter ALTERNATE_EMAIL1 = new AlternateEmail1Filter();

    private static class AlternateEmail1Filter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 8860343131706504737L;

        @Override
        public String getFieldName() {
            return "alternateEmail1";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of AlternateEmail1Filter

    public static final AlternateEmail2Filter ALTERNATE_EMAIL2 = new AlternateEmail2Filter();

    private static class AlternateEmail2Filter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 4654347077210747652L;

        @Override
        public String getFieldName() {
            return "alternateEmail2";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of AlternateEmail2Filter

    public static final AlternateEmail3Filter ALTERNATE_EMAIL3 = new AlternateEmail3Filter();

    private static class AlternateEmail3Filter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 9209018846087151335L;

        @Override
        public String getFieldName() {
            return "alternateEmail3";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of AlternateEmail3Filter

    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    /**
     * A date filter with only AFTER and BEFORE. Only the date lookups resolve "dateCreated", so
     * the string and search lookups send that name to the superclass.
     */
    private static class DateCreatedFilter implements DateFilterable {

        private static final long serialVersionUID = 1629035256992584203L;

        @Override
        public String getFieldName() {
            return "dateCreated";
        }

        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    } //End of DateCreatedFilter

    public static final FullNameFilter FULL_NAME = new FullNameFilter();

    /**
     * String-only like IdFilter: getStringFilterable resolves "fullName", but getSearchFilterable
     * passes it to the superclass.
     */
    private static class FullNameFilter implements StringFilterable {

        private static final long serialVersionUID = -7258057347701036396L;

        @Override
        public String getFieldName() {
            return "fullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    } //End of FullNameFilter

    public static final CompanyNameFilter COMPANY_NAME = new CompanyNameFilter();

    private static class CompanyNameFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -7872861416844082238L;

        @Override
        public String getFieldName() {
            return "companyName";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of CompanyNameFilter

    public static final IsSuperUserFilter IS_SUPER_USER = new IsSuperUserFilter();

    /**
     * Implements both the boolean and the search interfaces, so "isSuperUser" resolves in
     * getBooleanFilterable and in getSearchFilterable to this one instance.
     */
    private static class IsSuperUserFilter implements BooleanFilterable, SearchFilterable {

        private static final long serialVersionUID = -1036081199706250909L;

        @Override
        public String getFieldName() {
            return "isSuperUser";
        }

        /**
         * Returns an empty array, so this filter offers zero boolean operation codes. The other
         * two boolean filters do the same.
         */
        public int[] getBooleanFilterOperations() {
            return new int[] { };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of IsSuperUserFilter

    public static final IsRestrictedUserFilter IS_RESTRICTED_USER = new IsRestrictedUserFilter();

    private static class IsRestrictedUserFilter implements BooleanFilterable, SearchFilterable {

        private static final long serialVersionUID = -5145170950850111581L;

        @Override
        public String getFieldName() {
            return "isRestrictedUser";
        }

        public int[] getBooleanFilterOperations() {
            return new int[] { };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of IsRestrictedUserFilter

    public static final StatusFilter STATUS = new StatusFilter();

    /**
     * Status is matched as text with the same four string operations and is also search filterable
     * under "status".
     */
    private static class StatusFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 6478929011773076333L;

        @Override
        public String getFieldName() {
            return "status";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of StatusFilter

    public static final IsEulaAcceptedFilter IS_EULA_ACCEPTED = new IsEulaAcceptedFilter();

    private static class IsEulaAcceptedFilter implements BooleanFilterable, SearchFilterable {

        private static final long serialVersionUID = 9132005415593839925L;

        @Override
        public String getFieldName() {
            return "isEulaAccepted";
        }

        public int[] getBooleanFilterOperations() {
            return new int[] { };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of IsEulaAcceptedFilter

    public static final VersionFilter VERSION = new VersionFilter();

    private static class VersionFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 6250112210050320782L;

        @Override
        public String getFieldName() {
            return "version";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of VersionFilter

    public static final PasswordLastChangeDateFilter PASSWORD_LAST_CHANGE_DATE = new PasswordLastChangeDateFilter();

    /**
     * Although its name mentions a date, this is a string filter with the four string operations.
     * Only the string lookups resolve "passwordLastChangeDate"; the date lookups give that name to
     * the superclass.
     */
    private static class PasswordLastChangeDateFilter implements StringFilterable {

        private static final long serialVersionUID = -2269561766721454971L;

        @Override
        public String getFieldName() {
            return "passwordLastChangeDate";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    } //End of PasswordLastChangeDateFilter

    public static final LicenseTypeFilter LICENSE_TYPE = new LicenseTypeFilter();

    /**
     * The lookup methods register this filter under "licenseType", while getFieldName reports
     * "userLicenseType". The key used to find it and the field name it reports are different
     * strings.
     */
    private static class LicenseTypeFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 4656543843823338418L;

        @Override
        public String getFieldName() {
            return "userLicenseType";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    } //End of LicenseTypeFilter

    public static final LastLoginFilter LAST_LOGIN = new LastLoginFilter();

    /**
     * Date filter for "lastLogin" with AFTER and BEFORE, resolved only by the date lookups.
     */
    private static class LastLoginFilter implements DateFilterable {

        private static final long serialVersionUID = -8297406753379595015L;

        @Override
        public String getFieldName() {
            return "lastLogin";
        }

        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    } //End of LastLoginFilter

    /**
     * No user field is registered as numeric, so both numeric methods simply defer to
     * FilterableCollection.
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    @Override
    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * The literal goes first in each comparison, so a null filterName matches nothing and goes to
     * the superclass without a NullPointerException. For example, "lastLogin" returns LAST_LOGIN
     * and "status" falls through.
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if ("dateCreated".equals(filterName)) {
            return DATE_CREATED;
        } else if ("lastLogin".equals(filterName)) {
            return LAST_LOGIN;
        } else {
            return super.getDateFilterable(filterName);
        }
    }

    /**
     * Must list the same names as getDateFilterable. Otherwise a name reported as date filterable
     * would not resolve to a filter here, or the other way round.
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        if ("dateCreated".equals(filterName)) {
            return true;
        } else if ("lastLogin".equals(filterName)) {
            return true;
        } else {
            return super.isDateFilterable(filterName);
        }
    }

    /**
     * No multiselect filters are defined for users; both methods defer to the superclass.
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Resolves twelve names: nine string fields plus the three boolean flags. For example,
     * "isEulaAccepted" returns IS_EULA_ACCEPTED, while "id" and "fullName" reach the superclass
     * because they are not listed.
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        if ("username".equals(filterName)) {
            return USERNAME;
        } else if ("email".equals(filterName)) {
            return EMAIL;
        } else if ("alternateEmail1".equals(filterName)) {
            return ALTERNATE_EMAIL1;
        } else if ("alternateEmail2".equals(filterName)) {
            return ALTERNATE_EMAIL2;
        } else if ("alternateEmail3".equals(filterName)) {
            return ALTERNATE_EMAIL3;
        } else if ("companyName".equals(filterName)) {
            return COMPANY_NAME;
        } else if ("isSuperUser".equals(filterName)) {
            return IS_SUPER_USER;
        } else if ("isRestrictedUser".equals(filterName)) {
            return IS_RESTRICTED_USER;
        } else if ("status".equals(filterName)) {
            return STATUS;
        } else if ("isEulaAccepted".equals(filterName)) {
            return IS_EULA_ACCEPTED;
        } else if ("version".equals(filterName)) {
            return VERSION;
        } else if ("licenseType".equals(filterName)) {
            return LICENSE_TYPE;
        } else {
            return super.getSearchFilterable(filterName);
        }
    }

    /**
     * Must list the same twelve names as getSearchFilterable, in whatever order. Adding a search
     * filter means adding its name to both methods.
     */
    @Override
    public boolean isSearchFilterable(String filterName) {
        if ("username".equals(filterName)) {
            return true;
        } else if ("email".equals(filterName)) {
            return true;
        } else if ("alternateEmail1".equals(filterName)) {
            return true;
        } else if ("alternateEmail2".equals(filterName)) {
            return true;
        } else if ("alternateEmail3".equals(filterName)) {
            return true;
        } else if ("companyName".equals(filterName)) {
            return true;
        } else if ("isSuperUser".equals(filterName)) {
            return true;
        } else if ("isRestrictedUser".equals(filterName)) {
            return true;
        } else if ("status".equals(filterName)) {
            return true;
        } else if ("isEulaAccepted".equals(filterName)) {
            return true;
        } else if ("version".equals(filterName)) {
            return true;
        } else if ("licenseType".equals(filterName)) {
            return true;
        } else {
            return super.isSearchFilterable(filterName);
        }
    }

    /**
     * Resolves twelve names: the nine shared with the search lookup plus "id", "fullName" and
     * "passwordLastChangeDate". For example, "email" returns EMAIL; a boolean name such as
     * "isSuperUser" falls through to the superclass.
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("id".equals(filterName)) {
            return ID;
        } else if ("username".equals(filterName)) {
            return USERNAME;
        } else if ("email".equals(filterName)) {
            return EMAIL;
        } else if ("alternateEmail1".equals(filterName)) {
            return ALTERNATE_EMAIL1;
        } else if ("alternateEmail2".equals(filterName)) {
            return ALTERNATE_EMAIL2;
        } else if ("alternateEmail3".equals(filterName)) {
            return ALTERNATE_EMAIL3;
        } else if ("fullName".equals(filterName)) {
            return FULL_NAME;
        } else if ("companyName".equals(filterName)) {
            return COMPANY_NAME;
        } else if ("status".equals(filterName)) {
            return STATUS;
        } else if ("version".equals(filterName)) {
            return VERSION;
        } else if ("passwordLastChangeDate".equals(filterName)) {
            return PASSWORD_LAST_CHANGE_DATE;
        } else if ("licenseType".equals(filterName)) {
            return LICENSE_TYPE;
        } else {
            return super.getStringFilterable(filterName);
        }
    }

    /**
     * Must stay in step with getStringFilterable, name for name, so that a true result here always
     * has a matching filter there.
     */
    @Override
    public boolean isStringFilterable(String filterName) {
        if ("id".equals(filterName)) {
            return true;
        } else if ("username".equals(filterName)) {
            return true;
        } else if ("email".equals(filterName)) {
            return true;
        } else if ("alternateEmail1".equals(filterName)) {
            return true;
        } else if ("alternateEmail2".equals(filterName)) {
            return true;
        } else if ("alternateEmail3".equals(filterName)) {
            return true;
        } else if ("fullName".equals(filterName)) {
            return true;
        } else if ("companyName".equals(filterName)) {
            return true;
        } else if ("status".equals(filterName)) {
            return true;
        } else if ("version".equals(filterName)) {
            return true;
        } else if ("passwordLastChangeDate".equals(filterName)) {
            return true;
        } else if ("licenseType".equals(filterName)) {
            return true;
        } else {
            return super.isStringFilterable(filterName);
        }
    }

    /**
     * Object-type and field-value lookups are not specialised for users and defer to
     * FilterableCollection.
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Resolves the three boolean flags, each of which is also returned by getSearchFilterable for
     * the same name.
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        if ("isSuperUser".equals(filterName)) {
            return IS_SUPER_USER;
        } else if ("isRestrictedUser".equals(filterName)) {
            return IS_RESTRICTED_USER;
        } else if ("isEulaAccepted".equals(filterName)) {
            return IS_EULA_ACCEPTED;
        } else {
            return super.getBooleanFilterable(filterName);
        }
    }

    /**
     * Must list the same three names as getBooleanFilterable.
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {
        if ("isSuperUser".equals(filterName)) {
            return true;
        } else if ("isRestrictedUser".equals(filterName)) {
            return true;
        } else if ("isEulaAccepted".equals(filterName)) {
            return true;
        } else {
            return super.isBooleanFilterable(filterName);
        }
    }

    /**
     * No lookup method in this class returns this instance; it is reached through the USER
     * constant.
     */
    public static final UserFilter USER = new UserFilter();

    private static class UserFilter implements SearchFilterable {

        private static final long serialVersionUID = 8371413685281521858L;

        @Override
        public String getFieldName() {
            //No field name; this filter matches by the user object type.
            return null;
        }

        /**
         * Uses the same "id" primary key as the field-based search filters, paired with an object
         * type instead of a field name.
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * Returns whatever UserType.getType() gives, which is the only non-null object type in
         * this class.
         */
        public ObjectType getObjectType() {
            return UserType.getType();
        }
    } //End of UserFilter
}
