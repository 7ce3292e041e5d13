package com.galroto.ctf.events;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.events.EventHandler60;

import java.io.File;

/**
 * TeamForge EventListener 
 * 
 * This class launches a script after an event occurred.  
 * This call is performed asynchronously and the exit code and error messages are ignored.
 */

public class AsynchronousHookScriptEventListener extends EventHandler60 {

	/** The logger */
	private final static Logger log = Logger.getLogger(AsynchronousHookScriptEventListener.class);
	
	/**
	 * Must end with a separator, since getHookScript appends the file name by plain concatenation.
	 */
	private static String hookDirectory = "/opt/galroto/teamforge/hooks/asynchronous/";
	
	/** 
	 * Launches script.
	 */
	public void processEvent() throws Exception {

		File hookScript = HookUtil.getHookScript(hookDirectory, getEventContext().getType(),
			getEventContext().getOperation());
		
		log.info("Going to call " + hookScript.getAbsolutePath() + " if it does exist.");
		
		if (hookScript.exists()) {
			log.info("Calling " + hookScript.getAbsolutePath());
			ProcessBuilder process = new ProcessBuilder(hookScript.getAbsolutePath());
			HookUtil.setEventContextInformationInEnvironment(getEventContext(), process);
			HookUtil.setResultValuesInEnvironment(process, getOriginalData(), "original");
			HookUtil.setResultValuesInEnvironment(process, getUpdatedData(), "updated");
			
			// The process is not awaited and its output is discarded, so neither reaches the event,
			// and a script writing more than a pipe holds does not block on it.
			process.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			process.redirectError(ProcessBuilder.Redirect.DISCARD);
			Process runningProcess = process.start();
			// Closes the script's standard input so a script reading it sees end of input.
			runningProcess.getOutputStream().close();	
		} 
		
	}	
	
}
