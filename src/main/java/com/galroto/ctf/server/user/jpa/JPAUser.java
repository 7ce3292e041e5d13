/*
 * Maps one row of the sfuser table for JPA: each persistent field is bound to a column,
 * surrogate_id is the primary key and the version column drives optimistic locking. Because @Id
 * sits on a field, the provider uses field access, reading and writing the fields directly, so the
 * setters run only when application code calls them. licenseType and userStatus are transient and
 * get values only through their setters. The class has setters and no getters.
 */
package com.galroto.ctf.server.user.jpa;

import com.galroto.ctf.common.server.types.UserStatus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * A user as the JPA entity of the table sfuser (the columns of sfuser_view). The licence types
 * are rows of user_license and the domain status is the status column read through
 * UserStatus.fromSaturn, so neither has a column of its own here.
 */
@Entity
@Table(name = "sfuser")
public class JPAUser implements Serializable {
    /**
     * Fixed so that serialization does not compute a UID from the class shape; streams written
     * earlier still read after compatible field changes while this value stays.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Integer surrogate_id is the primary key; the String id column is a separate field that
     * is not the key.
     */
    @Id
    @Column(name = "surrogate_id")
    private Integer surrogateId;

    @Column(name = "id")
    private String id;

    @Column(name = "username")
    private String username;

    @Column(name = "email")
    private String email;

    @Column(name = "alternate_email_1")
    private String alternateEmail1;

    @Column(name = "alternate_email_2")
    private String alternateEmail2;

    @Column(name = "alternate_email_3")
    private String alternateEmail3;

    @Column(name = "full_name")
    private String fullName;

    @Column(name = "company_name")
    private String companyName;

    /**
     * Primitive booleans start false, so a user built without setSuperUser or setRestrictedUser is
     * stored as neither.
     */
    @Column(name = "is_super_user")
    private boolean superUser;

    @Column(name = "is_restricted_user")
    private boolean restrictedUser;

    @Column(name = "locale")
    private String locale;

    /**
     * The field name and column name differ, so JPQL uses profileRawFileKey while native SQL uses
     * profile_file_id.
     */
    @Column(name = "profile_file_id")
    private String profileRawFileKey;

    @Column(name = "detail")
    private String detail;

    /**
     * TIMESTAMP keeps the time of day as well, so a change at 14:30 is stored as that instant, not
     * cut to the day.
     */
    @Column(name = "last_password_change")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastPasswordChange;

    @Column(name = "last_modified_by_id")
    private String lastModifiedById;

    @Column(name = "created_by_id")
    private String createdById;

    @Column(name = "time_zone")
    private String timeZone;

    /**
     * JPA raises this on each update and checks the old value in the update's WHERE clause; if
     * another transaction changed the row first, nothing matches and the provider throws
     * OptimisticLockException. A new instance starts at 0.
     */
    @Version
    @Column(name = "version")
    private int version;

    /**
     * Not persisted: the value is lost when the entity is reloaded and must be set again by
     * whoever loads the user.
     */
    @Transient
    private String licenseType;

    @Column(name = "status")
    private String status;

    /**
     * setStatus and setUserStatus each change only their own field, so a caller changing one must
     * keep the other in step.
     */
    @Transient
    private UserStatus userStatus;

    @Column(name = "activation_code")
    private String activationCode;

    @Column(name = "date_last_modified")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateLastModified;

    public void setSurrogateId(Integer surrogateId) {
        this.surrogateId = surrogateId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAlternateEmail1(String alternateEmail1) {
        this.alternateEmail1 = alternateEmail1;
    }

    public void setAlternateEmail2(String alternateEmail2) {
        this.alternateEmail2 = alternateEmail2;
    }

    public void setAlternateEmail3(String alternateEmail3) {
        this.alternateEmail3 = alternateEmail3;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

    public void setRestrictedUser(boolean restrictedUser) {
        this.restrictedUser = restrictedUser;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setProfileRawFileKey(String profileRawFileKey) {
        this.profileRawFileKey = profileRawFileKey;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Keeps the caller's Date object itself, as setDateLastModified does, so later changes to that
     * object change this entity too.
     */
    public void setLastPasswordChange(Date lastPasswordChange) {
        this.lastPasswordChange = lastPasswordChange;
    }

    public void setLastModifiedById(String lastModifiedById) {
        this.lastModifiedById = lastModifiedById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Setting the version by hand changes the value the next update checks; a value other than the
     * row's current one makes that update fail.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setDateLastModified(Date dateLastModified) {
        this.dateLastModified = dateLastModified;
    }
}
