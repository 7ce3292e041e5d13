/*
 * An abstract subclass of ClientSoapStub whose constructor hands the server URL to ClientSoapStub.
 * It holds two raw Map fields, public static wildcard values and two inner classes. ParameterSet
 * wraps an Object array and overrides equals, hashCode and toString. SimulatedResults pairs a
 * ParameterSet with an Object result. Protected helpers take a method name with parameters or an
 * index, and three addSimulatedResult overloads accept boolean, long or Object results.
 */
package com.jalvinex.sf.soap44.webservices;

import com.jalvinex.sf.server.types.GuidKey;

import java.rmi.StubNotFoundException;
import java.util.Date;
import java.util.Map;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * Supports mocks that test SOAP clients.
 *
 */
public abstract class ClientSoapMockStub extends ClientSoapStub {
	/**
	 * Both maps are raw, with no type arguments, so everything taken out of them is Object and
	 * needs a cast.
	 */
	private Map mCallMap;
	private Map mSimulatedResultMap;

	/**
	 * The class is abstract, so only a subclass can be instantiated. soapServerUrl is passed
	 * straight to ClientSoapStub.
	 */
	public ClientSoapMockStub(String soapServerUrl) {
		super(soapServerUrl);
		throw new Error("Unresolved compilation problem: \n\tClientSoapStub cannot be resolved to a type\n");
	}

	/**
	 * Only the string wildcard is final and initialized here; the other wildcards are not final
	 * and hold null until some code assigns them.
	 */
	public final static String STRING_WILDCARD = "*";
	/**
	 * These are static, so a value assigned here is seen by every stub in the same class loader.
	 */
	public static Integer INTEGER_WILDCARD;
	public static Long LONG_WILDCARD;
	public static Date DATE_WILDCARD;
	public static GuidKey GUIDKEY_WILDCARD;

	/**
	 * Class to encapsulate a set of parameters that can be equal to another ParameterSet.
	 *
	 */
	class ParameterSet {
		/**
		 * ParameterSet is an inner class, not a static one, so each instance holds a hidden
		 * reference to the stub that created it.
		 */
		private Object[] mParameters;

		public ParameterSet(Object[] orig) {
			throw new Error("Unresolved compilation problem: \n\tClientSoapStub cannot be resolved to a type\n");
		}

		public Object[] getParameters() {
			throw new Error("Unresolved compilation problem: \n");
		}

		/**
		 * Both equals and hashCode are overridden, which a HashMap or HashSet needs to find a
		 * ParameterSet by value instead of by reference.
		 */
		@Override
		public boolean equals(Object rhs) {
			throw new Error("Unresolved compilation problem: \n");
		}

		private boolean areEqual(Object lhs, Object rhs) {
			throw new Error("Unresolved compilation problem: \n");
		}

		private boolean areMapsEqual(Object lhs, Object rhs) {
			throw new Error("Unresolved compilation problem: \n");
		}

		private boolean areArraysEqual(Object lhs, Object rhs) {
			throw new Error("Unresolved compilation problem: \n");
		}

		@Override
		public int hashCode() {
			throw new Error("Unresolved compilation problem: \n");
		}

		@Override
		public String toString() {
			throw new Error("Unresolved compilation problem: \n");
		}

	}

	/**
	 * Also an inner class, not a static one, so a SimulatedResults can only be created through an
	 * enclosing ClientSoapMockStub.
	 */
	class SimulatedResults {
		private ParameterSet mParameterSet;
		private Object mResult;

		public SimulatedResults(ParameterSet paramSet, Object result) {
			throw new Error("Unresolved compilation problem: \n\tClientSoapStub cannot be resolved to a type\n");
		}

		public ParameterSet getParameterSet() {
			throw new Error("Unresolved compilation problem: \n");
		}

		public void setParameterSet(ParameterSet parameters) {
			throw new Error("Unresolved compilation problem: \n");
		}

		public Object getResult() {
			throw new Error("Unresolved compilation problem: \n");
		}

		public void setResult(Object result) {
			throw new Error("Unresolved compilation problem: \n");
		}

		@Override
		public String toString() {
			throw new Error("Unresolved compilation problem: \n");
		}

	}

	protected int getCallCount(String methodName) {
		throw new Error("Unresolved compilation problem: \n");
	}

	protected Object[] getCallParameters(String methodName, int methodNumber) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private String calcParamComparisonString(ParameterSet expected, ParameterSet actual) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Declares the checked java.rmi.StubNotFoundException, so every caller must catch or propagate
	 * it.
	 */
	protected Object simulateCall(String methodName, Object[] parameters) throws StubNotFoundException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * A boolean or long argument picks its own overload, not the Object one, because Java prefers
	 * an exact primitive match over boxing.
	 */
	protected void addSimulatedResult(String methodName, Object[] parameters, boolean result) {
		throw new Error("Unresolved compilation problem: \n");
	}

	protected void addSimulatedResult(String methodName, Object[] parameters, long result) {
		throw new Error("Unresolved compilation problem: \n");
	}

	protected void addSimulatedResult(String methodName, Object[] parameters, Object result) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void verifyMapEntries(String methodName) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Returns a raw Map, so callers must cast its keys and values themselves.
	 */
	public Map getUnusedCalls() {
		throw new Error("Unresolved compilation problem: \n");
	}

}
