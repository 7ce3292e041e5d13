package com.jalvinex.sf.server.common.pce;

import com.jalvinex.sf.server.services.page.PageComponentDO;

/**
 * Enum representing visibility for a page component
 */
public enum ComponentVisibility {
    /**
     * These int codes are the values stored in the backend. Changing them would make stored values
     * read back as a different visibility, or be rejected.
     */
    HIDDEN(0),
    VISIBLE(1);

    /**
     * toString overridden to return String representation of the constant
     *
     * @return String rep of the constant
     */
    public String toString() {
        // Gives lowercase names, e.g. VISIBLE gives "visible". The default branch is required for
        // compilation even though every constant is handled above.
        switch (this) {
            case HIDDEN:
                return "hidden";
            case VISIBLE:
                return "visible";
            default:
                return "";

        }
    }

    /**
     * Get id for backend use.
     *
     * @return -- backend int code for this enum
     */
    public int getCode() {
        return mCode;
    }

    ComponentVisibility(int code) {
        mCode = code;
    }

    private int mCode;

    /**
     * Get visibility enum from backend int code.
     *
     * @param code -- stored in backend
     * @return ComponentVisibility -- visibility enum using given code
     */
    public static ComponentVisibility getVisibilityFromId(int code) {
        //setup default
        ComponentVisibility op = null;
        //check through values
        for (ComponentVisibility vis : ComponentVisibility.values()) {
            // Linear search over all constants. An unknown code such as 2 throws
            // IllegalArgumentException rather than returning null.
            if (vis.mCode == code) {
                op = vis;
                break;
            }
        }
        //illegal argument check for null value
        if (op == null) {
            throw new IllegalArgumentException("Illegal argument for code = " + code);
        }
        return op;
    }

    /**
     * Set visibility in passed in PageComponentDO
     *
     * @param pageComponent -- page component to set visibility in
     * @param visibility    -- visibility to use
     */
    public static void setVisibility(PageComponentDO pageComponent, ComponentVisibility visibility) {

        // Stores the int code, not the name. A null visibility throws NullPointerException.
        pageComponent.setVisibility(visibility.getCode());
    }

    /**
     * Simple little method to get default visibility
     *
     * @return ComponentVisibility -- visibility default
     */
    public static ComponentVisibility getDefault() {
        return VISIBLE;
    }
}
