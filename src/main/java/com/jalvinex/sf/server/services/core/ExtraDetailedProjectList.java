package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.ProjectFields;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;
import java.util.Date;

/**
 * List of ExtraDetailedProjectRow objects. When sub categories are disabled, visible size and
 * paging count only the rows flagged as being in the current category.
 */
public class ExtraDetailedProjectList<E extends DetailedProjectRow> extends DetailedProjectList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -672277065835868437L;

    @Override
    public boolean add(E o) {
        // The cast makes a row of any other class fail with ClassCastException before it reaches
        // the list.
        ExtraDetailedProjectRow dataRow = (ExtraDetailedProjectRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return ExtraDetailedProjectRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new ExtraDetailedProjectRow());
    }

    public E addRow(Object[] columnData, ExtraDetailedProjectRow dataRow) {
        // Values are matched by position: columnData[i] belongs to getAvailableColumns()[i]. Null
        // data or a length that differs from the column count throws IllegalArgumentException.
        if (columnData != null && columnData.length == this.getColumnCount()) {
            int[] columnIds = this.getAvailableColumns();
            for (int i = 0; i < columnIds.length; i++) {
                int columnId = columnIds[i];
                if (columnId == ExtraDetailedProjectListAlias.i_ACTIVITY_RANKING) {
                    dataRow.setActivityRanking((Float) columnData[i]);
                } else if (columnId == ExtraDetailedProjectListAlias.i_LAST_ACTIVITY) {
                    dataRow.setLastActivity((Date) columnData[i]);
                } else if (columnId == ExtraDetailedProjectListAlias.i_PACKAGE_DOWNLOADS) {
                    dataRow.setPackageDownloads((Object[]) columnData[i]);
                } else if (columnId == ExtraDetailedProjectListAlias.i_HAS_PUBLIC_PACKAGE) {
                    // This column and the download count are unboxed, so a null value for either
                    // throws NullPointerException.
                    dataRow.setHasPublicPackage(((Boolean) columnData[i]).booleanValue());
                } else if (columnId == ExtraDetailedProjectListAlias.i_LAST_FRS_FILE_MOD_DATE) {
                    dataRow.setLastFrsFileModDate((Date) columnData[i]);
                } else if (columnId == ExtraDetailedProjectListAlias.i_CATEGORIES) {
                    dataRow.setCategories((FolderPath[]) columnData[i]);
                } else if (columnId == ExtraDetailedProjectListAlias.i_AGGREGATE_DOWNLOAD_COUNT) {
                    dataRow.setAggregateDownloadCount(((Integer) columnData[i]).intValue());
                } else if (columnId == ExtraDetailedProjectListAlias.i_IS_IN_CURRENT_CATEGORY) {
                    dataRow.setIsInCurrentCategory(((Boolean) columnData[i]).booleanValue());
                }
            }
            // The same row instance is handed to the base class and then returned to the caller.
            super.addRow(columnData, dataRow);
            return (E) dataRow;
        }
        throw new IllegalArgumentException();
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ExtraDetailedProjectListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ExtraDetailedProjectListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(ProjectFields fields) {
        Query query = DetailedProjectList.getBaseQuery(fields);
        return query;
    }

    /**
     * This field indicates the number of items in currently selected category
     */
    private int mNumberItemsCurrentCategory;

    /**
     * Return the number of items in current category
     */
    public int getNumberItemsCurrentCategory() {
        return this.mNumberItemsCurrentCategory;
    }

    /**
     * Set the number of items in current category
     */
    public void setNumberItemsCurrentCategory(int number) {
        this.mNumberItemsCurrentCategory = number;
    }

    /**
     * This flag is used to indicate whether sub categories are enabled or not
     */
    private boolean mSubCategoriesEnabled = true;

    public boolean isSubCategoriesEnabled() {
        return mSubCategoriesEnabled;
    }

    public void setSubCategoriesEnabled(boolean mSubCategoriesEnabled) {
        this.mSubCategoriesEnabled = mSubCategoriesEnabled;
    }

    /**
     * Return the number of visible projects: all projects in the list when sub categories are enabled,
     * otherwise only the projects in the current category
     */
    public int getVisibleSize() {
        // The count comes from setNumberItemsCurrentCategory. It is not recomputed from the rows,
        // so it must be set to match their isInCurrentCategory flags.
        if (!mSubCategoriesEnabled) {
            return mNumberItemsCurrentCategory;
        }
        return super.size();
    }

    /*
     * We convert the SF's page number which works with all items in the list including sub-categories
     * into page number which is displayed in the TF UI and works with items in the current category only
     */
    public DataList getPage(int pageNumber, int pageSize) throws NoSuchPageException {

        if (mSubCategoriesEnabled) {
            return super.getPage(pageNumber, pageSize);
        }

        // Get the real page number from the TF page number
        //
        DataList page = new ExtraDetailedProjectList();
        int firstRowIndex = 0;
        int rowCount = getVisibleSize();

        // An empty list still has a first page. That page comes back empty, with no column names
        // set, and the arguments are not checked.
        if (rowCount == 0 && pageNumber == 1) {
            return page;
        }

        if (pageNumber <= 0 || pageSize <= 0) {
            throw new IllegalArgumentException();
        }

        // Check the page number
        //
        if (pageSize * (pageNumber - 1) >= rowCount) {
            throw new NoSuchPageException(pageNumber);
        }

        firstRowIndex = ((pageNumber - 1) * pageSize);
        if (rowCount == 0) {
            firstRowIndex = 0;
        }
        page.setColumnNames(getColumnNames());
        int found = 0;
        // The scan stops once enough matching rows are counted for this page. For page 2 of size
        // 10, matches 11 to 20 are added. Rows outside the category never count, and a short last
        // page is allowed.
        int numberNeeded = pageNumber * pageSize;
        int i = 0;
        ExtraDetailedProjectRow dataRow;
        // Every call scans from index 0, so later pages cost more.
        while ((found < numberNeeded) && (i < size())) {
            dataRow = (ExtraDetailedProjectRow) this.get(i++);
            // If the projects belongs to the current category, then add it to the list
            // Counted found is only the one that in the current category
            //
            if (dataRow.getIsInCurrentCategory()) {
                found++;
                if (found > firstRowIndex) {
                    page.add(dataRow);
                }
            }
        }
        return page;
    }
}
