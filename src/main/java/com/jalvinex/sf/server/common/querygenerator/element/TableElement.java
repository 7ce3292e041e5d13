package com.jalvinex.sf.server.common.querygenerator.element;

/**
 * TableElement
 * Represents a table or sub-select table in a query
 *
 */
public abstract class TableElement extends QueryElement {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 3747342233069791987L;

    /**
     * Type of table element
     */
    private int mType = TableElement.TABLE;

    /** Table type constant **/
    public final static int TABLE = 0;

    /** Sub-select type constant **/
    public final static int SUBSELECT = 1;

    /** Left-join type constant **/
    public final static int LEFTJOIN = 2;

    /**
     * Default constructor
     *
     */
    public TableElement() {
    }

    /**
     * getType
     * @return type of table
     */
    public int getType() {
        return mType;
    }

    /**
     * setType
     * @param type type of table
     */
    public void setType(int type) {
        // Any int is accepted; only TABLE, SUBSELECT and LEFTJOIN are defined, and TABLE is the
        // default.
        mType = type;
    }

    /**
     * getLongName
     * @return name plus alias for this table
     */
    @Override
    public String getLongName() {
        // No "AS" here: name "users" with alias "u" gives "users u", unlike the "name AS alias"
        // form used for fields.
        return getName() + " " + getAlias();
    }

}
