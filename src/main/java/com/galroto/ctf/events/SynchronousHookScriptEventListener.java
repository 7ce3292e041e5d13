package com.galroto.ctf.events;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.events.EventHandler60;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;

/**
 * TeamForge EventListener 
 * 
 * This class launches a script for an event.  
 * This call is performed synchronously and the exit code and error code are taken 
 * into account. If the exit code is not 0, an error has occured and it 
 * is assumed that the event must not occur. 
 */

public class SynchronousHookScriptEventListener extends EventHandler60 {

	/** The logger */
	private final static Logger log = Logger.getLogger(SynchronousHookScriptEventListener.class);
	
	/**
	 * Must end with a separator, since getHookScript appends the file name by plain concatenation.
	 */
	private static String hookDirectory = "/opt/galroto/teamforge/hooks/synchronous/";
	
	/** 
	 * Runs the hook script and rejects the event by throwing an Exception
	 * if the script exits with a non-zero code.
	 */
	public void processEvent() throws Exception {
		// Marks the rejection thrown below so the catch rethrows it. Any other exception is only
		// logged, and the event goes ahead.
		boolean intendedException = false;
		int returnCode = 0;
		
		File hookScript = HookUtil.getHookScript(hookDirectory, getEventContext().getType(),
			getEventContext().getOperation());
		
		log.info("Going to call " + hookScript.getAbsolutePath() + " if it does exist.");
		
		try {
		
			// If there is no script for this type and operation, the event proceeds unchanged.
			if (hookScript.exists()) {
				Process runningProcess = runHookScript(hookScript);
				// Standard error is read on a thread of its own and standard output here while the
				// script runs, so a script writing more than a pipe holds does not block on it.
				FutureTask<String> errorOutput = new FutureTask<String>(() -> processStream(runningProcess.getErrorStream()));
				new Thread(errorOutput).start();
				String successMessage = processStream(runningProcess.getInputStream());
				// Blocks the event until the script exits.
				returnCode = runningProcess.waitFor();
				
				// Standard error becomes the error message and standard output the success
				// message. Empty output adds neither.
				String errorMessage = errorOutput.get();
				if (!errorMessage.equals("")) {
					addErrorMessage(errorMessage);
				} 
				
				if (!successMessage.equals("")) {
					addSuccessMessage(successMessage);
				}
				
				if (returnCode != 0) {
					intendedException  = true;
					throw new Exception("Hook script " + hookScript.getAbsolutePath() + " rejected anticipated event with error code " + returnCode);
				}
				
			} 
		} catch (Exception e) {
			if (intendedException) {
				log.warn("Hook script " + hookScript.getAbsolutePath() + " rejected anticipated event with error code " + returnCode);
				throw e;
			}
			log.error("Exception occured: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the contents of an input stream.
	 * @param inputStream
	 * @return all the lines of the stream up to its end, concatenated
	 * @throws IOException
	 */
	private String processStream(InputStream inputStream) throws IOException {
		// put the output of the process into the return data
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		StringBuffer buffer = new StringBuffer();
		// Reads until the script closes the stream. Lines are joined without separators, so "a"
		// and "b" give "ab".
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			buffer.append(line);
		}
		return buffer.toString();
	}

	/**
	 * Sets up the environment and calls the hookscript. Returns the Process object.
	 * @param hookScript
	 * @return the process that runs the script.
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws IOException 
	 */
	private Process runHookScript(File hookScript) throws IllegalAccessException,
			InvocationTargetException, IOException {
		// run the process with the path as only parameter
		ProcessBuilder process = new ProcessBuilder(hookScript.getAbsolutePath());
		HookUtil.setEventContextInformationInEnvironment(getEventContext(), process);
		HookUtil.setResultValuesInEnvironment(process, getOriginalData(), "original");
		HookUtil.setResultValuesInEnvironment(process, getUpdatedData(), "updated");
		
		// start the process
		Process runningProcess = process.start();
		// close the output stream so the process can continue
		runningProcess.getOutputStream().close();
		
		return runningProcess;
	}
	
}
