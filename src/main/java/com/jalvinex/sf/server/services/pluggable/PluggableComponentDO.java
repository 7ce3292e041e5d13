/*
 * Holds one integrated application's settings as a server-side data object. Its fields are plain
 * strings, boxed and primitive flags and an icon key, plus arrays of configuration parameters,
 * global parameters, permissions and resource bundles. The setters and getters store and return
 * values exactly as given, with no checks and no copying. equals builds on the superclass
 * comparison and then compares every field with DOUtil.compare. auditableChanges starts from the
 * superclass's change list and appends one AuditChange for each scalar field that differs from the
 * other object. The object type is fixed to PluggableComponentType, and key() wraps the guid of
 * the inherited id in a PluggableComponentKey.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableComponentType;

import java.io.Serializable;
import java.util.Collection;

/**
 * An integrated (pluggable) application and its settings.
 */
public class PluggableComponentDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * Keeps serialized instances readable across builds; change it only when the serialized form
     * of the fields changes.
     */
    private static final long serialVersionUID = -756264005579730258L;

    private String mName;
    private String mDescription;
    private String mPrefix;
    private String mPrefixinxml;
    private String mCategory;
    private String mBaseurl;
    private String mGourl;
    private String mAdminurl;
    private String mEndpoint;
    /**
     * The icon key is not audited as a GuidKey: auditableChanges passes it through toGuid first.
     */
    private GuidKey mIconKey;
    private String mIdPattern;
    /**
     * Boxed, so it can be null as well as true or false; auditableChanges records a null as the
     * text "null".
     */
    private Boolean mIsBaseApp;
    /**
     * A String, not a Boolean, although the name reads like a flag, so it is compared and audited
     * as text; the same holds for mIsPageComponentRequired.
     */
    private String mIsScmRequired;
    private String mIsPageComponentRequired;
    private Boolean mIsSearchSupported;
    /**
     * Primitive, so a new object starts with false, and this flag can never be null, unlike the
     * boxed flags.
     */
    private boolean mEnabled;
    private String mPceTitle;
    private String mPceDescription;
    private String mPceInputType;
    private String mPceResultFormat;
    /**
     * The four arrays hold the same references that the setters received. They take part in equals
     * and toString, but auditableChanges produces no entries for them.
     */
    private PluggableComponentParameterDO[] mConfigParameters;
    private PluggableComponentParameterDO[] mGlobalConfigParameters;
    private PluggablePermissionDO[] mPermissions;
    private IntegratedAppResourceBundleDO[] mResourceBundles;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getPrefixinxml() {
        return mPrefixinxml;
    }

    public void setPrefixinxml(String prefixinxml) {
        mPrefixinxml = prefixinxml;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getBaseurl() {
        return mBaseurl;
    }

    public void setBaseurl(String baseurl) {
        mBaseurl = baseurl;
    }

    public String getGourl() {
        return mGourl;
    }

    public void setGourl(String gourl) {
        mGourl = gourl;
    }

    public String getAdminurl() {
        return mAdminurl;
    }

    public void setAdminurl(String adminurl) {
        mAdminurl = adminurl;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    public GuidKey getIconKey() {
        return mIconKey;
    }

    public void setIconKey(GuidKey iconKey) {
        mIconKey = iconKey;
    }

    public String getIdPattern() {
        return mIdPattern;
    }

    public void setIdPattern(String idPattern) {
        mIdPattern = idPattern;
    }

    public Boolean getIsBaseApp() {
        return mIsBaseApp;
    }

    public void setIsBaseApp(Boolean isBaseApp) {
        mIsBaseApp = isBaseApp;
    }

    public String getIsScmRequired() {
        return mIsScmRequired;
    }

    public void setIsScmRequired(String isScmRequired) {
        mIsScmRequired = isScmRequired;
    }

    public String getIsPageComponentRequired() {
        return mIsPageComponentRequired;
    }

    public void setIsPageComponentRequired(String isPageComponentRequired) {
        mIsPageComponentRequired = isPageComponentRequired;
    }

    public Boolean getIsSearchSupported() {
        return mIsSearchSupported;
    }

    public void setIsSearchSupported(Boolean isSearchSupported) {
        mIsSearchSupported = isSearchSupported;
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public String getPceTitle() {
        return mPceTitle;
    }

    public void setPceTitle(String pceTitle) {
        mPceTitle = pceTitle;
    }

    public String getPceDescription() {
        return mPceDescription;
    }

    public void setPceDescription(String pceDescription) {
        mPceDescription = pceDescription;
    }

    public String getPceInputType() {
        return mPceInputType;
    }

    public void setPceInputType(String pceInputType) {
        mPceInputType = pceInputType;
    }

    public String getPceResultFormat() {
        return mPceResultFormat;
    }

    public void setPceResultFormat(String pceResultFormat) {
        mPceResultFormat = pceResultFormat;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object
     * as well.
     */
    public PluggableComponentParameterDO[] getConfigParameters() {
        return mConfigParameters;
    }

    /**
     * Keeps the caller's array rather than a copy, so later changes the caller makes to it show up
     * here and in equals.
     */
    public void setConfigParameters(PluggableComponentParameterDO[] configParameters) {
        mConfigParameters = configParameters;
    }

    public PluggableComponentParameterDO[] getGlobalConfigParameters() {
        return mGlobalConfigParameters;
    }

    public void setGlobalConfigParameters(PluggableComponentParameterDO[] globalConfigParameters) {
        mGlobalConfigParameters = globalConfigParameters;
    }

    public PluggablePermissionDO[] getPermissions() {
        return mPermissions;
    }

    public void setPermissions(PluggablePermissionDO[] permissions) {
        mPermissions = permissions;
    }

    public IntegratedAppResourceBundleDO[] getResourceBundles() {
        return mResourceBundles;
    }

    public void setResourceBundles(IntegratedAppResourceBundleDO[] resourceBundles) {
        mResourceBundles = resourceBundles;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast runs only after super.equals has returned true. The comparisons below follow
        // declaration order, and the first mismatch ends the && chain.
        PluggableComponentDO otherDO = (PluggableComponentDO) object;
        // The array fields go to DOUtil.compare as whole arrays, so whether two arrays count as
        // equal is up to that helper.
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mPrefix, otherDO.mPrefix)
                && DOUtil.compare(mPrefixinxml, otherDO.mPrefixinxml)
                && DOUtil.compare(mCategory, otherDO.mCategory)
                && DOUtil.compare(mBaseurl, otherDO.mBaseurl)
                && DOUtil.compare(mGourl, otherDO.mGourl)
                && DOUtil.compare(mAdminurl, otherDO.mAdminurl)
                && DOUtil.compare(mEndpoint, otherDO.mEndpoint)
                && DOUtil.compare(mIconKey, otherDO.mIconKey)
                && DOUtil.compare(mIdPattern, otherDO.mIdPattern)
                && DOUtil.compare(mIsBaseApp, otherDO.mIsBaseApp)
                && DOUtil.compare(mIsScmRequired, otherDO.mIsScmRequired)
                && DOUtil.compare(mIsPageComponentRequired, otherDO.mIsPageComponentRequired)
                && DOUtil.compare(mIsSearchSupported, otherDO.mIsSearchSupported)
                && DOUtil.compare(mEnabled, otherDO.mEnabled)
                && DOUtil.compare(mPceTitle, otherDO.mPceTitle)
                && DOUtil.compare(mPceDescription, otherDO.mPceDescription)
                && DOUtil.compare(mPceInputType, otherDO.mPceInputType)
                && DOUtil.compare(mPceResultFormat, otherDO.mPceResultFormat)
                && DOUtil.compare(mConfigParameters, otherDO.mConfigParameters)
                && DOUtil.compare(mGlobalConfigParameters, otherDO.mGlobalConfigParameters)
                && DOUtil.compare(mPermissions, otherDO.mPermissions)
                && DOUtil.compare(mResourceBundles, otherDO.mResourceBundles);
    }

    /**
     * Appends the superclass's text after the fields. A null field prints as "null", and each
     * array field prints as Java's default array text (type and identity hash), not its elements.
     */
    public String toString() {
        return "[PluggableComponentDO " + "name = " + mName + ", "
                + "description = " + mDescription + ", "
                + "prefix = " + mPrefix + ", "
                + "prefixinxml = " + mPrefixinxml + ", "
                + "category = " + mCategory + ", "
                + "baseurl = " + mBaseurl + ", "
                + "gourl = " + mGourl + ", "
                + "adminurl = " + mAdminurl + ", "
                + "endpoint = " + mEndpoint + ", "
                + "iconKey = " + mIconKey + ", "
                + "idPattern = " + mIdPattern + ", "
                + "isBaseApp = " + mIsBaseApp + ", "
                + "isScmRequired = " + mIsScmRequired + ", "
                + "isPageComponentRequired = " + mIsPageComponentRequired + ", "
                + "isSearchSupported = " + mIsSearchSupported + ", "
                + "enabled = " + mEnabled + ", "
                + "pceTitle = " + mPceTitle + ", "
                + "pceDescription = " + mPceDescription + ", "
                + "pceInputType = " + mPceInputType + ", "
                + "pceResultFormat = " + mPceResultFormat + ", "
                + "configParameters = " + mConfigParameters + ", "
                + "globalConfigParameters = " + mGlobalConfigParameters + ", "
                + "permissions = " + mPermissions + ", "
                + "resourceBundles = " + mResourceBundles
                + ", " + super.toString() + "]";
    }

    /**
     * Each AuditChange carries the property name, its auditing type, this object's value and then
     * the other object's value. Example: if only the name differs, "A" here and "B" there, the
     * result is the superclass's changes plus one entry ("name", STRING, "A", "B"). An argument
     * that is not a PluggableComponentDO fails the cast with ClassCastException.
     */
    public Collection auditableChanges(EntityDO object) {
        PluggableComponentDO otherDO = (PluggableComponentDO) object;
        // The superclass's collection is extended in place and returned, so inherited changes come
        // before the ones added here.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mPrefix, otherDO.mPrefix)) {
            changes.add(new AuditChange("prefix", AuditingPropertyType.STRING, mPrefix, otherDO.mPrefix));
        }
        if (!DOUtil.compare(mPrefixinxml, otherDO.mPrefixinxml)) {
            changes.add(new AuditChange("prefixinxml", AuditingPropertyType.STRING,
                    mPrefixinxml, otherDO.mPrefixinxml));
        }
        if (!DOUtil.compare(mCategory, otherDO.mCategory)) {
            changes.add(new AuditChange("category", AuditingPropertyType.STRING,
                    mCategory, otherDO.mCategory));
        }
        if (!DOUtil.compare(mBaseurl, otherDO.mBaseurl)) {
            changes.add(new AuditChange("baseurl", AuditingPropertyType.STRING, mBaseurl, otherDO.mBaseurl));
        }
        if (!DOUtil.compare(mGourl, otherDO.mGourl)) {
            changes.add(new AuditChange("gourl", AuditingPropertyType.STRING, mGourl, otherDO.mGourl));
        }
        if (!DOUtil.compare(mAdminurl, otherDO.mAdminurl)) {
            changes.add(new AuditChange("adminurl", AuditingPropertyType.STRING,
                    mAdminurl, otherDO.mAdminurl));
        }
        if (!DOUtil.compare(mEndpoint, otherDO.mEndpoint)) {
            changes.add(new AuditChange("endpoint", AuditingPropertyType.STRING,
                    mEndpoint, otherDO.mEndpoint));
        }
        // The property type is looked up by the name "GuidKey" rather than taken from a constant,
        // and both sides are recorded as the result of toGuid.
        if (!DOUtil.compare(mIconKey, otherDO.mIconKey)) {
            changes.add(new AuditChange("iconKey", AuditingPropertyType.lookup("GuidKey"),
                    toGuid(mIconKey), toGuid(otherDO.mIconKey)));
        }
        if (!DOUtil.compare(mIdPattern, otherDO.mIdPattern)) {
            changes.add(new AuditChange("idPattern", AuditingPropertyType.STRING,
                    mIdPattern, otherDO.mIdPattern));
        }
        // Boolean values are recorded as text through String.valueOf. For example, true becomes
        // "true" and a null Boolean becomes "null".
        if (!DOUtil.compare(mIsBaseApp, otherDO.mIsBaseApp)) {
            changes.add(new AuditChange("isBaseApp", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsBaseApp), String.valueOf(otherDO.mIsBaseApp)));
        }
        if (!DOUtil.compare(mIsScmRequired, otherDO.mIsScmRequired)) {
            changes.add(new AuditChange("isScmRequired", AuditingPropertyType.STRING,
                    mIsScmRequired, otherDO.mIsScmRequired));
        }
        if (!DOUtil.compare(mIsPageComponentRequired, otherDO.mIsPageComponentRequired)) {
            changes.add(new AuditChange("isPageComponentRequired", AuditingPropertyType.STRING,
                    mIsPageComponentRequired, otherDO.mIsPageComponentRequired));
        }
        if (!DOUtil.compare(mIsSearchSupported, otherDO.mIsSearchSupported)) {
            changes.add(new AuditChange("isSearchSupported", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsSearchSupported), String.valueOf(otherDO.mIsSearchSupported)));
        }
        // mEnabled is primitive, so each side here can only be "true" or "false".
        if (!DOUtil.compare(mEnabled, otherDO.mEnabled)) {
            changes.add(new AuditChange("enabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mEnabled), String.valueOf(otherDO.mEnabled)));
        }
        if (!DOUtil.compare(mPceTitle, otherDO.mPceTitle)) {
            changes.add(new AuditChange("pceTitle", AuditingPropertyType.STRING,
                    mPceTitle, otherDO.mPceTitle));
        }
        if (!DOUtil.compare(mPceDescription, otherDO.mPceDescription)) {
            changes.add(new AuditChange("pceDescription", AuditingPropertyType.STRING,
                    mPceDescription, otherDO.mPceDescription));
        }
        if (!DOUtil.compare(mPceInputType, otherDO.mPceInputType)) {
            changes.add(new AuditChange("pceInputType", AuditingPropertyType.STRING,
                    mPceInputType, otherDO.mPceInputType));
        }
        if (!DOUtil.compare(mPceResultFormat, otherDO.mPceResultFormat)) {
            changes.add(new AuditChange("pceResultFormat", AuditingPropertyType.STRING,
                    mPceResultFormat, otherDO.mPceResultFormat));
        }
        // The four array fields never add entries, even when they differ.
        return changes;
    }

    /**
     * Always the PluggableComponentType, whatever was passed to setType.
     */
    public ObjectType getType() {
        return PluggableComponentType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Types are matched by their type string. A matching type is accepted and nothing is
        // stored, and a null argument fails with NullPointerException.
        if (!objectType.getTypeString().equals(PluggableComponentType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Builds a new key on every call from getId().getGuid(), so getId() must return a non-null id
     * before this is called.
     */
    public PluggableComponentKey key() {
        return new PluggableComponentKey(getId().getGuid());
    }
}
