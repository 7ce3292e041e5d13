/*
 * Builds a new JPAUser entity from a UserDO or from a UserRow by copying fields one at a time. The
 * UserDO path copies the wider set, including the profile file key, detail, password-change date,
 * creator and modifier ids, time zone, activation code and modification date. The UserRow path
 * copies only identity, contact, flags, locale, version, license and status. Everything it skips
 * stays at JPAUser's defaults.
 */
package com.galroto.ctf.ejb;

import com.galroto.ctf.common.server.types.UserStatus;
import com.galroto.ctf.server.user.jpa.JPAUser;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserRow;

public class GetUserDOAndUserRow {
    
    /**
     * Converts User DO object to JPAUser entity object.
     * 
     * @param userDO - User DO object to be converted
     */
    public static JPAUser getUserDO(final UserDO userDO) {
        // The result is a fresh object that no EntityManager manages yet, so persisting or merging
        // it is up to the caller.
        final JPAUser jpaUser = new JPAUser();
        jpaUser.setSurrogateId(userDO.getUserSurrogateId());
        jpaUser.setId(userDO.getId().getGuid());
        jpaUser.setUsername(userDO.getUsername());
        jpaUser.setEmail(userDO.getEmail());
        jpaUser.setAlternateEmail1(userDO.getAlternateEmail1());
        jpaUser.setAlternateEmail2(userDO.getAlternateEmail2());
        jpaUser.setAlternateEmail3(userDO.getAlternateEmail3());
        jpaUser.setFullName(userDO.getFullName());
        jpaUser.setCompanyName(userDO.getCompanyName());
        jpaUser.setSuperUser(userDO.getIsSuperUser());
        jpaUser.setRestrictedUser(userDO.getIsRestrictedUser());
        // Locale, time zone, license type and status are stored in their toString form, so each of
        // them must be non-null on the UserDO.
        jpaUser.setLocale(userDO.getLocale().toString());
        // The profile key is optional, and when it is absent the profile raw file key is left
        // unset.
        if (userDO.getProfileFileKey() != null) {
            jpaUser.setProfileRawFileKey(userDO.getProfileFileKey().getGuid());
        }
        jpaUser.setDetail(userDO.getDetail());
        jpaUser.setLastPasswordChange(userDO.getLastPasswordChange()); 
        jpaUser.setLastModifiedById(userDO.getLastModifiedBy());
        jpaUser.setCreatedById(userDO.getCreatedBy());
        jpaUser.setTimeZone(userDO.getTimeZone().toString());
        jpaUser.setVersion(userDO.getVersion());
        jpaUser.setLicenseType(userDO.getLicenseType().toString());
        jpaUser.setStatus(userDO.getStatus().toString());
        // Status is kept twice: once as its string and once as a UserStatus that
        // UserStatus.fromSaturn maps from the status value.
        jpaUser.setUserStatus(UserStatus.fromSaturn(userDO.getStatus().getValue()));
        jpaUser.setActivationCode(userDO.getActivationCode());
        jpaUser.setDateLastModified(userDO.getLastModifiedDate());
        return jpaUser;
    }
    
    /**
     * Converts User Row object to JPAUser entity object.
     * 
     * @param userRow - User Row object to be converted
     */
    public static JPAUser getUserRow(final UserRow userRow) {
        final JPAUser jpaUser = new JPAUser();
        jpaUser.setSurrogateId(userRow.getSurrogateId());
        jpaUser.setId(userRow.getId().getGuid());
        jpaUser.setUsername(userRow.getUsername());
        jpaUser.setEmail(userRow.getEmail());
        jpaUser.setAlternateEmail1(userRow.getAlternateEmail1());
        jpaUser.setAlternateEmail2(userRow.getAlternateEmail2());
        jpaUser.setAlternateEmail3(userRow.getAlternateEmail3());
        jpaUser.setFullName(userRow.getFullName());
        jpaUser.setCompanyName(userRow.getCompanyName());
        jpaUser.setSuperUser(userRow.getIsSuperUser());
        // On a row the restricted flag and locale may be null, and when they are the matching
        // JPAUser fields are left unset.
        if (userRow.getIsRestrictedUser() !=null ) {
            jpaUser.setRestrictedUser(userRow.getIsRestrictedUser());
        }
        if (userRow.getLocale() !=null ) {
            jpaUser.setLocale(userRow.getLocale().toString());
        }
        jpaUser.setVersion(userRow.getVersion());
        jpaUser.setLicenseType(userRow.getLicenseType().toString());
        jpaUser.setStatus(userRow.getStatus().toString());
        jpaUser.setUserStatus(UserStatus.fromSaturn(userRow.getStatus()));
        return jpaUser;
    }
}
