/*
 * Specializes the filter converter for users. A shared map ties request field names to UserField
 * constants, and filtered User objects are copied into UserRow entries of a UserList, up to a
 * limit.
 */
package com.galroto.ctf.saturn.common.user;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.field.UserField;
import com.galroto.ctf.common.pagination.SortAndFilter;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.saturn.common.FilterDataConverter;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserFilterDataConverter extends FilterDataConverter<User, UserField, UserList>
{

    /**
     * The map filled here is static, so lookups only find entries once some instance has been
     * built. Each later construction puts the same keys and values again.
     */
    public UserFilterDataConverter()
    {
        fieldMap.put("id", UserField.ID);
        fieldMap.put("email", UserField.EMAIL);
        fieldMap.put("companyName", UserField.COMPANYNAME);
        fieldMap.put("fullName", UserField.FULLNAME);
        fieldMap.put("isRestrictedUser", UserField.RESTRICTEDUSER);
        fieldMap.put("isSuperUser", UserField.SUPERUSER);
        fieldMap.put("licenseType", UserField.LICENSETYPE);
        fieldMap.put("status", UserField.STATUS);
        fieldMap.put("username", UserField.USERNAME);
    }

    /**
     * Although declared after the constructor, this static field is initialized when the class
     * loads, before any constructor can run.
     */
    private static Map<String, Field> fieldMap = new HashMap<String, Field>();


    @Override
    protected Map<String, Field> getFieldMap()
    {
        return fieldMap;
    }

    @Override
    public UserList populateList(SortAndFilter<UserField, User> users, int limit)
    {
        UserList userList = new UserList();
        int count = 0;
        for (Iterator iterator = users.iterator(); iterator.hasNext(); )
        {
            User user = (User) iterator.next();
            UserRow simpleUser = new UserRow();
            simpleUser.setUsername(user.getUsername());
            simpleUser.setFullName(user.getFullName());
            simpleUser.setEmail(user.getEmail());
            simpleUser.setCompanyName(user.getCompanyName());
            simpleUser.setStatus(user.getStatus());
            // Joins the user's license entries with commas, so a list of "A" and "B" becomes
            // "A,B". An empty list gives an empty string.
            simpleUser.setLicenseType(String.join(",", user.getUserLicenseList()));
            simpleUser.setIsRestrictedUser(user.isRestrictedUser());
            simpleUser.setIsSuperUser(user.isSuperUser());
            userList.add(simpleUser);

            if (++count == limit)
            {
                break;  
            }
        }
        return userList;
    }
}
