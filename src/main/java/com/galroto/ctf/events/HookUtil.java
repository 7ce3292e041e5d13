package com.galroto.ctf.events;

import com.galroto.ce.soap60.types.SoapFieldValues;
import com.jalvinex.sf.events.EventContext;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class HookUtil {

	public static File getHookScript(final String hookScriptLocation, final String eventType,
			final String operation) {
		// No separator is added: location "/h/" with type "t" and operation "op" gives "/h/t_op".
		String hookScriptPath = hookScriptLocation + eventType + "_" + operation;
		return new File(hookScriptPath);
	}
	
	/**
	 * Sets the information from the event context
	 * @param eventContext
	 * @param process
	 */
	public static void setEventContextInformationInEnvironment(EventContext eventContext, ProcessBuilder process) {
			// put all the information in the environment
			Map<String, String> environment = process.environment();
			environment.put("tf_type", eventContext.getType());
			environment.put("tf_operation", eventContext.getOperation());
			// Null values become the string "null" because ProcessBuilder's environment map
			// rejects null keys and values.
			environment.put("tf_projectId", eventContext.getProjectId() == null ? "null" : eventContext.getProjectId());
			environment.put("tf_userName", eventContext.getUsername());
			environment.put("tf_comment", eventContext.getComment() == null ? "null" : eventContext.getComment());
	}
	
	/**
	 * Writes all the valued values in the 'data' object into the environment for the next exec.
	 * @param process
	 * @param data
	 * @param dataDifferentiator
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static void setResultValuesInEnvironment(ProcessBuilder process, Object data, String dataDifferentiator)
		throws IllegalAccessException, InvocationTargetException {
		// put all the information in the environment
		Map<String, String> environment = process.environment();
		// data must not be null. Every public no-argument getter is called, including inherited
		// ones such as getClass.
		Class dataClass = data.getClass();
		Method[] methods = dataClass.getMethods();
		environment.put("tf_" + dataDifferentiator + "DataClassName", dataClass.toString()); 
		environment.put("tf_" + dataDifferentiator +  "DataClassName", dataClass.toString());
		for (Method m : methods) {
			// ignore everything with a parameter or not starting with "get"
			if (m.getName().startsWith("get") && m.getParameterTypes().length == 0) {
				// call the method
				Object result = m.invoke(data);
				if (result != null && result instanceof SoapFieldValues) {
					SoapFieldValues fieldValues = (SoapFieldValues) result;
					// Names, types and values are read at the same index, so types and values need
					// at least as many entries as names. For "updated", index 0 gives
					// tf_updated_flex_field_name_0.
					for (int i = 0; i < fieldValues.getNames().length; i++) {
						environment.put("tf_" + dataDifferentiator + "_flex_field_name_" + i, fieldValues.getNames()[i] == null ? "null" : fieldValues.getNames()[i]);
						environment.put("tf_" + dataDifferentiator + "_flex_field_type_" + i, fieldValues.getTypes()[i] == null ? "null" : fieldValues.getTypes()[i]);
						environment.put("tf_" + dataDifferentiator + "_flex_field_value_" + i, fieldValues.getValues()[i] == null ? "null" : fieldValues.getValues()[i].toString());
					}
				} else {
					// The "get" prefix is dropped: getTitle with "original" gives
					// tf_originalTitle.
					environment.put("tf_" + dataDifferentiator + m.getName().substring(3), result == null ? "null" : result.toString());
				}
			}
		}
	}
	
}
