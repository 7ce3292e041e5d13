/*
 * Stands in for the tracker SOAP service by answering each tracker operation from results
 * registered beforehand rather than from a server. Each operation has a prepare method that stores
 * a result under the operation's name and its arguments packed into an Object array. The operation
 * method packs its own arguments the same way and asks the inherited simulateCall for the stored
 * entry. A stored exception is thrown, null becomes StubNotFoundException, and any other value is
 * cast to the return type; void operations store the string "void" as their success marker. A test
 * must call the prepare method before the operation it is meant to answer.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SoapFieldValues;
import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapSortKey;
import com.galroto.ce.soap50.webservices.ClientSoapMockStub;
import com.galroto.ce.soap50.webservices.cemain.TrackerField2SoapDO;
import com.galroto.ce.soap50.webservices.cemain.TrackerFieldSoapDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailArrangedList;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;
import java.util.Collection;
import java.util.Set;

/**
 * Declares no fields of its own; prepare methods and operations meet only through the inherited
 * addSimulatedResult and simulateCall, which receive the same operation name string from both
 * sides.
 */
public class TrackerAppSoapMockStub extends ClientSoapMockStub
        implements ITrackerAppSoap {
    /**
     * The URL is only passed on to the superclass constructor; nothing in this class opens a
     * connection with it.
     */
    public TrackerAppSoapMockStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    /**
     * Registers the reply for getTrackerList with exactly this token and project id. The result is
     * typed Object so that one method can take either a TrackerSoapList to return or an Exception
     * to throw.
     */
    public void prepareGetTrackerList(String token, String projectId, Object result) {
        addSimulatedResult("getTrackerList", new Object[]{token, projectId}, result);
    }

    /**
     * Fetches the entry prepared for this name and argument pair and turns it into a return value
     * or a throw. Every operation below repeats the same four steps: look up, throw an exception,
     * reject null, cast.
     */
    public TrackerSoapList getTrackerList(String token, String projectId)
            throws RemoteException {
        // The order token then projectId must stay identical to the array built in
        // prepareGetTrackerList, so that both sides describe the call the same way.
        Object result = simulateCall("getTrackerList",
                new Object[]{token, projectId});

        // Exceptions are handled before the null check and the cast, so a prepared failure is
        // thrown instead of ending in a ClassCastException.
        if (result instanceof Exception) {
            // RemoteException is in the throws clause and can be rethrown unchanged; its
            // subclasses, StubNotFoundException among them, also take this branch.
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                // A checked exception that is not a RemoteException cannot leave through this
                // signature, so it is wrapped with the original kept as the cause. For example, a
                // prepared IOException arrives as RuntimeException("Invalid exception") whose
                // cause is that IOException.
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        // A null entry, including a null passed as result to the prepare method, is reported as
        // StubNotFoundException. That class extends RemoteException, so callers receive it through
        // the declared throws clause, and this method never returns null.
        if (result == null) {
            throw new StubNotFoundException("getTrackerList");
        }

        // A prepared value of any other type fails here with ClassCastException rather than
        // reaching the caller.
        return (com.galroto.ce.soap50.webservices.tracker.TrackerSoapList) result;
    }

    /**
     * Registers under the name "getTracker2List", a string distinct from "getTrackerList", so a
     * result prepared for one list call is never handed out for the other, even with the same
     * token and project id.
     */
    public void prepareGetTracker2List(String token, String projectId, Object result) {
        addSimulatedResult("getTracker2List", new Object[]{token, projectId}, result);
    }

    /**
     * Same steps as getTrackerList; only the name string, the exception message and the cast
     * target Tracker2SoapList change.
     */
    public Tracker2SoapList getTracker2List(String token, String projectId)
            throws RemoteException {
        // Token and projectId in that order, mirroring prepareGetTracker2List.
        Object result = simulateCall("getTracker2List",
                new Object[]{token, projectId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getTracker2List");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Tracker2SoapList) result;
    }

    /**
     * Keyed by tracker id rather than project id; pass a TrackerSoapDO for a normal reply or an
     * Exception to simulate a failure.
     */
    public void prepareGetTrackerData(String token, String trackerId,
            Object result) {
        addSimulatedResult("getTrackerData", new Object[]{token, trackerId},
            result);
    }

    /**
     * Returns the single tracker object prepared for this token and tracker id; the name string
     * used in the lookup must equal the one used by prepareGetTrackerData.
     */
    public TrackerSoapDO getTrackerData(String token, String trackerId)
            throws RemoteException {
        // Argument order token, trackerId must match prepareGetTrackerData exactly.
        Object result = simulateCall("getTrackerData",
                new Object[]{token, trackerId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getTrackerData");
        }

        // The cast is to TrackerSoapDO; a prepared "void" string or a list object fails here with
        // ClassCastException.
        return (TrackerSoapDO) result;
    }

    /**
     * The entry is registered under "getTracker2Data", separate from "getTrackerData", so each
     * variant needs its own prepare call.
     */
    public void prepareGetTracker2Data(String token, String trackerId,
            Object result) {
        addSimulatedResult("getTracker2Data", new Object[]{token, trackerId},
            result);
    }

    /**
     * Looks up, throws or casts in the same way as getTrackerData, with Tracker2SoapDO as the cast
     * target.
     */
    public Tracker2SoapDO getTracker2Data(String token, String trackerId)
            throws RemoteException {
        Object result = simulateCall("getTracker2Data",
                new Object[]{token, trackerId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getTracker2Data");
        }

        // Reaching this cast means the entry was neither an Exception nor null.
        return (com.galroto.ce.soap50.webservices.tracker.Tracker2SoapDO) result;
    }

    /**
     * Success overload for a void operation. It stores the literal "void", which setTrackerData
     * accepts as the only normal outcome.
     */
    public void prepareSetTrackerData(String token,
        TrackerSoapDO trackerSoapDO) {
        // The marker is a plain String because a void operation has no return value to store.
        Object result = "void";
        addSimulatedResult("setTrackerData",
            new Object[]{token, trackerSoapDO}, result);
    }

    /**
     * Failure overload: the Exception takes the place of the "void" marker, so a later
     * setTrackerData with the same token and object throws it, or throws it wrapped if it is
     * checked but not remote.
     */
    public void prepareSetTrackerData(String token,
        TrackerSoapDO trackerSoapDO, Exception result) {
        addSimulatedResult("setTrackerData",
            new Object[]{token, trackerSoapDO}, result);
    }

    /**
     * Void operation: after the exception and null checks it only confirms the marker and returns
     * nothing. Calling it without a prepared entry ends in one of the two StubNotFoundException
     * branches.
     */
    public void setTrackerData(String token, TrackerSoapDO trackerSoapDO)
            throws RemoteException
    {
        Object result = simulateCall("setTrackerData",
                new Object[]{token, trackerSoapDO});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        // Same null rule as the getters: an absent or null entry becomes StubNotFoundException.
        if (result == null) {
            throw new StubNotFoundException("setTrackerData");
        }

        // Any entry other than the "void" marker, such as an object prepared through another path,
        // is also reported as StubNotFoundException. For example, after prepareSetTrackerData(t,
        // d), a call setTrackerData(t, d) finds "void" and returns normally.
        if (!"void".equals(result)) {
            throw new StubNotFoundException("setTrackerData");
        }
    }

    /**
     * Two overloads as for setTrackerData: this one stores "void" for success, the next one stores
     * an Exception.
     */
    public void prepareSetTracker2Data(String token,
        Tracker2SoapDO trackerSoapDO) {
        Object result = "void";
        addSimulatedResult("setTracker2Data",
            new Object[]{token, trackerSoapDO}, result);
    }

    /**
     * Stores the given Exception under "setTracker2Data" with the same two arguments that the call
     * will pack.
     */
    public void prepareSetTracker2Data(String token,
        Tracker2SoapDO trackerSoapDO, Exception result) {
        addSimulatedResult("setTracker2Data",
            new Object[]{token, trackerSoapDO}, result);
    }

    /**
     * Returns normally only when the prepared entry is the "void" marker; an exception entry is
     * thrown and anything else becomes StubNotFoundException.
     */
    public void setTracker2Data(String token,
        Tracker2SoapDO trackerSoapDO) throws RemoteException
    {
        Object result = simulateCall("setTracker2Data",
                new Object[]{token, trackerSoapDO});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setTracker2Data");
        }

        // "void".equals(result) is written with the literal first, although null has already been
        // rejected above.
        if (!"void".equals(result)) {
            throw new StubNotFoundException("setTracker2Data");
        }
    }

    /**
     * Registers the reply for createTracker; five arguments make up the array in signature order,
     * token first and description last.
     */
    public void prepareCreateTracker(String token, String projectId,
        String trackerName, String trackerTitle, String description,
        Object result) {
        addSimulatedResult("createTracker",
            new Object[]{token, projectId, trackerName, trackerTitle, description},
            result);
    }

    /**
     * Returns the TrackerSoapDO prepared for these five values; nothing is created, the stub only
     * replays the stored object.
     */
    public TrackerSoapDO createTracker(String token, String projectId,
            String trackerName, String trackerTitle, String description)
            throws RemoteException {
        // The five-element array must mirror prepareCreateTracker element by element, including
        // the position of trackerTitle after trackerName.
        Object result = simulateCall("createTracker",
                new Object[]{token, projectId, trackerName, trackerTitle, description});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("createTracker");
        }

        // A prepared Exception never reaches this cast because it is thrown in the block above.
        return (TrackerSoapDO) result;
    }

    /**
     * Like prepareCreateTracker with a sixth element, icon, appended after description.
     */
    public void prepareCreateTracker2(String token, String projectId,
        String trackerName, String trackerTitle, String description,
        String icon, Object result) {
        addSimulatedResult("createTracker2",
            new Object[]{token, projectId, trackerName, trackerTitle, description, icon},
            result);
    }

    /**
     * Same flow as createTracker, cast to Tracker2SoapDO; the icon argument is part of the
     * looked-up array.
     */
    public Tracker2SoapDO createTracker2(String token, String projectId,
            String trackerName, String trackerTitle, String description,
            String icon) throws RemoteException {
        // Six elements in the order of prepareCreateTracker2.
        Object result = simulateCall("createTracker2",
                new Object[]{token, projectId, trackerName, trackerTitle, description, icon});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("createTracker2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Tracker2SoapDO) result;
    }

    /**
     * Success overload for setField: stores the "void" marker for this token, tracker id and field
     * object.
     */
    public void prepareSetField(String token, String trackerId,
        TrackerFieldSoapDO field) {
        Object result = "void";
        addSimulatedResult("setField",
            new Object[]{token, trackerId, field}, result);
    }

    /**
     * Failure overload: the stored Exception is thrown by setField, RemoteException and
     * RuntimeException unchanged and other checked exceptions wrapped.
     */
    public void prepareSetField(String token, String trackerId,
        TrackerFieldSoapDO field, Exception result) {
        addSimulatedResult("setField",
            new Object[]{token, trackerId, field}, result);
    }

    /**
     * Void operation with three arguments: token, trackerId, field. Returns only when the prepared
     * entry is the "void" marker.
     */
    public void setField(String token, String trackerId, TrackerFieldSoapDO field)
            throws RemoteException {
        Object result = simulateCall("setField",
                new Object[]{token, trackerId, field});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setField");
        }

        // A non-null, non-exception entry that is not "void" still counts as a missing stub.
        if (!"void".equals(result)) {
            throw new StubNotFoundException("setField");
        }
    }

    /**
     * Stores "void" under "setField2"; the field is a TrackerField2SoapDO, and setField entries
     * are kept under a different name.
     */
    public void prepareSetField2(String token, String trackerId,
        TrackerField2SoapDO field) {
        Object result = "void";
        addSimulatedResult("setField2",
            new Object[]{token, trackerId, field}, result);
    }

    /**
     * Registers a failure for setField2 with the same three arguments the call packs.
     */
    public void prepareSetField2(String token, String trackerId,
        TrackerField2SoapDO field, Exception result) {
        addSimulatedResult("setField2",
            new Object[]{token, trackerId, field}, result);
    }

    /**
     * Mirrors setField with the TrackerField2SoapDO type; the outcome depends only on the entry
     * prepared under "setField2".
     */
    public void setField2(String token, String trackerId,
        TrackerField2SoapDO field) throws RemoteException
    {
        Object result = simulateCall("setField2",
                new Object[]{token, trackerId, field});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setField2");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("setField2");
        }
    }

    /**
     * Success overload for addTextField. The primitive parameters are boxed, ints with new Integer
     * and booleans with Boolean.valueOf, because the argument list is an Object array.
     */
    public void prepareAddTextField(String token, String trackerId,
        String fieldName, int displayColumns, int displayLines,
        boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue) {
        Object result = "void";
        addSimulatedResult("addTextField",
            new Object[]{token, trackerId, fieldName, new Integer(displayColumns),
                new Integer(displayLines), Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), defaultValue}, result);
    }

    /**
     * Failure overload with the same nine-element array and an Exception in place of the "void"
     * marker.
     */
    public void prepareAddTextField(String token, String trackerId,
        String fieldName, int displayColumns, int displayLines,
        boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue,
        Exception result) {
        addSimulatedResult("addTextField",
            new Object[]{token, trackerId, fieldName, new Integer(displayColumns),
                new Integer(displayLines), Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), defaultValue}, result);
    }

    /**
     * Void operation whose lookup array is boxed exactly as in both prepareAddTextField overloads.
     */
    public void addTextField(String token, String trackerId,
        String fieldName, int displayColumns, int displayLines,
        boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue)
        throws RemoteException
    {
        // Boxing and order must stay in step with prepareAddTextField: swapping displayColumns and
        // displayLines on one side puts different values at those positions.
        Object result = simulateCall("addTextField",
                new Object[]{token, trackerId, fieldName, new Integer(displayColumns),
                    new Integer(displayLines), Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                    Boolean.valueOf(isHiddenOnCreate), defaultValue});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("addTextField");
        }

        // Only the "void" marker completes the call; any other non-null entry is reported as
        // StubNotFoundException.
        if (!"void".equals(result)) {
            throw new StubNotFoundException("addTextField");
        }
    }

    /**
     * Success overload for addSingleSelectField; there is no int parameter, so only the three
     * flags are boxed.
     */
    public void prepareAddSingleSelectField(String token, String trackerId,
        String fieldName, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] fieldValues, String defaultValue) {
        Object result = "void";
        // Eight elements: token, trackerId, fieldName, the three flags, the fieldValues array and
        // defaultValue. The array itself is stored as one element, not spread out.
        addSimulatedResult("addSingleSelectField",
            new Object[]{token, trackerId, fieldName, Boolean.valueOf(isRequired),
                Boolean.valueOf(isDisabled), Boolean.valueOf(isHiddenOnCreate), fieldValues, defaultValue},
            result);
    }

    /**
     * Failure overload storing an Exception for the same eight elements.
     */
    public void prepareAddSingleSelectField(String token, String trackerId,
        String fieldName, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] fieldValues, String defaultValue, Exception result) {
        addSimulatedResult("addSingleSelectField",
            new Object[]{token, trackerId, fieldName, Boolean.valueOf(isRequired),
                Boolean.valueOf(isDisabled), Boolean.valueOf(isHiddenOnCreate), fieldValues, defaultValue},
            result);
    }

    /**
     * Void operation; the lookup uses the same eight-element array, with fieldValues at index six.
     */
    public void addSingleSelectField(String token, String trackerId,
        String fieldName, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] fieldValues, String defaultValue)
        throws RemoteException
    {
        // The boxed flags come from Boolean.valueOf on both sides, so each position holds one of
        // the two shared Boolean constants.
        Object result = simulateCall("addSingleSelectField",
                new Object[]{token, trackerId, fieldName, Boolean.valueOf(isRequired),
                    Boolean.valueOf(isDisabled), Boolean.valueOf(isHiddenOnCreate), fieldValues, defaultValue});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("addSingleSelectField");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("addSingleSelectField");
        }
    }

    /**
     * Success overload for addMultiSelectField. displayLines is boxed as an Integer in position
     * four, ahead of the flags.
     */
    public void prepareAddMultiSelectField(String token, String trackerId,
        String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] fieldValues, String[] defaultValues) {
        Object result = "void";
        // Nine elements ending with two arrays, fieldValues and defaultValues, each stored as a
        // single element.
        addSimulatedResult("addMultiSelectField",
            new Object[]{token, trackerId, fieldName, new Integer(displayLines),
                Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), fieldValues, defaultValues},
            result);
    }

    /**
     * Failure overload with the same nine elements plus the Exception to be thrown.
     */
    public void prepareAddMultiSelectField(String token, String trackerId,
        String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] fieldValues, String[] defaultValues,
        Exception result) {
        addSimulatedResult("addMultiSelectField",
            new Object[]{token, trackerId, fieldName, new Integer(displayLines),
                Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), fieldValues, defaultValues},
            result);
    }

    /**
     * Void operation mirroring the prepare arrays; returns only for the "void" marker.
     */
    public void addMultiSelectField(String token, String trackerId,
        String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] fieldValues, String[] defaultValues)
        throws RemoteException
    {
        Object result = simulateCall("addMultiSelectField",
                new Object[]{token, trackerId, fieldName, new Integer(displayLines),
                    Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                    Boolean.valueOf(isHiddenOnCreate), fieldValues, defaultValues});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("addMultiSelectField");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("addMultiSelectField");
        }
    }

    /**
     * Success overload for addUserSelectField. Unlike the multi-select field there is no list of
     * choices; defaultValues and the userFilter string close the array.
     */
    public void prepareAddUserSelectField(String token, String trackerId,
        String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] defaultValues, String userFilter) {
        Object result = "void";
        // Nine elements: token, trackerId, fieldName, Integer displayLines, three Booleans,
        // defaultValues, userFilter.
        addSimulatedResult("addUserSelectField",
            new Object[]{token, trackerId, fieldName, new Integer(displayLines),
                Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), defaultValues, userFilter},
            result);
    }

    /**
     * Failure overload storing an Exception under the same nine-element array.
     */
    public void prepareAddUserSelectField(String token, String trackerId,
        String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] defaultValues, String userFilter, Exception result) {
        addSimulatedResult("addUserSelectField",
            new Object[]{token, trackerId, fieldName, new Integer(displayLines),
                Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), defaultValues, userFilter},
            result);
    }

    /**
     * Void operation; a call whose userFilter differs from the prepared one gets a different
     * argument array and therefore does not share the same description.
     */
    public void addUserSelectField(String token, String trackerId,
        String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] defaultValues, String userFilter)
        throws RemoteException
    {
        Object result = simulateCall("addUserSelectField",
                new Object[]{token, trackerId, fieldName, new Integer(displayLines),
                    Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                    Boolean.valueOf(isHiddenOnCreate), defaultValues, userFilter});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("addUserSelectField");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("addUserSelectField");
        }
    }

    /**
     * Success overload for addDateField, the smallest field operation: token, trackerId, fieldName
     * and three boxed flags.
     */
    public void prepareAddDateField(String token, String trackerId,
        String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate) {
        Object result = "void";
        addSimulatedResult("addDateField",
            new Object[]{token, trackerId, fieldName, Boolean.valueOf(isRequired),
                Boolean.valueOf(isDisabled), Boolean.valueOf(isHiddenOnCreate)}, result);
    }

    /**
     * Failure overload with those six elements and the Exception to throw.
     */
    public void prepareAddDateField(String token, String trackerId,
        String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
        Exception result) {
        addSimulatedResult("addDateField",
            new Object[]{token, trackerId, fieldName, Boolean.valueOf(isRequired),
                Boolean.valueOf(isDisabled), Boolean.valueOf(isHiddenOnCreate)}, result);
    }

    /**
     * Void operation returning only for the "void" marker prepared with the same six values.
     */
    public void addDateField(String token, String trackerId, String fieldName,
        boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate)
        throws RemoteException
    {
        // The three flags are boxed in the order isRequired, isDisabled, isHiddenOnCreate, as in
        // prepareAddDateField.
        Object result = simulateCall("addDateField",
                new Object[]{token, trackerId, fieldName, Boolean.valueOf(isRequired),
                    Boolean.valueOf(isDisabled), Boolean.valueOf(isHiddenOnCreate)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("addDateField");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("addDateField");
        }
    }

    /**
     * Success overload for the general addField, which carries a FieldDisplayType along with width
     * and height.
     */
    public void prepareAddField(String token, String trackerId,
        String fieldName, FieldDisplayType displayType, int displayWidth,
        int displayHeight, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] selectionList, String[] defaultValueIDs) {
        Object result = "void";
        // Eleven elements: token, trackerId, fieldName, displayType, Integer width, Integer
        // height, three Booleans, selectionList, defaultValueIDs. The displayType object is stored
        // as given.
        addSimulatedResult("addField",
            new Object[]{token, trackerId, fieldName, displayType,
                new Integer(displayWidth), new Integer(displayHeight),
                Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), selectionList, defaultValueIDs}, result);
    }

    /**
     * Failure overload with the same eleven elements and an Exception.
     */
    public void prepareAddField(String token, String trackerId,
        String fieldName, FieldDisplayType displayType, int displayWidth,
        int displayHeight, boolean isRequired, boolean isDisabled,
        boolean isHiddenOnCreate, String[] selectionList, String[] defaultValueIDs,
        Exception result) {
        addSimulatedResult("addField",
            new Object[]{token, trackerId, fieldName, displayType,
                new Integer(displayWidth), new Integer(displayHeight),
                Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                Boolean.valueOf(isHiddenOnCreate), selectionList, defaultValueIDs}, result);
    }

    /**
     * Void operation; the widest field call, so any reordering of its eleven parameters has to be
     * repeated in both prepare overloads.
     */
    public void addField(String token, String trackerId, String fieldName,
        FieldDisplayType displayType, int displayWidth, int displayHeight,
        boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
        String[] selectionList, String[] defaultValueIDs)
        throws RemoteException
    {
        // displayWidth precedes displayHeight here and in prepareAddField.
        Object result = simulateCall("addField",
                new Object[]{token, trackerId, fieldName, displayType,
                    new Integer(displayWidth), new Integer(displayHeight),
                    Boolean.valueOf(isRequired), Boolean.valueOf(isDisabled),
                    Boolean.valueOf(isHiddenOnCreate), selectionList, defaultValueIDs});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("addField");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("addField");
        }
    }

    /**
     * Success overload for deleteField: the "void" marker for token, trackerId and fieldId.
     */
    public void prepareDeleteField(String token, String trackerId, String fieldId) {
        Object result = "void";
        addSimulatedResult("deleteField",
            new Object[]{token, trackerId, fieldId}, result);
    }

    /**
     * Failure overload; a prepared RemoteException is rethrown unchanged by deleteField.
     */
    public void prepareDeleteField(String token, String trackerId,
        String fieldId, Exception result) {
        addSimulatedResult("deleteField",
            new Object[]{token, trackerId, fieldId}, result);
    }

    /**
     * Void operation keyed by three strings. For example, after prepareDeleteField("t", "tr1",
     * "f1"), a call deleteField("t", "tr1", "f1") returns normally.
     */
    public void deleteField(String token, String trackerId, String fieldId)
            throws RemoteException {
        Object result = simulateCall("deleteField",
                new Object[]{token, trackerId, fieldId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("deleteField");
        }

        // Reached only with a non-null, non-exception entry; anything but "void" is treated as a
        // missing stub.
        if (!"void".equals(result)) {
            throw new StubNotFoundException("deleteField");
        }
    }

    /**
     * Registers the array reply for getFields: a TrackerFieldSoapDO[] to return or an Exception to
     * throw.
     */
    public void prepareGetFields(String token, String trackerId, Object result) {
        addSimulatedResult("getFields", new Object[]{token, trackerId}, result);
    }

    /**
     * Returns the prepared array as is; an empty array is a valid reply, while null ends in
     * StubNotFoundException.
     */
    public TrackerFieldSoapDO[] getFields(String token, String trackerId)
            throws RemoteException {
        Object result = simulateCall("getFields",
                new Object[]{token, trackerId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getFields");
        }

        // The cast is to the array type TrackerFieldSoapDO[]; an array of another element type
        // fails with ClassCastException.
        return (TrackerFieldSoapDO[]) result;
    }

    /**
     * Registers under "getFields2"; the reply should be a TrackerField2SoapDO[].
     */
    public void prepareGetFields2(String token, String trackerId, Object result) {
        addSimulatedResult("getFields2", new Object[]{token, trackerId}, result);
    }

    /**
     * Same flow as getFields with the TrackerField2SoapDO[] cast.
     */
    public TrackerField2SoapDO[] getFields2(String token, String trackerId)
            throws RemoteException {
        Object result = simulateCall("getFields2",
                new Object[]{token, trackerId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getFields2");
        }

        // The fully qualified array type here is TrackerField2SoapDO from the cemain package, also
        // imported above.
        return (com.galroto.ce.soap50.webservices.cemain.TrackerField2SoapDO[]) result;
    }

    /**
     * Registers the reply for getArtifactList3 keyed by token, containerId and the filters array.
     */
    public void prepareGetArtifactList3(String token, String containerId,
        SoapFilter[] filters, Object result) {
        addSimulatedResult("getArtifactList3",
            new Object[]{token, containerId, filters}, result);
    }

    /**
     * Returns the Artifact3SoapList prepared for this container and filter array.
     */
    public Artifact3SoapList getArtifactList3(String token, String containerId,
            SoapFilter[] filters) throws RemoteException {
        // The filters array is passed as one element, in third position, as in
        // prepareGetArtifactList3.
        Object result = simulateCall("getArtifactList3",
                new Object[]{token, containerId, filters});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactList3");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact3SoapList) result;
    }

    /**
     * Registers under "getArtifactList2" with the same three-element shape as getArtifactList3.
     */
    public void prepareGetArtifactList2(String token, String containerId,
        SoapFilter[] filters, Object result) {
        addSimulatedResult("getArtifactList2",
            new Object[]{token, containerId, filters}, result);
    }

    /**
     * Looks up, throws or casts to Artifact2SoapList, in the order shared by all operations here.
     */
    public Artifact2SoapList getArtifactList2(String token, String containerId,
            SoapFilter[] filters) throws RemoteException {
        Object result = simulateCall("getArtifactList2",
                new Object[]{token, containerId, filters});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactList2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact2SoapList) result;
    }

    /**
     * Registers the cross-tracker reply keyed by token, containerId, filters and selectedColumns.
     */
    public void prepareGetCrossTrackerArtifactList2(String token,
        String containerId, SoapFilter[] filters, String[] selectedColumns, Object result) {
        addSimulatedResult("getCrossTrackerArtifactList2",
            new Object[]{token, containerId, filters, selectedColumns}, result);
    }

    /**
     * Returns an ArtifactDetail3SoapList, the same type returned by getArtifactDetailList3.
     */
    public ArtifactDetail3SoapList getCrossTrackerArtifactList2(String token,
        String containerId, SoapFilter[] filters, String[] selectedColumns)
        throws RemoteException
    {
        // Four elements in signature order; selectedColumns comes last, after filters.
        Object result = simulateCall("getCrossTrackerArtifactList2",
                new Object[]{token, containerId, filters, selectedColumns});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getCrossTrackerArtifactList2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDetail3SoapList) result;
    }

    /**
     * Registers under "getCrossTrackerArtifactList", separate from its "2" variant, with the same
     * four-element array.
     */
    public void prepareGetCrossTrackerArtifactList(String token,
        String containerId, SoapFilter[] filters, String[] selectedColumns, Object result) {
        addSimulatedResult("getCrossTrackerArtifactList",
            new Object[]{token, containerId, filters, selectedColumns}, result);
    }

    /**
     * Same flow as getCrossTrackerArtifactList2, but cast to ArtifactDetail2SoapList.
     */
    public ArtifactDetail2SoapList getCrossTrackerArtifactList(String token,
        String containerId, SoapFilter[] filters, String[] selectedColumns)
        throws RemoteException
    {
        Object result = simulateCall("getCrossTrackerArtifactList",
                new Object[]{token, containerId, filters, selectedColumns});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getCrossTrackerArtifactList");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDetail2SoapList) result;
    }

    /**
     * Registers the reply for getArtifactList with token, containerId and filters.
     */
    public void prepareGetArtifactList(String token, String containerId,
        SoapFilter[] filters, Object result) {
        addSimulatedResult("getArtifactList",
            new Object[]{token, containerId, filters}, result);
    }

    /**
     * Returns an ArtifactSoapList; the flow matches getArtifactList2 and getArtifactList3.
     */
    public ArtifactSoapList getArtifactList(String token, String containerId,
            SoapFilter[] filters) throws RemoteException {
        Object result = simulateCall("getArtifactList",
                new Object[]{token, containerId, filters});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactList");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactSoapList) result;
    }

    /**
     * Registers the paged query reply for getArtifactDetailList3. startIndex and maxRows are boxed
     * as Integers and the two cache flags as Booleans.
     */
    public void prepareGetArtifactDetailList3(String token, String trackerId,
        String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys,
        int startIndex, int maxRows, boolean exceptionIfExpiredCache,
        boolean forceNewQuery, Object result) {
        // Nine elements: token, trackerId, selectedColumns, filters, sortKeys, Integer startIndex,
        // Integer maxRows, exceptionIfExpiredCache, forceNewQuery. For example, start 0 and 25
        // rows become Integer 0 and Integer 25 at indexes five and six.
        addSimulatedResult("getArtifactDetailList3",
            new Object[]{token, trackerId, selectedColumns, filters, sortKeys,
                new Integer(startIndex), new Integer(maxRows),
                Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery)},
            result);
    }

    /**
     * Replays the prepared ArtifactDetail3SoapList; startIndex and maxRows are only part of the
     * lookup arguments and are not applied to the result.
     */
    public ArtifactDetail3SoapList getArtifactDetailList3(String token,
        String trackerId, String[] selectedColumns, SoapFilter[] filters,
        SoapSortKey[] sortKeys, int startIndex, int maxRows,
        boolean exceptionIfExpiredCache, boolean forceNewQuery)
        throws RemoteException
    {
        // Boxed and ordered exactly as in prepareGetArtifactDetailList3.
        Object result = simulateCall("getArtifactDetailList3",
                new Object[]{token, trackerId, selectedColumns, filters, sortKeys,
                    new Integer(startIndex), new Integer(maxRows),
                    Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactDetailList3");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDetail3SoapList) result;
    }

    /**
     * Same nine-element layout as prepareGetArtifactDetailList3, stored under
     * "getArtifactDetailList2".
     */
    public void prepareGetArtifactDetailList2(String token, String trackerId,
        String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys,
        int startIndex, int maxRows, boolean exceptionIfExpiredCache,
        boolean forceNewQuery, Object result) {
        addSimulatedResult("getArtifactDetailList2",
            new Object[]{token, trackerId, selectedColumns, filters, sortKeys,
                new Integer(startIndex), new Integer(maxRows),
                Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery)},
            result);
    }

    /**
     * Returns the prepared ArtifactDetail2SoapList; paging values only take part in the lookup.
     */
    public ArtifactDetail2SoapList getArtifactDetailList2(String token,
        String trackerId, String[] selectedColumns, SoapFilter[] filters,
        SoapSortKey[] sortKeys, int startIndex, int maxRows,
        boolean exceptionIfExpiredCache, boolean forceNewQuery)
        throws RemoteException
    {
        Object result = simulateCall("getArtifactDetailList2",
                new Object[]{token, trackerId, selectedColumns, filters, sortKeys,
                    new Integer(startIndex), new Integer(maxRows),
                    Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactDetailList2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDetail2SoapList) result;
    }

    /**
     * Same nine-element layout, stored under "getArtifactDetailList".
     */
    public void prepareGetArtifactDetailList(String token, String trackerId,
        String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys,
        int startIndex, int maxRows, boolean exceptionIfExpiredCache,
        boolean forceNewQuery, Object result) {
        addSimulatedResult("getArtifactDetailList",
            new Object[]{token, trackerId, selectedColumns, filters, sortKeys,
                new Integer(startIndex), new Integer(maxRows),
                Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery)},
            result);
    }

    /**
     * Cast target is ArtifactDetailSoapList; a different list type prepared by mistake fails at
     * the cast.
     */
    public ArtifactDetailSoapList getArtifactDetailList(String token,
        String trackerId, String[] selectedColumns, SoapFilter[] filters,
        SoapSortKey[] sortKeys, int startIndex, int maxRows,
        boolean exceptionIfExpiredCache, boolean forceNewQuery)
        throws RemoteException
    {
        Object result = simulateCall("getArtifactDetailList",
                new Object[]{token, trackerId, selectedColumns, filters, sortKeys,
                    new Integer(startIndex), new Integer(maxRows),
                    Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactDetailList");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDetailSoapList) result;
    }

    /**
     * Success overload for validateSelectedColumns. It takes no token; the argument array is just
     * the column Collection and the sort keys.
     */
    public void prepareValidateSelectedColumns(Collection selectedColumns,
        SoapSortKey[] sortKeys) {
        Object result = "void";
        addSimulatedResult("validateSelectedColumns",
            new Object[]{selectedColumns, sortKeys}, result);
    }

    /**
     * Failure overload: the stored Exception lets a test make the validation reject these columns
     * and keys.
     */
    public void prepareValidateSelectedColumns(Collection selectedColumns,
        SoapSortKey[] sortKeys, Exception result) {
        addSimulatedResult("validateSelectedColumns",
            new Object[]{selectedColumns, sortKeys}, result);
    }

    /**
     * Void operation; normal return means the "void" marker was found for this collection and key
     * array.
     */
    public void validateSelectedColumns(Collection selectedColumns,
        SoapSortKey[] sortKeys) throws RemoteException
    {
        // Two elements, selectedColumns then sortKeys, as in both prepare overloads.
        Object result = simulateCall("validateSelectedColumns",
                new Object[]{selectedColumns, sortKeys});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("validateSelectedColumns");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("validateSelectedColumns");
        }
    }

    /**
     * Registers the query result with the arguments in signature order, which puts selectedColumns
     * first and token seventh, unlike most operations here.
     */
    public void prepareGetArtifactDetailsQueryResults(Set selectedColumns,
        SoapSortKey[] sortKeys, int maxRows,
        boolean exceptionIfExpiredCache, boolean forceNewQuery,
        String trackerId, String token, SoapFilter[] filters, Object result) {
        // Eight elements: the Set, sortKeys, Integer maxRows, the two Booleans, trackerId, token,
        // filters. There is no startIndex in this operation.
        addSimulatedResult("getArtifactDetailsQueryResults",
            new Object[]{selectedColumns, sortKeys, new Integer(maxRows),
                Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery),
                trackerId, token, filters}, result);
    }

    /**
     * Returns the prepared SortableArtifactDetailArrangedList; the arguments only select the
     * entry.
     */
    public SortableArtifactDetailArrangedList getArtifactDetailsQueryResults(Set selectedColumns,
        SoapSortKey[] sortKeys, int maxRows,
        boolean exceptionIfExpiredCache, boolean forceNewQuery,
        String trackerId, String token, SoapFilter[] filters)
        throws RemoteException
    {
        Object result = simulateCall("getArtifactDetailsQueryResults",
                new Object[]{selectedColumns, sortKeys, new Integer(maxRows),
                    Boolean.valueOf(exceptionIfExpiredCache), Boolean.valueOf(forceNewQuery),
                    trackerId, token, filters});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactDetailsQueryResults");
        }

        // The cast uses the simple name SortableArtifactDetailArrangedList, which resolves within
        // this package since it is not imported.
        return (SortableArtifactDetailArrangedList) result;
    }

    /**
     * Registers the paged reply keyed by boxed startIndex, boxed maxRows and the input list
     * object.
     */
    public void prepareGetArtifactDetailArrangedList(int startIndex,
        int maxRows,
        ArtifactDetailArrangedList artifactDetailArrangedListIn, Object result) {
        addSimulatedResult("getArtifactDetailArrangedList",
            new Object[]{new Integer(startIndex), new Integer(maxRows),
                artifactDetailArrangedListIn}, result);
    }

    /**
     * Returns the prepared ArtifactDetailArrangedList; the input list is not read or trimmed here
     * and only takes part in the lookup.
     */
    public ArtifactDetailArrangedList getArtifactDetailArrangedList(
        int startIndex, int maxRows,
        ArtifactDetailArrangedList artifactDetailArrangedListIn)
        throws RemoteException
    {
        // Three elements in signature order, with both ints boxed by new Integer as in the prepare
        // method.
        Object result = simulateCall("getArtifactDetailArrangedList",
                new Object[]{new Integer(startIndex), new Integer(maxRows),
                    artifactDetailArrangedListIn});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactDetailArrangedList");
        }

        // ArtifactDetailArrangedList is the imported server type, so the prepared reply must be an
        // instance of it.
        return (ArtifactDetailArrangedList) result;
    }

    /**
     * Registers the search reply for findArtifacts3; searchAttachments is boxed with
     * Boolean.valueOf as the fourth element.
     */
    public void prepareFindArtifacts3(String token, String queryString,
        String projectId, boolean searchAttachments, Object result) {
        addSimulatedResult("findArtifacts3",
            new Object[]{token, queryString, projectId,
                Boolean.valueOf(searchAttachments)}, result);
    }

    /**
     * Returns the prepared Artifact3SoapList; the query string is only part of the lookup and is
     * not parsed.
     */
    public Artifact3SoapList findArtifacts3(String token,
        String queryString, String projectId, boolean searchAttachments)
        throws RemoteException
    {
        // Four elements in the order token, queryString, projectId, Boolean searchAttachments.
        Object result = simulateCall("findArtifacts3",
                new Object[]{token, queryString, projectId,
                    Boolean.valueOf(searchAttachments)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("findArtifacts3");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact3SoapList) result;
    }

    /**
     * Same four-element layout as prepareFindArtifacts3, stored under "findArtifacts2".
     */
    public void prepareFindArtifacts2(String token, String queryString,
        String projectId, boolean searchAttachments, Object result) {
        addSimulatedResult("findArtifacts2",
            new Object[]{token, queryString, projectId,
                Boolean.valueOf(searchAttachments)}, result);
    }

    /**
     * Same flow, cast to Artifact2SoapList.
     */
    public Artifact2SoapList findArtifacts2(String token,
        String queryString, String projectId, boolean searchAttachments)
        throws RemoteException
    {
        Object result = simulateCall("findArtifacts2",
                new Object[]{token, queryString, projectId,
                    Boolean.valueOf(searchAttachments)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("findArtifacts2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact2SoapList) result;
    }

    /**
     * Same layout again, stored under "findArtifacts".
     */
    public void prepareFindArtifacts(String token, String queryString,
        String projectId, boolean searchAttachments, Object result) {
        addSimulatedResult("findArtifacts",
            new Object[]{token, queryString, projectId,
                Boolean.valueOf(searchAttachments)}, result);
    }

    /**
     * Cast target is ArtifactSoapList; each of the three search variants needs its own prepare
     * call.
     */
    public ArtifactSoapList findArtifacts(String token,
        String queryString, String projectId, boolean searchAttachments)
        throws RemoteException
    {
        Object result = simulateCall("findArtifacts",
                new Object[]{token, queryString, projectId,
                    Boolean.valueOf(searchAttachments)});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("findArtifacts");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactSoapList) result;
    }

    /**
     * Registers the single-artifact reply for getArtifactData3 keyed by token and artifactId.
     */
    public void prepareGetArtifactData3(String token, String artifactId,
        Object result) {
        addSimulatedResult("getArtifactData3", new Object[]{token, artifactId},
            result);
    }

    /**
     * Returns the prepared Artifact3SoapDO; a null entry throws StubNotFoundException instead of
     * returning null.
     */
    public Artifact3SoapDO getArtifactData3(String token, String artifactId)
            throws RemoteException {
        Object result = simulateCall("getArtifactData3",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactData3");
        }

        // Artifact3SoapDO is cast by simple name since it lives in this package.
        return (Artifact3SoapDO) result;
    }

    /**
     * Same two-element key, stored under "getArtifactData2".
     */
    public void prepareGetArtifactData2(String token, String artifactId,
        Object result) {
        addSimulatedResult("getArtifactData2", new Object[]{token, artifactId},
            result);
    }

    /**
     * Same flow as getArtifactData3, cast to Artifact2SoapDO.
     */
    public Artifact2SoapDO getArtifactData2(String token, String artifactId)
            throws RemoteException {
        Object result = simulateCall("getArtifactData2",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactData2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact2SoapDO) result;
    }

    /**
     * Same two-element key, stored under "getArtifactData".
     */
    public void prepareGetArtifactData(String token, String artifactId,
        Object result) {
        addSimulatedResult("getArtifactData", new Object[]{token, artifactId},
            result);
    }

    /**
     * Same flow, cast to ArtifactSoapDO.
     */
    public ArtifactSoapDO getArtifactData(String token, String artifactId)
            throws RemoteException {
        Object result = simulateCall("getArtifactData",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getArtifactData");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactSoapDO) result;
    }

    /**
     * Success overload for setArtifactData3. Six elements: token, artifact, comment and the three
     * attachment strings, file name, MIME type and file id.
     */
    public void prepareSetArtifactData3(String token, Artifact3SoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) {
        Object result = "void";
        addSimulatedResult("setArtifactData3",
            new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId},
            result);
    }

    /**
     * Failure overload: the same six elements with an Exception in place of "void".
     */
    public void prepareSetArtifactData3(String token, Artifact3SoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId, Exception result) {
        addSimulatedResult("setArtifactData3",
            new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId},
            result);
    }

    /**
     * Void operation; the attachment strings are only part of the lookup and no file is touched.
     */
    public void setArtifactData3(String token, Artifact3SoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) throws RemoteException
    {
        // The six elements must stay in the same order as both prepareSetArtifactData3 overloads.
        Object result = simulateCall("setArtifactData3",
                new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setArtifactData3");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("setArtifactData3");
        }
    }

    /**
     * Success overload for setArtifactData2, with the same six-element layout over an
     * Artifact2SoapDO.
     */
    public void prepareSetArtifactData2(String token, Artifact2SoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) {
        Object result = "void";
        addSimulatedResult("setArtifactData2",
            new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId},
            result);
    }

    /**
     * Failure overload for setArtifactData2 storing the given Exception.
     */
    public void prepareSetArtifactData2(String token, Artifact2SoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId, Exception result) {
        addSimulatedResult("setArtifactData2",
            new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId},
            result);
    }

    /**
     * Void operation returning only for the "void" marker prepared with these six values.
     */
    public void setArtifactData2(String token, Artifact2SoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) throws RemoteException
    {
        Object result = simulateCall("setArtifactData2",
                new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setArtifactData2");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("setArtifactData2");
        }
    }

    /**
     * Success overload for setArtifactData over an ArtifactSoapDO, same six-element layout.
     */
    public void prepareSetArtifactData(String token, ArtifactSoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) {
        Object result = "void";
        addSimulatedResult("setArtifactData",
            new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId},
            result);
    }

    /**
     * Failure overload for setArtifactData.
     */
    public void prepareSetArtifactData(String token, ArtifactSoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId, Exception result) {
        addSimulatedResult("setArtifactData",
            new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId},
            result);
    }

    /**
     * Void operation; an entry that is neither an Exception nor "void" ends in
     * StubNotFoundException.
     */
    public void setArtifactData(String token, ArtifactSoapDO artifact,
        String comment, String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) throws RemoteException
    {
        Object result = simulateCall("setArtifactData",
                new Object[]{token, artifact, comment, attachmentFileName, attachmentMimeType, attachmentFileId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setArtifactData");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("setArtifactData");
        }
    }

    /**
     * Registers the reply for createArtifact3, the widest operation here with twenty arguments.
     * The ints priority, estimatedEffort, remainingEffort and points are boxed with new Integer,
     * and autosumming with Boolean.valueOf.
     */
    public void prepareCreateArtifact3(String token, String trackerId,
        String title, String description, String group,
        String category, String status, String customer,
        int priority, int estimatedEffort,
        int remainingEffort, boolean autosumming,
        int points, String assignedUsername, String releaseId,
        String planningFolderId, SoapFieldValues flexFields,
        String attachmentFileName, String attachmentMimeType,
        String attachmentFileId, Object result) {
        // Twenty elements in signature order; points sits at index twelve, right after autosumming
        // and before assignedUsername.
        addSimulatedResult("createArtifact3",
            new Object[]{token, trackerId, title, description, group, category, status,
                customer, new Integer(priority), new Integer(estimatedEffort),
                new Integer(remainingEffort),
                Boolean.valueOf(autosumming), new Integer(points),
                assignedUsername, releaseId, planningFolderId, flexFields,
                attachmentFileName, attachmentMimeType, attachmentFileId}, result);
    }

    /**
     * Returns the prepared Artifact3SoapDO; none of the twenty values is checked beyond taking
     * part in the lookup.
     */
    public Artifact3SoapDO createArtifact3(String token, String trackerId,
        String title, String description, String group,
        String category, String status, String customer,
        int priority, int estimatedEffort,
        int remainingEffort, boolean autosumming,
        int points, String assignedUsername, String releaseId,
        String planningFolderId, SoapFieldValues flexFields,
        String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) throws RemoteException
    {
        // autosumming is autoboxed here while the prepare method uses Boolean.valueOf; Java's
        // boolean boxing goes through Boolean.valueOf, so both sides hold the same Boolean
        // constant.
        Object result = simulateCall("createArtifact3",
                new Object[]{token, trackerId, title, description, group, category, status,
                    customer, new Integer(priority), new Integer(estimatedEffort),
                    new Integer(remainingEffort), autosumming,
                    new Integer(points), assignedUsername, releaseId, planningFolderId, flexFields,
                    attachmentFileName, attachmentMimeType, attachmentFileId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("createArtifact3");
        }

        return (Artifact3SoapDO) result;
    }

    /**
     * Registers the reply for createArtifact2: nineteen elements, the createArtifact3 layout
     * without points.
     */
    public void prepareCreateArtifact2(String token, String trackerId,
        String title, String description, String group,
        String category, String status, String customer,
        int priority, int estimatedEffort,
        int remainingEffort, boolean autosumming,
        String assignedUsername, String releaseId,
        String planningFolderId, SoapFieldValues flexFields,
        String attachmentFileName, String attachmentMimeType,
        String attachmentFileId, Object result) {
        // autosumming at index eleven is followed directly by assignedUsername, since this variant
        // has no points value.
        addSimulatedResult("createArtifact2",
            new Object[]{token, trackerId, title, description, group, category, status,
                customer, new Integer(priority), new Integer(estimatedEffort),
                new Integer(remainingEffort),
                Boolean.valueOf(autosumming), assignedUsername,
                releaseId, planningFolderId, flexFields, attachmentFileName,
                attachmentMimeType, attachmentFileId}, result);
    }

    /**
     * Returns the prepared Artifact2SoapDO; the flow matches createArtifact3.
     */
    public Artifact2SoapDO createArtifact2(String token, String trackerId,
        String title, String description, String group,
        String category, String status, String customer,
        int priority, int estimatedEffort,
        int remainingEffort, boolean autosumming,
        String assignedUsername, String releaseId,
        String planningFolderId, SoapFieldValues flexFields,
        String attachmentFileName, String attachmentMimeType,
        String attachmentFileId) throws RemoteException
    {
        // Nineteen elements; autosumming is autoboxed, which yields the same Boolean as
        // Boolean.valueOf in the prepare method.
        Object result = simulateCall("createArtifact2",
                new Object[]{token, trackerId, title, description, group, category, status,
                    customer, new Integer(priority), new Integer(estimatedEffort),
                    new Integer(remainingEffort), autosumming,
                    assignedUsername, releaseId, planningFolderId, flexFields,
                    attachmentFileName, attachmentMimeType, attachmentFileId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("createArtifact2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact2SoapDO) result;
    }

    /**
     * Registers the reply for createArtifact: sixteen elements with a single estimatedHours value
     * and no effort, autosumming or planning folder entries.
     */
    public void prepareCreateArtifact(String token, String trackerId,
        String title, String description, String group,
        String category, String status, String customer,
        int priority, int estimatedHours, String assignedUsername,
        String releaseId, SoapFieldValues flexFields,
        String attachmentFileName, String attachmentMimeType, String attachmentFileId,
        Object result) {
        // Integer priority and Integer estimatedHours sit at indexes eight and nine, followed by
        // assignedUsername and releaseId.
        addSimulatedResult("createArtifact",
            new Object[]{token, trackerId, title, description, group, category, status,
                customer, new Integer(priority), new Integer(estimatedHours), assignedUsername,
                releaseId, flexFields, attachmentFileName, attachmentMimeType, attachmentFileId}, result);
    }

    /**
     * Returns the prepared ArtifactSoapDO for these sixteen values.
     */
    public ArtifactSoapDO createArtifact(String token, String trackerId,
        String title, String description, String group,
        String category, String status, String customer,
        int priority, int estimatedHours, String assignedUsername,
        String releaseId, SoapFieldValues flexFields,
        String attachmentFileName, String attachmentMimeType, String attachmentFileId)
        throws RemoteException
    {
        Object result = simulateCall("createArtifact",
                new Object[]{token, trackerId, title, description, group, category, status,
                    customer, new Integer(priority), new Integer(estimatedHours), assignedUsername,
                    releaseId, flexFields, attachmentFileName, attachmentMimeType, attachmentFileId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("createArtifact");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactSoapDO) result;
    }

    /**
     * Registers the reply for moveArtifact3 keyed by token, artifactId, destinationTrackerId and
     * assignToUsername.
     */
    public void prepareMoveArtifact3(String token, String artifactId,
        String destinationTrackerId, String assignToUsername, Object result) {
        addSimulatedResult("moveArtifact3",
            new Object[]{token, artifactId, destinationTrackerId, assignToUsername},
            result);
    }

    /**
     * Returns the prepared Artifact3SoapDO; nothing is moved, the stub only replays the stored
     * object.
     */
    public Artifact3SoapDO moveArtifact3(String token, String artifactId,
            String destinationTrackerId, String assignToUsername)
            throws RemoteException {
        Object result = simulateCall("moveArtifact3",
                new Object[]{token, artifactId, destinationTrackerId, assignToUsername});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("moveArtifact3");
        }

        return (Artifact3SoapDO) result;
    }

    /**
     * Same four-element key, stored under "moveArtifact2".
     */
    public void prepareMoveArtifact2(String token, String artifactId,
        String destinationTrackerId, String assignToUsername, Object result) {
        addSimulatedResult("moveArtifact2",
            new Object[]{token, artifactId, destinationTrackerId, assignToUsername},
            result);
    }

    /**
     * Same flow, cast to Artifact2SoapDO.
     */
    public Artifact2SoapDO moveArtifact2(String token, String artifactId,
            String destinationTrackerId, String assignToUsername)
            throws RemoteException {
        Object result = simulateCall("moveArtifact2",
                new Object[]{token, artifactId, destinationTrackerId, assignToUsername});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("moveArtifact2");
        }

        return (com.galroto.ce.soap50.webservices.tracker.Artifact2SoapDO) result;
    }

    /**
     * Same four-element key, stored under "moveArtifact".
     */
    public void prepareMoveArtifact(String token, String artifactId,
        String destinationTrackerId, String assignToUsername, Object result) {
        addSimulatedResult("moveArtifact",
            new Object[]{token, artifactId, destinationTrackerId, assignToUsername},
            result);
    }

    /**
     * Same flow, cast to ArtifactSoapDO.
     */
    public ArtifactSoapDO moveArtifact(String token, String artifactId,
            String destinationTrackerId, String assignToUsername)
            throws RemoteException {
        Object result = simulateCall("moveArtifact",
                new Object[]{token, artifactId, destinationTrackerId, assignToUsername});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("moveArtifact");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactSoapDO) result;
    }

    /**
     * Success overload for deleteArtifact: the "void" marker for this token and artifact id.
     */
    public void prepareDeleteArtifact(String token, String artifactId) {
        Object result = "void";
        addSimulatedResult("deleteArtifact",
            new Object[]{token, artifactId}, result);
    }

    /**
     * Failure overload; for example, preparing a RemoteException here makes deleteArtifact with
     * the same pair rethrow it unchanged.
     */
    public void prepareDeleteArtifact(String token, String artifactId,
        Exception result) {
        addSimulatedResult("deleteArtifact",
            new Object[]{token, artifactId}, result);
    }

    /**
     * Void operation keyed by token and artifactId; returns only when the "void" marker is found.
     */
    public void deleteArtifact(String token, String artifactId)
            throws RemoteException {
        Object result = simulateCall("deleteArtifact",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("deleteArtifact");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("deleteArtifact");
        }
    }

    /**
     * Registers the reply for getAllowedWorkflowTransitionList keyed by token and trackerId.
     */
    public void prepareGetAllowedWorkflowTransitionList(String token,
        String trackerId, Object result) {
        addSimulatedResult("getAllowedWorkflowTransitionList",
            new Object[]{token, trackerId}, result);
    }

    /**
     * Returns the prepared WorkflowTransitionSoapList through the shared look up, throw, null
     * check and cast steps.
     */
    public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(
        String token, String trackerId) throws RemoteException {
        Object result = simulateCall("getAllowedWorkflowTransitionList",
                new Object[]{token, trackerId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getAllowedWorkflowTransitionList");
        }

        return (com.galroto.ce.soap50.webservices.tracker.WorkflowTransitionSoapList) result;
    }

    /**
     * Success overload for copyWorkflowTransitions: "void" for token, sourceId and destinationId.
     */
    public void prepareCopyWorkflowTransitions(String token, String sourceId,
        String destinationId) {
        Object result = "void";
        addSimulatedResult("copyWorkflowTransitions",
            new Object[]{token, sourceId, destinationId}, result);
    }

    /**
     * Failure overload storing an Exception for the same three arguments.
     */
    public void prepareCopyWorkflowTransitions(String token, String sourceId,
        String destinationId, Exception result) {
        addSimulatedResult("copyWorkflowTransitions",
            new Object[]{token, sourceId, destinationId}, result);
    }

    /**
     * Void operation; sourceId and destinationId take positions two and three in the lookup array.
     */
    public void copyWorkflowTransitions(String token, String sourceId,
        String destinationId) throws RemoteException {
        Object result = simulateCall("copyWorkflowTransitions",
                new Object[]{token, sourceId, destinationId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("copyWorkflowTransitions");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("copyWorkflowTransitions");
        }
    }

    /**
     * Success overload for copyWorkflowTransitions2, stored under its own name with the same
     * three-element layout.
     */
    public void prepareCopyWorkflowTransitions2(String token, String sourceId,
        String destinationId) {
        Object result = "void";
        addSimulatedResult("copyWorkflowTransitions2",
            new Object[]{token, sourceId, destinationId}, result);
    }

    /**
     * Failure overload for copyWorkflowTransitions2.
     */
    public void prepareCopyWorkflowTransitions2(String token, String sourceId,
        String destinationId, Exception result) {
        addSimulatedResult("copyWorkflowTransitions2",
            new Object[]{token, sourceId, destinationId}, result);
    }

    /**
     * Void operation mirroring copyWorkflowTransitions under the "copyWorkflowTransitions2" name.
     */
    public void copyWorkflowTransitions2(String token, String sourceId,
        String destinationId) throws RemoteException {
        Object result = simulateCall("copyWorkflowTransitions2",
                new Object[]{token, sourceId, destinationId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("copyWorkflowTransitions2");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("copyWorkflowTransitions2");
        }
    }

    /**
     * Success overload for createArtifactDependency: token, the from and to artifact ids, and the
     * comment.
     */
    public void prepareCreateArtifactDependency(String token, String artifactIdFrom,
        String artifactIdTo, String comment) {
        Object result = "void";
        addSimulatedResult("createArtifactDependency",
            new Object[]{token, artifactIdFrom, artifactIdTo, comment}, result);
    }

    /**
     * Failure overload with the same four elements and an Exception.
     */
    public void prepareCreateArtifactDependency(String token, String artifactIdFrom,
        String artifactIdTo, String comment, Exception result) {
        addSimulatedResult("createArtifactDependency",
            new Object[]{token, artifactIdFrom, artifactIdTo, comment}, result);
    }

    /**
     * Void operation; artifactIdFrom precedes artifactIdTo, so preparing the pair in reverse order
     * gives a different argument array.
     */
    public void createArtifactDependency(String token, String artifactIdFrom,
        String artifactIdTo, String comment) throws RemoteException {
        Object result = simulateCall("createArtifactDependency",
                new Object[]{token, artifactIdFrom, artifactIdTo, comment});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("createArtifactDependency");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("createArtifactDependency");
        }
    }

    /**
     * Success overload for removeArtifactDependency; no comment element, just token and the two
     * ids.
     */
    public void prepareRemoveArtifactDependency(String token, String artifactIdFrom,
        String artifactIdTo) {
        Object result = "void";
        addSimulatedResult("removeArtifactDependency",
            new Object[]{token, artifactIdFrom, artifactIdTo}, result);
    }

    /**
     * Failure overload for removeArtifactDependency.
     */
    public void prepareRemoveArtifactDependency(String token, String artifactIdFrom,
        String artifactIdTo, Exception result) {
        addSimulatedResult("removeArtifactDependency",
            new Object[]{token, artifactIdFrom, artifactIdTo}, result);
    }

    /**
     * Void operation keyed by three strings in the order token, artifactIdFrom, artifactIdTo.
     */
    public void removeArtifactDependency(String token, String artifactIdFrom,
        String artifactIdTo) throws RemoteException {
        Object result = simulateCall("removeArtifactDependency",
                new Object[]{token, artifactIdFrom, artifactIdTo});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("removeArtifactDependency");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("removeArtifactDependency");
        }
    }

    /**
     * Success overload for setArtifactRank: token, planning folder id, the artifact to rank, and
     * the ids of the artifacts before and after it.
     */
    public void prepareSetArtifactRank(String token, String planningFolderId,
        String artifactToRankId, String artifactBeforeId,
        String artifactAfterId) {
        Object result = "void";
        addSimulatedResult("setArtifactRank",
            new Object[]{token, planningFolderId, artifactToRankId, artifactBeforeId,
                artifactAfterId}, result);
    }

    /**
     * Failure overload with the same five elements and an Exception.
     */
    public void prepareSetArtifactRank(String token, String planningFolderId,
        String artifactToRankId, String artifactBeforeId,
        String artifactAfterId, Exception result) {
        addSimulatedResult("setArtifactRank",
            new Object[]{token, planningFolderId, artifactToRankId, artifactBeforeId,
                artifactAfterId}, result);
    }

    /**
     * Void operation; the five ids only take part in the lookup and no ordering is computed here.
     */
    public void setArtifactRank(String token, String planningFolderId,
        String artifactToRankId, String artifactBeforeId,
        String artifactAfterId) throws RemoteException
    {
        Object result = simulateCall("setArtifactRank",
                new Object[]{token, planningFolderId, artifactToRankId, artifactBeforeId,
                    artifactAfterId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("setArtifactRank");
        }

        if (!"void".equals(result)) {
            throw new StubNotFoundException("setArtifactRank");
        }
    }

    /**
     * Registers the reply for validateMove keyed by session key, three artifact keys and the
     * folder path; pass Boolean.TRUE or Boolean.FALSE, or an Exception.
     */
    public void prepareValidateMove(UserSessionKey uSessionK,
        ArtifactKey toBeRanked, ArtifactKey rankBefore, ArtifactKey rankAfter,
        String planningFolderPath, Object result) {
        addSimulatedResult("validateMove",
            new Object[]{uSessionK, toBeRanked, rankBefore, rankAfter,
                planningFolderPath}, result);
    }

    /**
     * Returns the prepared Boolean as a primitive. The arguments use server-side key types instead
     * of a token string.
     */
    public boolean validateMove(UserSessionKey uSessionK,
        ArtifactKey toBeRanked, ArtifactKey rankBefore, ArtifactKey rankAfter,
        String planningFolderPath) throws RemoteException
    {
        Object result = simulateCall("validateMove",
                new Object[]{uSessionK, toBeRanked, rankBefore, rankAfter,
                    planningFolderPath});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("validateMove");
        }

        // Unboxes the prepared value: Boolean.TRUE gives true. A non-Boolean entry fails with
        // ClassCastException, and a null entry was already turned into StubNotFoundException.
        return ((Boolean) result).booleanValue();
    }

    /**
     * Registers the reply for getParentKeyIfArtifactSeenAsAChildInPf keyed by session key,
     * artifact object and planning folder path.
     */
    public void prepareGetParentKeyIfArtifactSeenAsAChildInPf(
        UserSessionKey uSessK, ArtifactDO artifactDO,
        java.lang.String planningFolderPath, Object result) {
        addSimulatedResult("getParentKeyIfArtifactSeenAsAChildInPf",
            new Object[]{uSessK, artifactDO, planningFolderPath}, result);
    }

    /**
     * Returns the prepared ArtifactKey. A parent that is absent cannot be expressed as null,
     * because a null entry throws StubNotFoundException.
     */
    public ArtifactKey getParentKeyIfArtifactSeenAsAChildInPf(
        UserSessionKey uSessK, ArtifactDO artifactDO,
        java.lang.String planningFolderPath) throws RemoteException
    {
        Object result = simulateCall("getParentKeyIfArtifactSeenAsAChildInPf",
                new Object[]{uSessK, artifactDO, planningFolderPath});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getParentKeyIfArtifactSeenAsAChildInPf");
        }

        // The entry must be an ArtifactKey or this cast throws ClassCastException.
        return (ArtifactKey) result;
    }

    /**
     * Registers the permission answer keyed by session key, username and the dependant and
     * dependee keys; pass a Boolean or an Exception.
     */
    public void prepareCheckPermissionForRemoveDependency(
        UserSessionKey theUserSessK, java.lang.String username,
        ArtifactKey dependantKey, ArtifactKey dependeeKey, Object result) {
        addSimulatedResult("checkPermissionForRemoveDependency",
            new Object[]{theUserSessK, username, dependantKey, dependeeKey}, result);
    }

    /**
     * Returns the prepared permission flag through the same checks as validateMove.
     */
    public boolean checkPermissionForRemoveDependency(
        UserSessionKey theUserSessK, java.lang.String username,
        ArtifactKey dependantKey, ArtifactKey dependeeKey)
        throws RemoteException
    {
        Object result = simulateCall("checkPermissionForRemoveDependency",
                new Object[]{theUserSessK, username, dependantKey, dependeeKey});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("checkPermissionForRemoveDependency");
        }

        // Unboxes the Boolean; for example, preparing Boolean.FALSE makes this return false, while
        // a String entry throws ClassCastException.
        return ((Boolean) result).booleanValue();
    }

    /**
     * Registers the child dependency reply keyed by token and artifactId.
     */
    public void prepareGetChildDependencyList(String token, String artifactId,
        Object result) {
        addSimulatedResult("getChildDependencyList",
            new Object[]{token, artifactId}, result);
    }

    /**
     * Returns the prepared ArtifactDependencySoapList; null is reported as StubNotFoundException,
     * so an empty list must be prepared as an object.
     */
    public ArtifactDependencySoapList getChildDependencyList(String token,
        String artifactId) throws RemoteException {
        Object result = simulateCall("getChildDependencyList",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getChildDependencyList");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDependencySoapList) result;
    }

    /**
     * Same two-element key, stored under "getChildDependency2List".
     */
    public void prepareGetChildDependency2List(String token, String artifactId,
        Object result) {
        addSimulatedResult("getChildDependency2List",
            new Object[]{token, artifactId}, result);
    }

    /**
     * Same flow, cast to ArtifactDependency2SoapList.
     */
    public ArtifactDependency2SoapList getChildDependency2List(String token,
        String artifactId) throws RemoteException {
        Object result = simulateCall("getChildDependency2List",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getChildDependency2List");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDependency2SoapList) result;
    }

    /**
     * Registers the parent dependency reply keyed by token and artifactId.
     */
    public void prepareGetParentDependencyList(String token, String artifactId,
        Object result) {
        addSimulatedResult("getParentDependencyList",
            new Object[]{token, artifactId}, result);
    }

    /**
     * Returns the prepared ArtifactDependencySoapList, the same list type used for child
     * dependencies.
     */
    public ArtifactDependencySoapList getParentDependencyList(String token,
        String artifactId) throws RemoteException {
        Object result = simulateCall("getParentDependencyList",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getParentDependencyList");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDependencySoapList) result;
    }

    /**
     * Same two-element key, stored under "getParentDependency2List".
     */
    public void prepareGetParentDependency2List(String token, String artifactId,
        Object result) {
        addSimulatedResult("getParentDependency2List",
            new Object[]{token, artifactId}, result);
    }

    /**
     * Same flow, cast to ArtifactDependency2SoapList.
     */
    public ArtifactDependency2SoapList getParentDependency2List(String token,
        String artifactId) throws RemoteException {
        Object result = simulateCall("getParentDependency2List",
                new Object[]{token, artifactId});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("getParentDependency2List");
        }

        return (com.galroto.ce.soap50.webservices.tracker.ArtifactDependency2SoapList) result;
    }

    /**
     * Success overload for reorderTrackers: the "void" marker for this token and tracker id array.
     */
    public void prepareReorderTrackers(String token, String[] trackerIds) {
        Object result = "void";
        addSimulatedResult("reorderTrackers",
            new Object[]{token, trackerIds}, result);
    }

    /**
     * Failure overload storing an Exception for the same token and array.
     */
    public void prepareReorderTrackers(String token, String[] trackerIds,
        Exception result) {
        addSimulatedResult("reorderTrackers",
            new Object[]{token, trackerIds}, result);
    }

    /**
     * Void operation; the trackerIds array is the second element of the lookup array, and nothing
     * is reordered here.
     */
    public void reorderTrackers(String token, String[] trackerIds)
            throws RemoteException {
        Object result = simulateCall("reorderTrackers",
                new Object[]{token, trackerIds});

        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException) result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException) result;
            } else {
                throw new RuntimeException("Invalid exception",
                        (Exception) result);
            }
        }

        if (result == null) {
            throw new StubNotFoundException("reorderTrackers");
        }

        // As in every void operation here, only the "void" marker lets the call complete; any
        // other entry is reported as StubNotFoundException.
        if (!"void".equals(result)) {
            throw new StubNotFoundException("reorderTrackers");
        }
    }
}
