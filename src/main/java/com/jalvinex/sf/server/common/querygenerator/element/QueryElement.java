package com.jalvinex.sf.server.common.querygenerator.element;

import java.io.Serializable;
import java.util.Set;

/**
 * QueryElement
 * Object representation of an element in a query
 *
 */
public abstract class QueryElement implements Serializable {

    /**
     * Serial version UID
     **/
    private static final long serialVersionUID = -7891290592463597950L;

    /**
     * Name (ie the real name in the database)
     */
    private String mName = null;

    /**
     * Alias (ie the name that will be used when the query is run)
     */
    private String mAlias = null;

    /**
     * Search alias
     */
    private String mSearchAlias = null;

    /**
     * Default constructor
     */
    public QueryElement() {

    }

    /*********************************************************************/
    /** Abstract Methods **/

    /**
     * getTableSet()
     * Gets all tables relating to this query element
     * @return set of table elements related to this element
     */
    public abstract Set getTableSet();

    /*********************************************************************/
    /** Accessor methods **/

    /**
     * getName
     * @return returns element name (ie: real-name.my_field)
     */
    public String getName() {
        return mName;
    }

    /**
     * setName
     * @param name set element name (ie: real-name.my_field)
     */
    protected void setName(String name) {
        // Only subclasses and this package can set the real name, while the alias is public.
        mName = name;
    }

    /*
     * getLongName
     * @return returns name and alias in name AS alias format
     */
    public String getLongName() {
        // A null part prints as "null", so name "t.f" with no alias gives "t.f AS null".
        // FieldElement equality and hashing depend on this exact format.
        return getName() + " AS " + getAlias();
    }

    /**
     * getAlias
     * @return the element alias
     * (ie: temp_alias)
     */
    public String getAlias() {
        return mAlias;
    }

    /**
     * setAlias
     * @param alias the element alias (ie: temp_alias)
     */
    public void setAlias(String alias) {
        mAlias = alias;
    }

    /**
     * getSearchAlias()
     * @return returns the search alias for sub-where clauses
     */
    public String getSearchAlias() {
        return mSearchAlias;
    }

    /**
     * setSearchAlias
     * @param searchAlias the search alias for sub-where clauses
     */
    public void setSearchAlias(String searchAlias) {
        mSearchAlias = searchAlias;
    }

}
