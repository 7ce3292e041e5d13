package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Column ids 0–10 are module, name, title, url, testClassName, type, implemented, status,
 * startTime, endTime and elapsedTime. That mapping is shared by getColumnDataById and
 * TestList.addRow, so the two must change together.
 */
public class TestRow extends CustomDataRow implements java.lang.Cloneable, Serializable {
   /**
   * Serial version UID
   */private static final long serialVersionUID = 3921109136490884788L;

/**
   * Private variables for the TestRow.
   * These fields are not meant to be accessed directly.
   */private String module;
   private String name;
   private String title;
   private String url;
   private String testClassName;
   private String type;
   private boolean implemented;
   private int status;
   private Date startTime;
   private Date endTime;
   private String elapsedTime;

/**
   * Creates and returns a new copy of this TestRow
   * @return Copy of this TestRow.
   */public Object clone() throws CloneNotSupportedException {
      // Only the superclass clone runs; no Date field is re-copied here.
      return super.clone();
   }

/**
   * Constructor
   */public TestRow() {
      super();
   }

/**
   * Getter/Setter methods for the TestRow.
   */public String getModule() {
      return module;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setModule(String module) {
      this.module = module;
   }


/**
   * compareModule
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareModule(TestRow otherDO) {
      return DOUtil.compare(getModule(), otherDO.getModule());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public String getName() {
      return name;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setName(String name) {
      this.name = name;
   }


/**
   * compareName
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareName(TestRow otherDO) {
      return DOUtil.compare(getName(), otherDO.getName());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public String getTitle() {
      return title;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setTitle(String title) {
      this.title = title;
   }


/**
   * compareTitle
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareTitle(TestRow otherDO) {
      return DOUtil.compare(getTitle(), otherDO.getTitle());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public String getUrl() {
      return url;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setUrl(String url) {
      this.url = url;
   }


/**
   * compareUrl
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareUrl(TestRow otherDO) {
      return DOUtil.compare(getUrl(), otherDO.getUrl());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public String getTestClassName() {
      return testClassName;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setTestClassName(String testClassName) {
      this.testClassName = testClassName;
   }


/**
   * compareTestClassName
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareTestClassName(TestRow otherDO) {
      return DOUtil.compare(getTestClassName(), otherDO.getTestClassName());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public String getType() {
      return type;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setType(String type) {
      this.type = type;
   }


/**
   * compareType
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareType(TestRow otherDO) {
      return DOUtil.compare(getType(), otherDO.getType());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public boolean getImplemented() {
      return implemented;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setImplemented(boolean implemented) {
      this.implemented = implemented;
   }


/**
   * compareImplemented
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareImplemented(TestRow otherDO) {
      return DOUtil.compare(getImplemented(), otherDO.getImplemented());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public int getStatus() {
      return status;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setStatus(int status) {
      this.status = status;
   }


/**
   * compareStatus
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareStatus(TestRow otherDO) {
      return DOUtil.compare(getStatus(), otherDO.getStatus());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public Date getStartTime() {
      if (startTime == null) {
        return null;
      } else {
        // Returns a copy, so a caller changing the Date cannot alter this row.
        return (Date)startTime.clone();
      }
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setStartTime(Date startTime) {
     if (startTime == null) {
       this.startTime = null;
     } else {
       // Stores a copy, so later changes to the caller's Date do not reach this row; null clears
       // the field.
       this.startTime = new Date(startTime.getTime());
     }
   }


/**
   * compareStartTime
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareStartTime(TestRow otherDO) {
      // Compares getter copies, so dates match by value, not identity.
      return DOUtil.compare(getStartTime(), otherDO.getStartTime());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public Date getEndTime() {
      if (endTime == null) {
        return null;
      } else {
        return (Date)endTime.clone();
      }
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setEndTime(Date endTime) {
     if (endTime == null) {
       this.endTime = null;
     } else {
       // Same defensive copy as setStartTime.
       this.endTime = new Date(endTime.getTime());
     }
   }


/**
   * compareEndTime
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareEndTime(TestRow otherDO) {
      return DOUtil.compare(getEndTime(), otherDO.getEndTime());
   }


/**
   * Getter/Setter methods for the TestRow.
   */public String getElapsedTime() {
      return elapsedTime;
   }


/**
   * Getter/Setter methods for the TestRow.
   */public void setElapsedTime(String elapsedTime) {
      this.elapsedTime = elapsedTime;
   }


/**
   * compareElapsedTime
   * Compares the field with that of the passed in object.
   * @param otherDO Object to compare
   * @return True if the fields match, False otherwise.
   */private boolean compareElapsedTime(TestRow otherDO) {
      return DOUtil.compare(getElapsedTime(), otherDO.getElapsedTime());
   }


/**
   * Returns column data for the given columnId.
   * @galroto.java.independent
   */public Object getColumnDataById(int columnId) {
      switch (columnId) {
         case TestListAlias.i_MODULE:
            return getModule();
         case TestListAlias.i_NAME:
            return getName();
         case TestListAlias.i_TITLE:
            return getTitle();
         case TestListAlias.i_URL:
            return getUrl();
         case TestListAlias.i_TEST_CLASS_NAME:
            return getTestClassName();
         case TestListAlias.i_TYPE:
            return getType();
         case TestListAlias.i_IMPLEMENTED:
            // The boolean is autoboxed and the status is wrapped in an Integer, which matches the
            // Boolean and Integer casts in TestList.addRow so a row round-trips.
            return getImplemented();
         case TestListAlias.i_STATUS:
            return new Integer(getStatus());
         case TestListAlias.i_START_TIME:
            return getStartTime();
         case TestListAlias.i_END_TIME:
            return getEndTime();
         case TestListAlias.i_ELAPSED_TIME:
            return getElapsedTime();
         // Any id outside 0–10 throws, and the message carries the id, for example "columnId: 11".
         default:
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
      }
   }


/**
   * Compares the DOs to see if they are equal
   */public boolean equals(Object object) {
      // The exact-class check means a subclass instance never equals a plain TestRow, and vice
      // versa.
      if (object == null || getClass() != object.getClass()) {
            return false;
      }

      TestRow otherDO = (TestRow)object;
      // Rows must pass super.equals first, then all eleven fields must match through
      // DOUtil.compare.
      if (!super.equals(otherDO) || !compareModule(otherDO) || !compareName(otherDO) || !compareTitle(otherDO) || !compareUrl(otherDO) || !compareTestClassName(otherDO) || !compareType(otherDO) || !compareImplemented(otherDO) || !compareStatus(otherDO) || !compareStartTime(otherDO) || !compareEndTime(otherDO) || !compareElapsedTime(otherDO) ) {
            return false;
      }

      return true;
   }


/**
   * Returns the hashcode for the DO.
   */public int hashCode() {
      // Equal rows also satisfy super.equals, so hashing on the superclass alone keeps equals and
      // hashCode consistent as long as the superclass pair agrees. Rows differing only in these
      // fields share a hash.
      return super.hashCode();
   }


/**
   * Returns the DO as a String.
   */public String toString() {
      // Reads the fields directly, without the defensive copies, and prints dates through
      // Date.toString.
      return "[TestRow module = " + module + ", name = " + name + ", title = " + title + ", url = " + url + ", testClassName = " + testClassName + ", type = " + type + ", implemented = " + implemented + ", status = " + status + ", startTime = " + startTime + ", endTime = " + endTime + ", elapsedTime = " + elapsedTime + ", " + super.toString() + "]";
   }
}
