/*
 * Holds one task-statistics row as a mutable bean: a TaskStatisticKey, a context string, a date
 * and thirty-nine nullable Integer counters. The counters are grouped as four activity counts,
 * five per-status counts, five per-priority counts and a five-by-five status-by-priority grid.
 * Callers fill a row through setters and read it either by getter or by position through
 * getColumnDataById, which maps each TaskStatisticListAlias constant onto its getter. equals runs
 * an exact class check and the CustomDataRow comparison, then one private compare helper per
 * field, each delegating to DOUtil.compare. The date is the only field copied on the way in and
 * out; every other field is stored and returned by reference.
 */
package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.TaskStatisticKey;

import java.io.Serializable;
import java.util.Date;

/**
* <p>A class that can store data about a single task statistic row.<p>
*/
public class TaskStatisticRow extends CustomDataRow 
implements Cloneable, Serializable
{

    /**
     * Fixed so that serialized rows stay readable across builds of this class. Changing it makes
     * previously serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -9120242751628638157L;


    /**
     * Public override so callers outside the package can clone a row. The class implements
     * Cloneable, and the signature still declares CloneNotSupportedException, so callers must
     * handle it.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Field-by-field copy: the clone shares the same key, context, Integer objects and stored
        // Date as the original. Sharing the Date does not leak changes between the two within this
        // class. statDate is only ever replaced by the setter, never mutated, and the getter hands
        // out copies.
        return super.clone();
    } 
    

    /**
     * Null until setId is called; toString then shows "id = null" and column 0 returns null.
     */
    private TaskStatisticKey id;
    

    /**
     * Returns the reference setId stored, with no copy. getColumnDataById and compareId both read
     * through this getter, so all three hand out or compare the same key object.
     */
    public TaskStatisticKey getId()
    {
        return id;
    }
    

    /**
     * The key reference is kept as given and no copy is made, unlike statDate, which is copied on
     * the way in and out.
     */
    public void setId(TaskStatisticKey id)
    {
        // Nothing in the class caches or derives anything from the key, so a replacement shows up
        // at once in equals, in the i_ID column and in toString.
        this.id = id;
    } 
    

    /**
     * Used only by equals. Each compare helper below follows the same pattern for one field.
     */
    private boolean compareId(TaskStatisticRow otherDO)
    {
        // Runs only after super.equals has matched, because equals chains this call right behind
        // it. The row's own key is passed as the first argument to DOUtil.compare.
        return DOUtil.compare(getId(), otherDO.getId());
    }

    /**
     * Starts null and is stored exactly as the setter receives it. This class does no trimming or
     * case folding, so any normalising has to happen before setContext is called.
     */
    private String context;
    

    /**
     * Strings cannot change in place, so handing out the stored reference cannot let a caller
     * alter the row. That is why no copy is made here, unlike in getStatDate.
     */
    public String getContext()
    {
        return context;
    }
    

    /**
     * Null and the empty string are kept as distinct values. toString shows null as "context =
     * null" and an empty context as "context = " followed directly by the next separator.
     */
    public void setContext(String context)
    {
        this.context = context;
    }    


    private boolean compareContext(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getContext(), otherDO.getContext());
    }

    /**
     * Only setStatDate replaces this reference. getStatDate, compareStatDate and the i_STAT_DATE
     * column see clones of it, while toString and clone read the stored object directly.
     */
    private Date statDate;
    

    /**
     * Each call allocates a new Date, so two calls return objects that are equal by value but not
     * identical; comparing two results with == yields false.
     */
    public Date getStatDate()
    {
        // The guard is needed because calling clone() on a null reference would throw
        // NullPointerException.
        if (statDate == null) return null;
        // Returns a copy, so callers cannot change the stored date in place. A null date comes
        // back as null.
        return (Date)statDate.clone();
    }
    

    /**
     * For example, passing a Date holding 1000 ms stores a new Date holding 1000 ms. Calling
     * setTime(2000) on the argument afterwards leaves this row at 1000, and getStatDate still
     * returns a Date at 1000.
     */
    public void setStatDate(Date statDate)
    {
        // Null clears the date instead of throwing, so a row can go back to having no date.
        if (statDate == null) {
            // After this branch, getStatDate and the i_STAT_DATE column return null and toString
            // prints "statDate = null", exactly as for a row whose date was never set.
            this.statDate = null;
        }
        else {
            // Copies by millisecond value, so later changes to the caller's Date do not reach this
            // row. The stored object is always a plain java.util.Date. A java.sql.Timestamp passed
            // in therefore loses its sub-millisecond nanos and its subclass type.
            this.statDate = new Date(statDate.getTime());
        }
    }    


    /**
     * The setter has already reduced any Date subclass to a plain Date, so both values reach
     * DOUtil.compare as java.util.Date objects carrying only their millisecond value.
     */
    private boolean compareStatDate(TaskStatisticRow otherDO)
    {
        // Both sides are copies from the getter, so the comparison never touches the stored
        // instances. Two null dates reach DOUtil.compare as two nulls.
        return DOUtil.compare(getStatDate(), otherDO.getStatDate());
    }

    /**
     * Counters are boxed Integers and start as null, so an unset count stays distinct from zero.
     * getColumnDataById returns null for it, not 0.
     */
    private Integer open;
    

    /**
     * Returns the boxed value unchanged. Unboxing it into an int while the counter is unset throws
     * NullPointerException, so arithmetic on the result needs a null check first.
     */
    public Integer getOpen()
    {
        return open;
    }
    

    /**
     * Accepts any Integer, including null and negative values. No range check exists, so the count
     * is kept exactly as the caller computed it.
     */
    public void setOpen(Integer open)
    {
        this.open = open;
    }    


    /**
     * Goes through DOUtil.compare rather than ==, which on Integer objects compares identity and
     * not the numeric value.
     */
    private boolean compareOpen(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getOpen(), otherDO.getOpen());
    }

    /**
     * Kept independent of open, closed and edited: no method here checks or derives any relation
     * between the four activity counts.
     */
    private Integer created;
    

    public Integer getCreated()
    {
        return created;
    }
    

    public void setCreated(Integer created)
    {
        this.created = created;
    }    


    private boolean compareCreated(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getCreated(), otherDO.getCreated());
    }

    private Integer closed;
    

    public Integer getClosed()
    {
        return closed;
    }
    

    /**
     * Integer is immutable, so sharing the caller's object cannot let later caller code change
     * this count, and no copy is needed.
     */
    public void setClosed(Integer closed)
    {
        this.closed = closed;
    }    


    private boolean compareClosed(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getClosed(), otherDO.getClosed());
    }

    /**
     * Last of the four activity counters. The status counters that follow are declared ok, not
     * started, alert, warning, complete, and equals and toString keep exactly that order.
     */
    private Integer edited;
    

    public Integer getEdited()
    {
        return edited;
    }
    

    public void setEdited(Integer edited)
    {
        this.edited = edited;
    }    


    private boolean compareEdited(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getEdited(), otherDO.getEdited());
    }

    /**
     * The five status counters occupy columns 7 to 11, after the open, created, closed and edited
     * counts in columns 3 to 6.
     */
    private Integer statusOk;
    

    public Integer getStatusOk()
    {
        return statusOk;
    }
    

    /**
     * No check ties the five status counters to open or to one another, so their sum need not
     * match any other field of the row.
     */
    public void setStatusOk(Integer statusOk)
    {
        this.statusOk = statusOk;
    }    


    private boolean compareStatusOk(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusOk(), otherDO.getStatusOk());
    }

    /**
     * Declared second among the single status counters, but its grid group is the fourth one,
     * after alert, complete and ok.
     */
    private Integer statusNotStarted;
    

    public Integer getStatusNotStarted()
    {
        return statusNotStarted;
    }
    

    public void setStatusNotStarted(Integer statusNotStarted)
    {
        this.statusNotStarted = statusNotStarted;
    }    


    private boolean compareStatusNotStarted(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusNotStarted(), otherDO.getStatusNotStarted());
    }

    /**
     * Declared third among the status counters, yet its lowest-to-highest grid group is the first
     * of the five grid groups.
     */
    private Integer statusAlert;
    

    public Integer getStatusAlert()
    {
        return statusAlert;
    }
    

    public void setStatusAlert(Integer statusAlert)
    {
        this.statusAlert = statusAlert;
    }    


    private boolean compareStatusAlert(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusAlert(), otherDO.getStatusAlert());
    }

    /**
     * Its grid group is the last one declared, so its five cells end both the equals chain and the
     * field list in toString.
     */
    private Integer statusWarning;
    

    public Integer getStatusWarning()
    {
        return statusWarning;
    }
    

    public void setStatusWarning(Integer statusWarning)
    {
        this.statusWarning = statusWarning;
    }    


    private boolean compareStatusWarning(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusWarning(), otherDO.getStatusWarning());
    }

    /**
     * Last of the single status counters. Its grid group is declared second, right after the alert
     * group.
     */
    private Integer statusComplete;
    

    public Integer getStatusComplete()
    {
        return statusComplete;
    }
    

    public void setStatusComplete(Integer statusComplete)
    {
        this.statusComplete = statusComplete;
    }    


    private boolean compareStatusComplete(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusComplete(), otherDO.getStatusComplete());
    }

    /**
     * The five priority counters occupy columns 12 to 16 and run from highest to lowest, the
     * reverse of the status-by-priority groups below.
     */
    private Integer priorityHighest;
    

    public Integer getPriorityHighest()
    {
        return priorityHighest;
    }
    

    public void setPriorityHighest(Integer priorityHighest)
    {
        this.priorityHighest = priorityHighest;
    }    


    private boolean comparePriorityHighest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getPriorityHighest(), otherDO.getPriorityHighest());
    }

    /**
     * Priority counters are independent of the status counters and of the grid. No method here
     * derives one from another or checks that the five priority values add up to anything.
     */
    private Integer priorityHigh;
    

    public Integer getPriorityHigh()
    {
        return priorityHigh;
    }
    

    public void setPriorityHigh(Integer priorityHigh)
    {
        this.priorityHigh = priorityHigh;
    }    


    private boolean comparePriorityHigh(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getPriorityHigh(), otherDO.getPriorityHigh());
    }

    /**
     * Medium is the middle of five both in this highest-to-lowest run and in each
     * lowest-to-highest grid group, so it is the one position the two orders share.
     */
    private Integer priorityMedium;
    

    public Integer getPriorityMedium()
    {
        return priorityMedium;
    }
    

    public void setPriorityMedium(Integer priorityMedium)
    {
        this.priorityMedium = priorityMedium;
    }    


    private boolean comparePriorityMedium(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getPriorityMedium(), otherDO.getPriorityMedium());
    }

    private Integer priorityLow;
    

    public Integer getPriorityLow()
    {
        return priorityLow;
    }
    

    public void setPriorityLow(Integer priorityLow)
    {
        this.priorityLow = priorityLow;
    }    


    private boolean comparePriorityLow(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getPriorityLow(), otherDO.getPriorityLow());
    }

    /**
     * The very next field starts the grid at the lowest priority again, so two lowest-priority
     * fields sit next to each other in declaration, equals and column order.
     */
    private Integer priorityLowest;
    

    public Integer getPriorityLowest()
    {
        return priorityLowest;
    }
    

    public void setPriorityLowest(Integer priorityLowest)
    {
        this.priorityLowest = priorityLowest;
    }    


    private boolean comparePriorityLowest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getPriorityLowest(), otherDO.getPriorityLowest());
    }

    /**
     * Each status-by-priority group starts here at lowest and runs up to highest. Groups follow in
     * the order alert, complete, ok, not started, warning: columns 17 to 21, 22 to 26, 27 to 31,
     * 32 to 36, and 37 to 41.
     */
    private Integer statusAlertPriorityLowest;
    

    public Integer getStatusAlertPriorityLowest()
    {
        return statusAlertPriorityLowest;
    }
    

    /**
     * Like every grid setter, this accepts null, which returns the cell to the unset state rather
     * than recording zero.
     */
    public void setStatusAlertPriorityLowest(Integer statusAlertPriorityLowest)
    {
        this.statusAlertPriorityLowest = statusAlertPriorityLowest;
    }    


    private boolean compareStatusAlertPriorityLowest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusAlertPriorityLowest(), otherDO.getStatusAlertPriorityLowest());
    }

    /**
     * Second cell of the alert group. Its getter returns null until setStatusAlertPriorityLow is
     * called, and a column read under i_STATUS_ALERT_PRIORITY_LOW reports the same null.
     */
    private Integer statusAlertPriorityLow;
    

    public Integer getStatusAlertPriorityLow()
    {
        return statusAlertPriorityLow;
    }
    

    public void setStatusAlertPriorityLow(Integer statusAlertPriorityLow)
    {
        this.statusAlertPriorityLow = statusAlertPriorityLow;
    }    


    private boolean compareStatusAlertPriorityLow(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusAlertPriorityLow(), otherDO.getStatusAlertPriorityLow());
    }

    private Integer statusAlertPriorityMedium;
    

    public Integer getStatusAlertPriorityMedium()
    {
        return statusAlertPriorityMedium;
    }
    

    public void setStatusAlertPriorityMedium(Integer statusAlertPriorityMedium)
    {
        this.statusAlertPriorityMedium = statusAlertPriorityMedium;
    }    


    private boolean compareStatusAlertPriorityMedium(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusAlertPriorityMedium(), otherDO.getStatusAlertPriorityMedium());
    }

    private Integer statusAlertPriorityHigh;
    

    public Integer getStatusAlertPriorityHigh()
    {
        return statusAlertPriorityHigh;
    }
    

    public void setStatusAlertPriorityHigh(Integer statusAlertPriorityHigh)
    {
        this.statusAlertPriorityHigh = statusAlertPriorityHigh;
    }    


    private boolean compareStatusAlertPriorityHigh(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusAlertPriorityHigh(), otherDO.getStatusAlertPriorityHigh());
    }

    /**
     * Closes the alert group; the complete group follows, starting at its lowest cell.
     */
    private Integer statusAlertPriorityHighest;
    

    public Integer getStatusAlertPriorityHighest()
    {
        return statusAlertPriorityHighest;
    }
    

    public void setStatusAlertPriorityHighest(Integer statusAlertPriorityHighest)
    {
        this.statusAlertPriorityHighest = statusAlertPriorityHighest;
    }    


    private boolean compareStatusAlertPriorityHighest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusAlertPriorityHighest(), otherDO.getStatusAlertPriorityHighest());
    }

    /**
     * Grid members are named status first, then priority. The getter, setter, compare helper and
     * TaskStatisticListAlias constant for each cell follow the same pattern, for example
     * i_STATUS_COMPLETE_PRIORITY_LOWEST.
     */
    private Integer statusCompletePriorityLowest;
    

    public Integer getStatusCompletePriorityLowest()
    {
        return statusCompletePriorityLowest;
    }
    

    public void setStatusCompletePriorityLowest(Integer statusCompletePriorityLowest)
    {
        this.statusCompletePriorityLowest = statusCompletePriorityLowest;
    }    


    private boolean compareStatusCompletePriorityLowest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusCompletePriorityLowest(), otherDO.getStatusCompletePriorityLowest());
    }

    private Integer statusCompletePriorityLow;
    

    public Integer getStatusCompletePriorityLow()
    {
        return statusCompletePriorityLow;
    }
    

    public void setStatusCompletePriorityLow(Integer statusCompletePriorityLow)
    {
        this.statusCompletePriorityLow = statusCompletePriorityLow;
    }    


    private boolean compareStatusCompletePriorityLow(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusCompletePriorityLow(), otherDO.getStatusCompletePriorityLow());
    }

    private Integer statusCompletePriorityMedium;
    

    public Integer getStatusCompletePriorityMedium()
    {
        return statusCompletePriorityMedium;
    }
    

    public void setStatusCompletePriorityMedium(Integer statusCompletePriorityMedium)
    {
        this.statusCompletePriorityMedium = statusCompletePriorityMedium;
    }    


    private boolean compareStatusCompletePriorityMedium(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusCompletePriorityMedium(), otherDO.getStatusCompletePriorityMedium());
    }

    private Integer statusCompletePriorityHigh;
    

    public Integer getStatusCompletePriorityHigh()
    {
        return statusCompletePriorityHigh;
    }
    

    public void setStatusCompletePriorityHigh(Integer statusCompletePriorityHigh)
    {
        this.statusCompletePriorityHigh = statusCompletePriorityHigh;
    }    


    private boolean compareStatusCompletePriorityHigh(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusCompletePriorityHigh(), otherDO.getStatusCompletePriorityHigh());
    }

    /**
     * Closes the complete group. In equals its comparison is the last one before the ok group's
     * five comparisons begin.
     */
    private Integer statusCompletePriorityHighest;
    

    public Integer getStatusCompletePriorityHighest()
    {
        return statusCompletePriorityHighest;
    }
    

    public void setStatusCompletePriorityHighest(Integer statusCompletePriorityHighest)
    {
        this.statusCompletePriorityHighest = statusCompletePriorityHighest;
    }    


    private boolean compareStatusCompletePriorityHighest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusCompletePriorityHighest(), otherDO.getStatusCompletePriorityHighest());
    }

    /**
     * Starts the ok group, which is third in the grid even though statusOk is the first single
     * status counter.
     */
    private Integer statusOkPriorityLowest;
    

    public Integer getStatusOkPriorityLowest()
    {
        return statusOkPriorityLowest;
    }
    

    public void setStatusOkPriorityLowest(Integer statusOkPriorityLowest)
    {
        this.statusOkPriorityLowest = statusOkPriorityLowest;
    }    


    private boolean compareStatusOkPriorityLowest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusOkPriorityLowest(), otherDO.getStatusOkPriorityLowest());
    }

    private Integer statusOkPriorityLow;
    

    public Integer getStatusOkPriorityLow()
    {
        return statusOkPriorityLow;
    }
    

    public void setStatusOkPriorityLow(Integer statusOkPriorityLow)
    {
        this.statusOkPriorityLow = statusOkPriorityLow;
    }    


    private boolean compareStatusOkPriorityLow(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusOkPriorityLow(), otherDO.getStatusOkPriorityLow());
    }

    private Integer statusOkPriorityMedium;
    

    public Integer getStatusOkPriorityMedium()
    {
        return statusOkPriorityMedium;
    }
    

    public void setStatusOkPriorityMedium(Integer statusOkPriorityMedium)
    {
        this.statusOkPriorityMedium = statusOkPriorityMedium;
    }    


    private boolean compareStatusOkPriorityMedium(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusOkPriorityMedium(), otherDO.getStatusOkPriorityMedium());
    }

    private Integer statusOkPriorityHigh;
    

    public Integer getStatusOkPriorityHigh()
    {
        return statusOkPriorityHigh;
    }
    

    public void setStatusOkPriorityHigh(Integer statusOkPriorityHigh)
    {
        this.statusOkPriorityHigh = statusOkPriorityHigh;
    }    


    private boolean compareStatusOkPriorityHigh(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusOkPriorityHigh(), otherDO.getStatusOkPriorityHigh());
    }

    private Integer statusOkPriorityHighest;
    

    public Integer getStatusOkPriorityHighest()
    {
        return statusOkPriorityHighest;
    }
    

    public void setStatusOkPriorityHighest(Integer statusOkPriorityHighest)
    {
        this.statusOkPriorityHighest = statusOkPriorityHighest;
    }    


    private boolean compareStatusOkPriorityHighest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusOkPriorityHighest(), otherDO.getStatusOkPriorityHighest());
    }

    /**
     * Starts the not-started group. The cells here and the single statusNotStarted counter are
     * stored separately and never reconciled with each other.
     */
    private Integer statusNotStartedPriorityLowest;
    

    public Integer getStatusNotStartedPriorityLowest()
    {
        return statusNotStartedPriorityLowest;
    }
    

    public void setStatusNotStartedPriorityLowest(Integer statusNotStartedPriorityLowest)
    {
        this.statusNotStartedPriorityLowest = statusNotStartedPriorityLowest;
    }    


    private boolean compareStatusNotStartedPriorityLowest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusNotStartedPriorityLowest(), otherDO.getStatusNotStartedPriorityLowest());
    }

    private Integer statusNotStartedPriorityLow;
    

    public Integer getStatusNotStartedPriorityLow()
    {
        return statusNotStartedPriorityLow;
    }
    

    public void setStatusNotStartedPriorityLow(Integer statusNotStartedPriorityLow)
    {
        this.statusNotStartedPriorityLow = statusNotStartedPriorityLow;
    }    


    private boolean compareStatusNotStartedPriorityLow(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusNotStartedPriorityLow(), otherDO.getStatusNotStartedPriorityLow());
    }

    private Integer statusNotStartedPriorityMedium;
    

    public Integer getStatusNotStartedPriorityMedium()
    {
        return statusNotStartedPriorityMedium;
    }
    

    public void setStatusNotStartedPriorityMedium(Integer statusNotStartedPriorityMedium)
    {
        this.statusNotStartedPriorityMedium = statusNotStartedPriorityMedium;
    }    


    private boolean compareStatusNotStartedPriorityMedium(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusNotStartedPriorityMedium(), otherDO.getStatusNotStartedPriorityMedium());
    }

    private Integer statusNotStartedPriorityHigh;
    

    public Integer getStatusNotStartedPriorityHigh()
    {
        return statusNotStartedPriorityHigh;
    }
    

    public void setStatusNotStartedPriorityHigh(Integer statusNotStartedPriorityHigh)
    {
        this.statusNotStartedPriorityHigh = statusNotStartedPriorityHigh;
    }    


    private boolean compareStatusNotStartedPriorityHigh(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusNotStartedPriorityHigh(), otherDO.getStatusNotStartedPriorityHigh());
    }

    private Integer statusNotStartedPriorityHighest;
    

    public Integer getStatusNotStartedPriorityHighest()
    {
        return statusNotStartedPriorityHighest;
    }
    

    public void setStatusNotStartedPriorityHighest(Integer statusNotStartedPriorityHighest)
    {
        this.statusNotStartedPriorityHighest = statusNotStartedPriorityHighest;
    }    


    private boolean compareStatusNotStartedPriorityHighest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusNotStartedPriorityHighest(), otherDO.getStatusNotStartedPriorityHighest());
    }

    /**
     * Starts the warning group, which holds the last five cells of the row.
     */
    private Integer statusWarningPriorityLowest;
    

    public Integer getStatusWarningPriorityLowest()
    {
        return statusWarningPriorityLowest;
    }
    

    public void setStatusWarningPriorityLowest(Integer statusWarningPriorityLowest)
    {
        this.statusWarningPriorityLowest = statusWarningPriorityLowest;
    }    


    private boolean compareStatusWarningPriorityLowest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusWarningPriorityLowest(), otherDO.getStatusWarningPriorityLowest());
    }

    private Integer statusWarningPriorityLow;
    

    public Integer getStatusWarningPriorityLow()
    {
        return statusWarningPriorityLow;
    }
    

    public void setStatusWarningPriorityLow(Integer statusWarningPriorityLow)
    {
        this.statusWarningPriorityLow = statusWarningPriorityLow;
    }    


    private boolean compareStatusWarningPriorityLow(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusWarningPriorityLow(), otherDO.getStatusWarningPriorityLow());
    }

    private Integer statusWarningPriorityMedium;
    

    public Integer getStatusWarningPriorityMedium()
    {
        return statusWarningPriorityMedium;
    }
    

    public void setStatusWarningPriorityMedium(Integer statusWarningPriorityMedium)
    {
        this.statusWarningPriorityMedium = statusWarningPriorityMedium;
    }    


    private boolean compareStatusWarningPriorityMedium(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusWarningPriorityMedium(), otherDO.getStatusWarningPriorityMedium());
    }

    private Integer statusWarningPriorityHigh;
    

    public Integer getStatusWarningPriorityHigh()
    {
        return statusWarningPriorityHigh;
    }
    

    public void setStatusWarningPriorityHigh(Integer statusWarningPriorityHigh)
    {
        this.statusWarningPriorityHigh = statusWarningPriorityHigh;
    }    


    private boolean compareStatusWarningPriorityHigh(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusWarningPriorityHigh(), otherDO.getStatusWarningPriorityHigh());
    }

    private Integer statusWarningPriorityHighest;
    

    public Integer getStatusWarningPriorityHighest()
    {
        return statusWarningPriorityHighest;
    }
    

    public void setStatusWarningPriorityHighest(Integer statusWarningPriorityHighest)
    {
        this.statusWarningPriorityHighest = statusWarningPriorityHighest;
    }    


    private boolean compareStatusWarningPriorityHighest(TaskStatisticRow otherDO)
    {
        return DOUtil.compare(getStatusWarningPriorityHighest(), otherDO.getStatusWarningPriorityHighest());
    }


    /**
     * Column ids 0 to 41 follow the field declaration order and form a positional contract with
     * callers that read rows by index. Adding, removing or reordering a field means renumbering
     * these cases, and keeping equals and toString in step.
     */
    public Object getColumnDataById(int columnId)
    {
        // Case labels must be distinct compile-time constants, so two alias constants sharing a
        // value would stop this switch from compiling. A numbering clash is therefore caught at
        // build time.
        switch (columnId) {
        // Each case returns directly, so there is no fall-through between columns even though no
        // case uses break.
        case TaskStatisticListAlias.i_ID:
            // Reading through the public getters instead of the fields means a subclass that
            // overrides a getter also changes what its column reports.
            return getId();    
        case TaskStatisticListAlias.i_CONTEXT:
            return getContext();    
        case TaskStatisticListAlias.i_STAT_DATE:
            // Goes through the getter, so column 2 yields a copy of the date, never the stored
            // instance.
            return getStatDate();    
        // Counter columns hand back the stored Integer typed as Object, so a caller casts it back
        // to Integer and may receive null for an unset count.
        case TaskStatisticListAlias.i_OPEN:
            return getOpen();    
        case TaskStatisticListAlias.i_CREATED:
            return getCreated();    
        case TaskStatisticListAlias.i_CLOSED:
            return getClosed();    
        case TaskStatisticListAlias.i_EDITED:
            return getEdited();    
        case TaskStatisticListAlias.i_STATUS_OK:
            return getStatusOk();    
        case TaskStatisticListAlias.i_STATUS_NOT_STARTED:
            return getStatusNotStarted();    
        case TaskStatisticListAlias.i_STATUS_ALERT:
            return getStatusAlert();    
        case TaskStatisticListAlias.i_STATUS_WARNING:
            return getStatusWarning();    
        case TaskStatisticListAlias.i_STATUS_COMPLETE:
            return getStatusComplete();    
        case TaskStatisticListAlias.i_PRIORITY_HIGHEST:
            return getPriorityHighest();    
        case TaskStatisticListAlias.i_PRIORITY_HIGH:
            return getPriorityHigh();    
        case TaskStatisticListAlias.i_PRIORITY_MEDIUM:
            return getPriorityMedium();    
        case TaskStatisticListAlias.i_PRIORITY_LOW:
            return getPriorityLow();    
        case TaskStatisticListAlias.i_PRIORITY_LOWEST:
            return getPriorityLowest();    
        case TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_LOWEST:
            return getStatusAlertPriorityLowest();    
        case TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_LOW:
            return getStatusAlertPriorityLow();    
        case TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_MEDIUM:
            return getStatusAlertPriorityMedium();    
        case TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_HIGH:
            return getStatusAlertPriorityHigh();    
        case TaskStatisticListAlias.i_STATUS_ALERT_PRIORITY_HIGHEST:
            return getStatusAlertPriorityHighest();    
        case TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_LOWEST:
            return getStatusCompletePriorityLowest();    
        case TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_LOW:
            return getStatusCompletePriorityLow();    
        case TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_MEDIUM:
            return getStatusCompletePriorityMedium();    
        case TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_HIGH:
            return getStatusCompletePriorityHigh();    
        case TaskStatisticListAlias.i_STATUS_COMPLETE_PRIORITY_HIGHEST:
            return getStatusCompletePriorityHighest();    
        case TaskStatisticListAlias.i_STATUS_OK_PRIORITY_LOWEST:
            return getStatusOkPriorityLowest();    
        case TaskStatisticListAlias.i_STATUS_OK_PRIORITY_LOW:
            return getStatusOkPriorityLow();    
        case TaskStatisticListAlias.i_STATUS_OK_PRIORITY_MEDIUM:
            return getStatusOkPriorityMedium();    
        case TaskStatisticListAlias.i_STATUS_OK_PRIORITY_HIGH:
            return getStatusOkPriorityHigh();    
        case TaskStatisticListAlias.i_STATUS_OK_PRIORITY_HIGHEST:
            return getStatusOkPriorityHighest();    
        case TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_LOWEST:
            return getStatusNotStartedPriorityLowest();    
        case TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_LOW:
            return getStatusNotStartedPriorityLow();    
        case TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_MEDIUM:
            return getStatusNotStartedPriorityMedium();    
        case TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_HIGH:
            return getStatusNotStartedPriorityHigh();    
        case TaskStatisticListAlias.i_STATUS_NOT_STARTED_PRIORITY_HIGHEST:
            return getStatusNotStartedPriorityHighest();    
        case TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_LOWEST:
            return getStatusWarningPriorityLowest();    
        case TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_LOW:
            return getStatusWarningPriorityLow();    
        case TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_MEDIUM:
            return getStatusWarningPriorityMedium();    
        case TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_HIGH:
            return getStatusWarningPriorityHigh();    
        case TaskStatisticListAlias.i_STATUS_WARNING_PRIORITY_HIGHEST:
            // Last mapped column. With forty-two fields declared, each field has exactly one case,
            // and no two cases share a getter.
            return getStatusWarningPriorityHighest();    
        // Any id outside 0 to 41, including negatives, is rejected. The message carries the
        // rejected id, for example "columnId: 42".
        default:
            // The message holds only the id. For -1 it reads "columnId: -1", which tells the
            // caller the rejected value but not the valid range.
            String msg = "columnId: " + columnId;
            // IllegalArgumentException is unchecked, so the method declares nothing and an
            // out-of-range id surfaces only at run time, in the caller.
            throw new IllegalArgumentException(msg);
        }        
    }


    /**
     * Compares all forty-two fields declared here plus whatever CustomDataRow compares. The date
     * is compared by value through copies; every other field is compared through the stored
     * references.
     */
    public boolean equals(Object object)
    {
        // Uses an exact class match rather than instanceof. An instance of a subclass is therefore
        // never equal to a plain TaskStatisticRow, and the result is the same whichever side
        // equals is called on. Null is rejected before the cast.
        if (object == null || this.getClass() != object.getClass()) return false;
        // The class check above has already proved that object is exactly a TaskStatisticRow, so
        // this cast always succeeds.
        TaskStatisticRow otherDO = (TaskStatisticRow)object;
        // Superclass state is checked first, then every field in column-id order. The && chain
        // stops at the first field that differs. A field added to the class must be added here
        // too, or rows differing only in that field will compare equal.
        if (super.equals(otherDO) &&
        compareId(otherDO) &&
        compareContext(otherDO) &&
        compareStatDate(otherDO) &&
        compareOpen(otherDO) &&
        compareCreated(otherDO) &&
        compareClosed(otherDO) &&
        compareEdited(otherDO) &&
        compareStatusOk(otherDO) &&
        compareStatusNotStarted(otherDO) &&
        compareStatusAlert(otherDO) &&
        compareStatusWarning(otherDO) &&
        compareStatusComplete(otherDO) &&
        comparePriorityHighest(otherDO) &&
        comparePriorityHigh(otherDO) &&
        comparePriorityMedium(otherDO) &&
        comparePriorityLow(otherDO) &&
        comparePriorityLowest(otherDO) &&
        compareStatusAlertPriorityLowest(otherDO) &&
        compareStatusAlertPriorityLow(otherDO) &&
        compareStatusAlertPriorityMedium(otherDO) &&
        compareStatusAlertPriorityHigh(otherDO) &&
        compareStatusAlertPriorityHighest(otherDO) &&
        compareStatusCompletePriorityLowest(otherDO) &&
        compareStatusCompletePriorityLow(otherDO) &&
        compareStatusCompletePriorityMedium(otherDO) &&
        compareStatusCompletePriorityHigh(otherDO) &&
        compareStatusCompletePriorityHighest(otherDO) &&
        compareStatusOkPriorityLowest(otherDO) &&
        compareStatusOkPriorityLow(otherDO) &&
        compareStatusOkPriorityMedium(otherDO) &&
        compareStatusOkPriorityHigh(otherDO) &&
        compareStatusOkPriorityHighest(otherDO) &&
        compareStatusNotStartedPriorityLowest(otherDO) &&
        compareStatusNotStartedPriorityLow(otherDO) &&
        compareStatusNotStartedPriorityMedium(otherDO) &&
        compareStatusNotStartedPriorityHigh(otherDO) &&
        compareStatusNotStartedPriorityHighest(otherDO) &&
        compareStatusWarningPriorityLowest(otherDO) &&
        compareStatusWarningPriorityLow(otherDO) &&
        compareStatusWarningPriorityMedium(otherDO) &&
        compareStatusWarningPriorityHigh(otherDO) &&
        compareStatusWarningPriorityHighest(otherDO))
            return true;
        // Reached as soon as any single comparison in the chain fails; later fields are not
        // examined.
        return false;
    }


    /**
     * Rows that differ only in the key, context, date or counters return the same hash, because
     * none of those fields feed into it. Hash-based collections then tell such rows apart through
     * equals.
     */
    public int hashCode()
    {
        // The hash uses only superclass state and nothing from the fields declared here. Because
        // equals also requires super.equals, two rows that are equal here have also passed the
        // superclass comparison.
        return super.hashCode();     
    }


    /**
     * Produces one line listing all forty-two fields in declaration order as name = value pairs.
     * The date prints through Date.toString, which renders it in the JVM's default time zone.
     */
    public String toString()
    {
        // Reads the fields directly, so statDate is printed without being copied and unset fields
        // print as "null". Superclass state is appended last, inside the closing bracket.
        return "[TaskStatisticRow id = " + id +
        ", context = " + context +
        ", statDate = " + statDate +
        ", open = " + open +
        ", created = " + created +
        ", closed = " + closed +
        ", edited = " + edited +
        ", statusOk = " + statusOk +
        ", statusNotStarted = " + statusNotStarted +
        ", statusAlert = " + statusAlert +
        ", statusWarning = " + statusWarning +
        ", statusComplete = " + statusComplete +
        ", priorityHighest = " + priorityHighest +
        ", priorityHigh = " + priorityHigh +
        ", priorityMedium = " + priorityMedium +
        ", priorityLow = " + priorityLow +
        ", priorityLowest = " + priorityLowest +
        ", statusAlertPriorityLowest = " + statusAlertPriorityLowest +
        ", statusAlertPriorityLow = " + statusAlertPriorityLow +
        ", statusAlertPriorityMedium = " + statusAlertPriorityMedium +
        ", statusAlertPriorityHigh = " + statusAlertPriorityHigh +
        ", statusAlertPriorityHighest = " + statusAlertPriorityHighest +
        ", statusCompletePriorityLowest = " + statusCompletePriorityLowest +
        ", statusCompletePriorityLow = " + statusCompletePriorityLow +
        ", statusCompletePriorityMedium = " + statusCompletePriorityMedium +
        ", statusCompletePriorityHigh = " + statusCompletePriorityHigh +
        ", statusCompletePriorityHighest = " + statusCompletePriorityHighest +
        ", statusOkPriorityLowest = " + statusOkPriorityLowest +
        ", statusOkPriorityLow = " + statusOkPriorityLow +
        ", statusOkPriorityMedium = " + statusOkPriorityMedium +
        ", statusOkPriorityHigh = " + statusOkPriorityHigh +
        ", statusOkPriorityHighest = " + statusOkPriorityHighest +
        ", statusNotStartedPriorityLowest = " + statusNotStartedPriorityLowest +
        ", statusNotStartedPriorityLow = " + statusNotStartedPriorityLow +
        ", statusNotStartedPriorityMedium = " + statusNotStartedPriorityMedium +
        ", statusNotStartedPriorityHigh = " + statusNotStartedPriorityHigh +
        ", statusNotStartedPriorityHighest = " + statusNotStartedPriorityHighest +
        ", statusWarningPriorityLowest = " + statusWarningPriorityLowest +
        ", statusWarningPriorityLow = " + statusWarningPriorityLow +
        ", statusWarningPriorityMedium = " + statusWarningPriorityMedium +
        ", statusWarningPriorityHigh = " + statusWarningPriorityHigh +
        ", statusWarningPriorityHighest = " + statusWarningPriorityHighest +
        ", " + super.toString() + "]";
    }
}
