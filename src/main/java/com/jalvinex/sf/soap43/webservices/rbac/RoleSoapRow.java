package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Marshaled type for RoleSoapRow.
 *
 */
public class RoleSoapRow {
    /**
     * The ID of the role.
     *
     */
    private String id;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Gets the contents of the id property.
     *
     * @return The id.
     *
     * @see #setId(String)
     */
    public String getId() {
        return this.id;
    }

    /**
     * Sets the contents of the ID property.
     *
     * @param id The id.
     *
     * @see #getId()
     */
    public void setId(String id) {
        // The ID is stored as given. No encoding is applied, unlike the description.
        this.id = id;
    }

    //--------------------------------------------------------------------------
    /**
     * The user-friendly title of the role.
     *
     */
    private String title;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Gets the contents of the title property.
     *
     * @return The value of title.
     *
     * @see #setTitle(String)
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Sets the contents of the title property.
     *
     * @param title Name of the role.
     *
     * @see #getTitle()
     */
    public void setTitle(String title) {
        // The title is stored as given, with no SoapSafeString encoding.
        this.title = title;
    }

    //--------------------------------------------------------------------------
    /**
     * Description of the role.
     *
     */
    private String description;

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
    /**
     * Gets the contents of the description property.
     *
     * @return The value of description.
     *
     * @see #setDescription(String)
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the contents of the description property.
     *
     * @param description Description of this entity.
     *
     * @see #getDescription()
     */
    public void setDescription(String description) {
        // Only the description goes through SoapSafeString.encode. getDescription returns the
        // stored value, so callers get the encoded form, not the original text.
        this.description = SoapSafeString.encode(description);
    }

    /**
     * Maps RoleSoapRow to its qualified name with bean serializer and deserializer factories, so
     * the wire fields follow the id, title and description getter and setter pairs.
     */
    public static void registerTypeMappings(Call call) {
        // Register mappings...
        call.registerTypeMapping(
                RoleSoapRow.class,
                new SfQName("urn:soap.sf.jalvinex.com", "RoleSoapRow"),
                new BeanSerializerFactory(RoleSoapRow.class,
                    new SfQName("urn:soap.sf.jalvinex.com", "RoleSoapRow")),
                new BeanDeserializerFactory(RoleSoapRow.class,
                    new SfQName("urn:soap.sf.jalvinex.com", "RoleSoapRow")));
    }

    /**
     * Constructor. Creates an uninitialized instance.
     */
    public RoleSoapRow() {
        super();
    }
}
