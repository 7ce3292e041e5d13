package com.jalvinex.sf.soap43.webservices;

import com.jalvinex.sf.server.types.GuidKey;

import java.lang.reflect.Array;
import java.rmi.StubNotFoundException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Base class for all soap mock stub implementations of the stub interfaces. Mock
 * stubs are used to simulate web service calls from the client to the server.
 * They are used to test response handling, without requiring the presence of
 * the server.
 */
public abstract class ClientSoapMockStub extends ClientSoapStub {
    /**
     * Builds a new mock stub.
     *
     * @param soapServerUrl The location of the SOAP web service.
     */
    public ClientSoapMockStub(final String soapServerUrl) {
        // Call map keys are method names; each value is a List of SimulatedResults kept in
        // registration order.
        super();

        mCallMap = new HashMap();
    }
    /**
     * Returns how many simulations are registered for the method, not how often it was called.
     * Throws Error if none was ever registered.
     */
    protected int getCallCount(final String pMethodToCheck) {
        verifyMapEntries(pMethodToCheck);

        final List calls = (List) mCallMap.get(pMethodToCheck);

        return (calls.size());
    }
    /**
     * pCallNumber is a zero-based index in registration order. An index past the end fails in
     * List.get.
     */
    protected Object[] getCallParameters(final String pMethodToCheck,
            final int pCallNumber) {
        verifyMapEntries(pMethodToCheck);

        final List calls = (List) mCallMap.get(pMethodToCheck);
        final SimulatedResults simulatedResults = (SimulatedResults) calls.get(pCallNumber);

        return (simulatedResults.getParameterSet().getParameters());
    }
    /**
     * Evaluates the two given parameter sets to see if their contents are a
     * match. If any parameter in the expected set is a wildcard, that
     * parameter is assumed to match.
     *
     * @param pExpected Expected parameter set.
     * @param pActual Actual parameter set.
     *
     * @return A string, null if no mismatch is found, or a text description of
     *         the mismatch.
     */
    private String calcParamComparisonString(final ParameterSet pExpected,
            final ParameterSet pActual) {
        // Compare the actual parameters to those saved in the simulated results
        final Object[] expectedParams = pExpected.getParameters();
        final Object[] actualParams = pActual.getParameters();

        // Checking lengths first lets the loop below index both arrays with the same i.
        if (expectedParams.length != actualParams.length) {
            final StringBuffer error = new StringBuffer();
            error.append("different number of parameters. ");
            error.append("Expected " + expectedParams.length);
            error.append(". Actual " + actualParams.length + ".");
            return (error.toString());
        }

        // Wildcards are recognised by identity (!=), not by value. Only the very instance held in
        // a wildcard field counts, so new String("*") is compared like any other value.
        for (int i = 0; i < expectedParams.length; ++i) {
            final Object expected = expectedParams[i];
            final Object actual = actualParams[i];

            // Wildcard parameters match any actual value
            if ((expected != STRING_WILDCARD) && (expected != INTEGER_WILDCARD)
                    && (expected != LONG_WILDCARD) && (expected != DATE_WILDCARD)
                    && (expected != GUIDKEY_WILDCARD)) {
                if (areEqual(expected, actual)) {
                    continue;
                } else {
                    final StringBuffer error = new StringBuffer();
                    error.append("mismatch in parameter #" + i + ". ");
                    error.append("Expected '" + expected + "'. ");
                    error.append("Actual '" + actual + "'.");
                    return (error.toString());
                }
            } else {
                continue;
            }
        }

        // Everything matches
        return (null);
    }
    /**
     * The first registered simulation whose parameters match wins. The entry is not removed, so
     * the same simulation answers every later matching call.
     */
    protected Object simulateCall(final String pMethodName,
            final Object[] pParameters) throws StubNotFoundException {
        // Retrieve the expected calls for the method
        final List calls = (List) mCallMap.get(pMethodName);
        // A method with no registered simulations fails here instead of returning null.
        if (calls == null) {
            throw new StubNotFoundException("No call simulations found.");
        } else {
            // Compare pParameters to the parameters for each of the
            // simulated calls (keeping track of the mismatch reports)
            int callIndex = -1;
            final StringBuffer mismatches = new StringBuffer();
            final ParameterSet actualParams = new ParameterSet(pParameters);
            for (final Iterator iter = calls.iterator(); iter.hasNext();) {
                final SimulatedResults current = (SimulatedResults) iter.next();
                final String result = calcParamComparisonString(current.getParameterSet(),
                        actualParams);
                if (result == null) {
                    // SimulatedResults does not override equals, so indexOf finds this exact
                    // entry.
                    callIndex = calls.indexOf(current);
                    break;
                } else {
                    // Parameters don't match
                    mismatches.append(result);
                }
            }

            // The message lists the mismatch of every simulation tried, in registration order.
            if (callIndex == -1) {
                // Parameters don't match any of the expected simulations
                throw new StubNotFoundException("Could not find call simulation "
                        + "match for '" + pMethodName + "'. Mismatches: '"
                        + mismatches.toString() + "'.");
            } else {
                // Return the simulated results
                return (((SimulatedResults) calls.get(callIndex)).getResult());
            }
        }
    }
    /**
     * The boolean is boxed, so simulateCall hands back a Boolean for this entry.
     */
    protected void addSimulatedResult(final String pMethodName,
            final Object[] pParameters, final boolean pResult) {
        // Add the simulated result to the call list
        List callList = (List) mCallMap.get(pMethodName);
        if (callList == null) {
            callList = new LinkedList();
            mCallMap.put(pMethodName, callList);
        }

        callList.add(new SimulatedResults(new ParameterSet(
                pParameters), Boolean.valueOf(pResult)));
    }
    /**
     * The long is boxed, so simulateCall hands back a Long for this entry.
     */
    protected void addSimulatedResult(final String pMethodName,
            final Object[] pParameters, final long pResult) {
        // Add the simulated result to the call list
        List callList = (List) mCallMap.get(pMethodName);
        if (callList == null) {
            callList = new LinkedList();
            mCallMap.put(pMethodName, callList);
        }

        callList.add(new SimulatedResults(new ParameterSet(
                pParameters), new Long(pResult)));
    }
    /**
     * The list for a method is created on first use. Later registrations only match when no
     * earlier one does.
     */
    protected void addSimulatedResult(final String pMethodName,
            final Object[] pParameters, final Object pResult) {
        // Add the simulated result to the call list
        List callList = (List) mCallMap.get(pMethodName);
        if (callList == null) {
            callList = new LinkedList();
            mCallMap.put(pMethodName, callList);
        }

        callList.add(new SimulatedResults(new ParameterSet(
                pParameters), pResult));
    }
    /**
     * Verifies that there is an entry and list of calls for the specified
     * method in the call map.
     *
     * @param pMethodToCheck Method name to verify.
     *
     * @throws Error If internal data structure consistency problem is detected.
     */
    private void verifyMapEntries(final String pMethodToCheck) {
        // Error rather than an exception, so a catch (Exception) in a test cannot hide a bad call
        // map.
        final Object entry = mCallMap.get(pMethodToCheck);
        if (entry == null) {
            throw new Error("Method call entry for '" + pMethodToCheck
                    + "' not found.");
        } else if (!(entry instanceof List)) {
            throw new Error("Method call entry for '" + pMethodToCheck
                    + "' exists, but is not a list. " + entry.getClass().getName());
        }
    }
    /**
     * Return the calls that are still registered. This map will contain only
     * the names of the methods that have one or more calls.
     *
     * @return Map with method names and their calls.
     */
    public Map getUnusedCalls() {
        // Methods whose list is empty are left out of the result.
        final Map unusedCalls = new HashMap();

        for (final Iterator iter = mCallMap.entrySet().iterator();
             iter.hasNext();) {
            final Map.Entry entry = (Map.Entry) iter.next();
            final List callList = (List) entry.getValue();
            if (callList.isEmpty()) {
                continue;
            } else {
                // The live list is put in the result, so changes through it reach the mock.
                unusedCalls.put(entry.getKey(), callList);
            }
        }

        return (unusedCalls);
    }
    /**
     * Holds an list of parameters. The parameters can be compared to each
     * other.
     */
    class ParameterSet {
        /**
         * Creates a new list of parameters.
         *
         * @param pParameters List of parameters the set will encapsulate.
         */
        public ParameterSet(final Object[] pParameters) {
            // The array is kept by reference. Changing it after registration changes what the
            // simulation expects.
            mParameters = pParameters;
        }
        /**
         * Retrieves the list of parameters the set encapsulates.
         *
         * @return Set of parameters.
         */
        public Object[] getParameters() {
            return (mParameters);
        }
        /**
         * Compares two parameter sets. Two parameter sets are equal if all of
         * their parameters are equal. Parameters that are maps evaluate to be
         * equal if the entries in the maps are equal (regardless of insertion
         * order); parameters that are arrays evaluate to be equal if all of
         * their elements are equal.
         *
         * @param pRHS Right hand side parameter to compare.
         *
         * @return True if given instance equals this one.
         */
        @Override
        public boolean equals(final Object pRHS) {
            if (!(pRHS instanceof ParameterSet)) {
                return (false);
            }

            // Equality is the loose element comparison below, not identity of the arrays.
            return (areEqual(mParameters, ((ParameterSet) pRHS).getParameters()));
        }
        /**
         * Compares the two given objects for equality. They can both be null,
         * in which case the comparison evaluates to true, or both non-null.
         *
         * @param pLHS Left hand side parameter to compare.
         * @param pRHS Right hand side parameter to compare.
         *
         * @return True if the parameters are equal.
         */
        private boolean areEqual(final Object pLHS, final Object pRHS) {
            // Return true if both parameters are null
            if ((pLHS == null) && (pRHS == null)) {
                // Two nulls match, but a null never matches a non-null value.
                return (true);
            } else if ((pLHS == null) || (pRHS == null)) {
                return (false);
            }

            // Maps must be aligned before being compared
            if ((pLHS instanceof Map) && (pRHS instanceof Map)) {
                // Maps and arrays are compared element by element, recursing through areEqual. So
                // a map nested inside an array is handled too.
                return (areMapsEqual(pLHS, pRHS));
            } else if (pLHS.getClass().isArray() && pRHS.getClass().isArray()) {
                return (areArraysEqual(pLHS, pRHS));
            } else {
                // Anything else is compared by its text. Integer 5, Long 5 and String "5" all
                // match.
                return (pLHS.toString().equals(pRHS.toString()));
            }
        }
        /**
         * Compares two parameter objects. The parameters must be maps
         * and the two maps must have entries that are equal. The order of the
         * entries in the maps does not affect the equality.
         *
         * @param pLHS Left hand side parameter to compare.
         * @param pRHS Right hand side parameter to compare.
         *
         * @return True if the values in the maps evaluate to be equal, false
         *         otherwise.
         */
        private boolean areMapsEqual(final Object pLHS, final Object pRHS) {
            assert (pLHS instanceof Map);
            assert (pRHS instanceof Map);

            final Map lhsMap = (Map) pLHS;
            final Map rhsMap = (Map) pRHS;
            // Equal sizes plus every left key present on the right means both maps hold the same
            // key set.
            if (lhsMap.size() != rhsMap.size()) {
                return (false);
            }

            for (final Iterator iter = lhsMap.entrySet().iterator(); iter.hasNext();) {
                final Map.Entry entry = (Map.Entry) iter.next();
                // Keys are looked up with the map's own equals. Only values get the loose
                // comparison.
                if (!rhsMap.containsKey(entry.getKey())
                        || !areEqual(entry.getValue(), rhsMap.get(entry.getKey()))) {
                    return (false);
                }
            }

            return (true);
        }
        /**
         * Compares two parameter objects. Both objects must be arrays. They
         * must have the same number of entries, and each element in the two
         * arrays must compare equal to its corresponding entry in the other.
         *
         * @param pLHS Left hand side parameter to compare.
         * @param pRHS Right hand side parameter to compare.
         *
         * @return True if all elements in the two arrays are equal.
         */
        private boolean areArraysEqual(final Object pLHS, final Object pRHS) {
            // Handles simple array comparison
            assert (pLHS.getClass().isArray());
            assert (pRHS.getClass().isArray());

            // Array.get boxes primitive elements, so int[] and long[] with the same numbers
            // compare equal.
            final int length = Array.getLength(pLHS);
            if (length != Array.getLength(pRHS)) {
                return (false);
            }

            for (int i = 0; i < length; ++i) {
                if (!areEqual(Array.get(pLHS, i), Array.get(pRHS, i))) {
                    return (false);
                }
            }

            return (true);
        }
        /**
         * Returns the hash code for this instance.
         *
         * @return Hash code.
         */
        @Override
        public int hashCode() {
            // Every set hashes alike. That keeps hashCode consistent with the text-based equals,
            // where distinct types can be equal.
            return (0);
        }
        /**
         * Creates a text representation of the current instance.
         *
         * @return String representing this instance.
         */
        @Override
        public String toString() {
            return (Arrays.toString(mParameters));
        }
        /**
         * Array of parameters.
         */
        private Object[] mParameters;
    }
    /**
     * Holds a set of parameters and a result. Instances of this class
     * can be used insted of separeted parameters and results members.
     */
    class SimulatedResults {
        /**
         * Creates a set of parameters and a result.
         *
         * @param pParameterSet Set of parameters.
         * @param pResult Result associated with the parameters.
         */
        public SimulatedResults(final ParameterSet pParameterSet,
                final Object pResult) {
            mParameterSet = pParameterSet;
            mResult = pResult;
        }
        /**
         * Retrieves the set of parameters for the simulated results.
         *
         * @return Set of parameters.
         */
        public ParameterSet getParameterSet() {
            return (mParameterSet);
        }
        /**
         * Updates the parameter set for the results.
         *
         * @param pParameterSet Set of parameters the results will use.
         */
        public void setParameterSet(final ParameterSet pParameterSet) {
            mParameterSet = pParameterSet;
        }
        /**
         * Retrieves the result associated with the parameter set. The result is
         * the value that is returned to the client when a matching call is
         * attempted.
         *
         * @return Result associated with the call.
         */
        public Object getResult() {
            return (mResult);
        }
        /**
         * Changes the result associated with the parameters.
         *
         * @param pResult New result.
         */
        public void setResult(final Object pResult) {
            mResult = pResult;
        }
        /**
         * Retrieves an external form of the stored information.
         *
         * @return Externalized instance contents.
         */
        @Override
        public String toString() {
            return ("parameters: " + mParameterSet + ", result: " + mResult);
        }

        private ParameterSet mParameterSet;
        private Object mResult;
    }
    /**
     * Map containing all of the simulations calls for the stub.
     */
    private Map mCallMap;
    /**
     * Wildcard string. When used as an expected parameter value, any actual
     * value matches that parameter.
     */
    public static final String STRING_WILDCARD = "*";
    /**
     * These are compared by identity in calcParamComparisonString, so a test must pass the field
     * itself as the expected value.
     */
    public static Integer INTEGER_WILDCARD = new Integer(0);
    public static Long LONG_WILDCARD = new Long(0);
    public static Date DATE_WILDCARD = new Date(0);
    public static GuidKey GUIDKEY_WILDCARD = new GuidKey("*");
}
