/*
 * Renders a tabular search result (column names plus rows of string arrays) as one XML document
 * string. Callers first store the columns, the rows, and the rowset title and url through the
 * setters. convertToXML then writes the header, the count-bearing IntegratedApplication element, a
 * columnHeader block and a rowset of row elements. Column names are stripped to letters and digits
 * when stored, and are reused as the element name for each cell, whose text goes inside a CDATA
 * section.
 */
package com.galroto.ce.soap50.integratedapps.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntegratedApplicationSearchResults {
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String COLUMN_HEADER_OPEN_TAG = "<columnHeader>";
    private static final String COLUMN_HEADER_CLOSE_TAG = "</columnHeader>";
    private static final String ROWSET_CLOSE_TAG = "</rowset>";
    private static final String ROW_OPEN_TAG = "<row>";
    private static final String ROW_CLOSE_TAG = "</row>";
    private static final String INTEGRATEDAPPLINK_ATTRIBUTE = " absoluteUrl=\"false\"";
    private static final String INTEGRATEDAPPLICATION_CLOSE_TAG = "</IntegratedApplication>";
    /**
     * Character class of apostrophe, any non-word character, underscore and dot; removing its
     * matches leaves only letters and digits, so "Last_Modified By" becomes "LastModifiedBy".
     */
    private static final String SPECIAL_CHARS = "['\\W_\\.]";
    private static final String COLUMN_NAME_START_TAG = "<columnName name=\"";
    private static final String COLUMN_NAME_END_TAG = "\"></columnName>";
    private static final String INTEGRATEDAPP_LINK = "IntegratedAppLink";


    public List rowList;
    public String[] columnArray;
    public String openIntegratedAppTag;
    private String column;
    private String title;
    private String rowSetOpenTag;

    /**
     * @return String title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Builds the opening rowset tag from the given type and url.
     */
    public void setTitle(String title, String url) {
        // Both values pass through escapeAttribute, so title "A&B" yields type="A&amp;B", and a
        // null value is written as the text null.
        StringBuilder b = new StringBuilder();
        b.append("<rowset type=\"");
        b.append(escapeAttribute(title));
        b.append("\" ");
        b.append("url=\"");
        b.append(escapeAttribute(url));
        b.append("\">");
        // convertToXML appends this tag as is, so setTitle must run before it; otherwise the
        // output holds the text null where the rowset tag belongs.
        this.rowSetOpenTag = b.toString();
        this.title = title;
    }

    /**
     * @return the opening IntegratedApplication tag
     */
    public String getIntegratedApplicationOpenTag() {
        return openIntegratedAppTag;
    }

    /**
     * Builds the opening IntegratedApplication tag with the given count.
     */
    public void setIntegratedApplicationOpenTag(String count) {
        StringBuilder b = new StringBuilder();
        b.append("<IntegratedApplication");
        b.append(" count=\"");
        b.append(escapeAttribute(count));
        b.append("\"> ");
        this.openIntegratedAppTag = b.toString();
    }

    public String getColumnName() {
        return column;
    }

    /**
     * Overwritten once per column while the headers are composed, so after convertToXML it holds
     * the last column's element.
     */
    public void setColumnName(String columnAttribute) {
        StringBuilder b = new StringBuilder();
        b.append(COLUMN_NAME_START_TAG);
        b.append(columnAttribute);
        b.append(COLUMN_NAME_END_TAG);
        this.column = b.toString();
    }

    public List getSearchResultRows() {
        return rowList;
    }

    public void setSearchResultRows(List list) {
        this.rowList = list;
    }

    /**
     * @return String[] the column names
     */
    public String[] getSearchResultColumns() {
        return columnArray;
    }


    /**
     * Stores the column names with special characters removed.
     */
    public void setSearchResultColumns(String[] columns) {
        this.columnArray = escapeSpecialCharacters(columns);
    }

    /**
     * @return String the search results as XML
     */
    public String convertToXML(String totalNoOfRows) {

        StringBuilder buff = new StringBuilder();
        buff.append(XML_HEADER);

        // With no total supplied, the count is the number of rows held, so three rows give
        // count="3"; a supplied total is written as given, apart from attribute escaping.
        if (totalNoOfRows == null) {
            setIntegratedApplicationOpenTag(Integer.valueOf(this.getSearchResultRows().size()).toString());
        } else {
            setIntegratedApplicationOpenTag(totalNoOfRows);
        }

        buff.append(getIntegratedApplicationOpenTag());
        buff.append(COLUMN_HEADER_OPEN_TAG);
        // Needs setSearchResultColumns to have run first; a null column array fails here with
        // NullPointerException.
        composeSearchResultColumnHeaders(buff);
        buff.append(COLUMN_HEADER_CLOSE_TAG);

        buff.append(rowSetOpenTag);

        composeSearchResultRows(buff);

        buff.append(ROWSET_CLOSE_TAG);
        buff.append(INTEGRATEDAPPLICATION_CLOSE_TAG);
        return buff.toString();
    }

    private void composeSearchResultColumnHeaders(StringBuilder buff) {
        String[] column = getSearchResultColumns();
        for (int i = 0; i < column.length; i++) {
            setColumnName(column[i]);
            buff.append(getColumnName());
        }
    }

    private void composeSearchResultRows(StringBuilder buff) {
        List<String[]> rowList = getSearchResultRows();
        String[] columnArray = getSearchResultColumns();
        for (int row = 0; row < rowList.size(); row++) {
            String[] rowDataArray = rowList.get(row);
            buff.append(ROW_OPEN_TAG);
            // Cells are matched to columns by position, so a row with more entries than there are
            // columns throws ArrayIndexOutOfBoundsException, while a shorter row just leaves out
            // the trailing columns.
            for (int column = 0; column < rowDataArray.length; column++) {
                // The link column gets an absoluteUrl="false" attribute on its opening tag; every
                // other column gets a bare tag with spaces turned into hyphens.
                if (columnArray[column].equals(INTEGRATEDAPP_LINK)) {
                    buff.append("<");
                    buff.append(columnArray[column]);
                    buff.append(INTEGRATEDAPPLINK_ATTRIBUTE);
                    buff.append(" >");
                } else {
                    buff.append("<");
                    buff.append(columnArray[column].replace(" ", "-"));
                    buff.append(">");
                }
                buff.append("<![CDATA[");
                buff.append(escapeCData(rowDataArray[column]));
                buff.append("]]>");
                buff.append("</");
                buff.append(columnArray[column].replace(" ", "-"));
                buff.append(">");
            }
            buff.append(ROW_CLOSE_TAG);
        }
    }

    private static String escapeCData(String value) {
        // Splits each ]]> across two CDATA sections so a cell value cannot close its section
        // early: "a]]>b" becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b". A null
        // cell becomes the text null.
        return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
    }

    private static String escapeAttribute(String value) {
        // Ampersand is replaced first so the entities added by the later replacements are not
        // escaped a second time; a null input yields the text null.
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    private String[] escapeSpecialCharacters(String[] columnArray) {
        String[] clearedColumn = new String[columnArray.length];

        Pattern p = Pattern.compile(SPECIAL_CHARS);
        for (int j = 0; j < columnArray.length; j++) {
            String spec = columnArray[j];
            Matcher m = p.matcher(spec);
            // find only tests for a match; replaceAll resets the matcher and removes every match,
            // and names with no match are kept unchanged.
            if (m.find()) {
                clearedColumn[j] = m.replaceAll("");
            } else{
                clearedColumn[j] = spec;
            }
        }
        return clearedColumn;
    }
}
