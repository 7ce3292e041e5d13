/*
 * Holds one chart's display fields as a data row and exposes them by column id to the generic list
 * code. PageComponentChartList fills a row through the setters using the same alias ids that
 * getColumnDataById reads back, so a column added to one switch needs adding to the other for
 * values to round-trip. equals compares the superclass state and then each column field through
 * DOUtil.compare, while hashCode and clone rely on the superclass alone. The planning folder
 * summary is carried alongside but is not a column, is not compared and is not printed.
 */
package com.jalvinex.sf.server.services.page;

import com.galroto.ctf.dataobject.planning.PlanningFolderSummaryData;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.DataRow;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;

/**
 * Row holding the fields of a page component chart
 */
public class PageComponentChartRow extends CustomDataRow implements Cloneable, Serializable {
    /**
     * A fixed serial version keeps serialized rows readable across builds of this class.
     */
    private static final long serialVersionUID = -6149800392012576491L;
    private String uniqueName;
    private String chartTitle;
    private String chartType;
    private String chartSourceId;
    private String module;
    private FolderPath folderPath;
    private DataRow summaryRow;
    /**
     * Set and read only through its accessors; no column id reaches it, so addRow cannot fill it
     * and getColumnDataById cannot return it.
     */
    private PlanningFolderSummaryData planningFolderSummaryData;
    private String chartTdWidth;

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Adds no copying of its own; the copy's fields are whatever super.clone() produces.
        return super.clone();
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    /**
     * DOUtil.compare does the field test, so null handling for every compare method here follows
     * that helper rather than String.equals.
     */
    private boolean compareUniqueName(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getUniqueName(), otherDO.getUniqueName()));
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    private boolean compareChartTitle(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getChartTitle(), otherDO.getChartTitle()));
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    private boolean compareChartType(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getChartType(), otherDO.getChartType()));
    }

    public String getChartSourceId() {
        return chartSourceId;
    }

    public void setChartSourceId(String chartSourceId) {
        this.chartSourceId = chartSourceId;
    }

    private boolean compareChartSourceId(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getChartSourceId(), otherDO.getChartSourceId()));
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    private boolean compareModule(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getModule(), otherDO.getModule()));
    }

    public FolderPath getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(FolderPath folderPath) {
        this.folderPath = folderPath;
    }

    private boolean compareFolderPath(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getFolderPath(), otherDO.getFolderPath()));
    }

    public DataRow getSummaryRow() {
        return summaryRow;
    }

    public void setSummaryRow(DataRow summaryRow) {
        this.summaryRow = summaryRow;
    }

    public PlanningFolderSummaryData getPlanningFolderSummaryData() {
        return planningFolderSummaryData;
    }

    public void setPlanningFolderSummaryData(PlanningFolderSummaryData planningFolderSummaryData) {
        this.planningFolderSummaryData = planningFolderSummaryData;
    }


    private boolean compareSummaryRow(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getSummaryRow(), otherDO.getSummaryRow()));
    }

    public String getChartTdWidth() {
        return chartTdWidth;
    }

    public void setChartTdWidth(String chartTdWidth) {
        this.chartTdWidth = chartTdWidth;
    }

    private boolean compareChartTdWidth(PageComponentChartRow otherDO) {
        return (DOUtil.compare(getChartTdWidth(), otherDO.getChartTdWidth()));
    }

    /**
     * {@inheritDoc}
     */
    public Object getColumnDataById(int columnId) {

        // Reverses the mapping used by PageComponentChartList.addRow; for example, i_CHART_TITLE
        // returns getChartTitle().
        switch (columnId) {

            case PageComponentChartListAlias.i_UNIQUE_NAME:
                return getUniqueName();

            case PageComponentChartListAlias.i_CHART_TITLE:
                return getChartTitle();

            case PageComponentChartListAlias.i_CHART_TYPE:
                return getChartType();

            case PageComponentChartListAlias.i_CHART_SOURCE_ID:
                return getChartSourceId();

            case PageComponentChartListAlias.i_MODULE:
                return getModule();

            case PageComponentChartListAlias.i_FOLDER_PATH:
                return getFolderPath();

            case PageComponentChartListAlias.i_SUMMARY_ROW:
                return getSummaryRow();

            case PageComponentChartListAlias.i_CHART_TD_WIDTH:
                return getChartTdWidth();
                
            default:
                // Any id outside the eight handled columns fails with a message such as "columnId:
                // 42", whereas addRow skips unknown ids.
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return (false);
        }

        // Requires an exact class match rather than instanceof, so a subclass instance is never
        // equal to a plain row even with the same fields.
        if (this.getClass() != object.getClass()) {
            return (false);
        }
        PageComponentChartRow otherDO = (PageComponentChartRow) object;

        // Superclass state is checked first, and the field checks stop at the first difference.
        if (!super.equals(otherDO)) {
            return (false);
        }

        if (!(compareUniqueName(otherDO))) {
            return (false);
        }

        if (!(compareChartTitle(otherDO))) {
            return (false);
        }

        if (!(compareChartType(otherDO))) {
            return (false);
        }

        if (!(compareChartSourceId(otherDO))) {
            return (false);
        }

        if (!(compareModule(otherDO))) {
            return (false);
        }

        if (!(compareFolderPath(otherDO))) {
            return (false);
        }

        if (!(compareSummaryRow(otherDO))) {
            return (false);
        }

        if (!(compareChartTdWidth(otherDO))) {
            return (false);
        }

        return (true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // equals requires super.equals to hold, so hashing on the superclass alone keeps equal
        // rows on equal hash codes as long as the superclass keeps its own contract.
        return super.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Prints the eight column fields and appends the superclass text last; the planning folder
        // summary is left out.
        StringBuffer buffer = new StringBuffer("[PageComponentChartRow ");

        buffer.append("uniqueName = " + uniqueName + ", ");
        buffer.append("chartTitle = " + chartTitle + ", ");
        buffer.append("chartType = " + chartType + ", ");
        buffer.append("chartSourceId = " + chartSourceId + ", ");
        buffer.append("module = " + module + ", ");
        buffer.append("folderPath = " + folderPath + ", ");
        buffer.append("summaryRow = " + summaryRow + ", ");
        buffer.append("chartTdWidth = " + chartTdWidth + ", ");
        buffer.append(super.toString() + "]");

        return (buffer.toString());
    }

}
