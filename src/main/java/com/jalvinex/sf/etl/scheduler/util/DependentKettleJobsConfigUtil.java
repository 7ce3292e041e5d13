package com.jalvinex.sf.etl.scheduler.util;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.etl.scheduler.exception.ETLRunException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Takes care of caching the data from dependent-kettle-jobs-config.xml
 * at the time of triggering jobs with respect to respective projects.
 * The caching is done only once for all the projects which will imply
 * that changes to the configuration will not be seen until the ETL is
 * restarted.
 */
public class DependentKettleJobsConfigUtil {
	private static Logger smLogger = Logger.getLogger(DependentKettleJobsConfigUtil.class);
	
	private static volatile Map<String,DependentKettleJob> smKettleDependentJobs = null;
	
	private static final Lock smLoadLock = new ReentrantLock();
	
	/**
     * This is a utility class containing only static methods.
     */
    private DependentKettleJobsConfigUtil() {
    }
    
    /**
     * Method to read dependent job details from the configuration file.
     * 
     * @return DependentKettleJob created from the configuration
     */	
	public static DependentKettleJob getDependentKettleJob(String kettleJobName) 
		throws ETLRunException {
		// The file is read on first use and then served from the cached map, so config changes
		// need a restart.
		if (smKettleDependentJobs == null) {
			Lock reentrantLock = smLoadLock;
			try {
				reentrantLock.lock();
				if (smKettleDependentJobs == null) {
					smKettleDependentJobs = getConfiguredDependentJobs();
				}
			} catch (ETLRunException e) {
				throw e;
			} finally {
				reentrantLock.unlock();
			}
		}
		// An unknown job name returns null.
		return smKettleDependentJobs.get(kettleJobName);
	}	
	
	/**
     * Method to read dependent job details from the configuration file.
     * 
     * @return map of the DependentKettleJobs created from the configuration, keyed by job name
     */
	private static Map<String, DependentKettleJob> getConfiguredDependentJobs() throws ETLRunException {
    	Map<String,DependentKettleJob> kettleDependentJobs = new HashMap<String, DependentKettleJob>();
    	InputStream dependentJobsConfigStream = null;
    	try {
    		// Fetch the dependent job details from the configuration file
    		dependentJobsConfigStream = DependentKettleJobsConfigUtil.
    			class.getResourceAsStream(EtlConstants.DEPENDENT_KETTLE_JOBS_CONFIG_FILE);
    		// Check for (missing) configuration file
            if (dependentJobsConfigStream == null) {
                smLogger.error("Unable to find " + EtlConstants.DEPENDENT_KETTLE_JOBS_CONFIG_FILE + " file");
                throw new ETLRunException("Unable to find "+ EtlConstants.DEPENDENT_KETTLE_JOBS_CONFIG_FILE + " file");
            }
    		Document depJobsConfigDoc = XmlHelper.parseXml(dependentJobsConfigStream);
    		Element depJobEle;
    		Element depJobsEle = depJobsConfigDoc.getDocumentElement();
    		// A document without a root element yields an empty map rather than an error.
    		if(depJobsEle != null){
                depJobEle = XmlHelper.getFirstChildOfType(depJobsEle, Tag.DEPENDENT_JOB);
    			while (depJobEle != null) {
    				String name = XmlHelper.getChildElementText(depJobEle, Tag.NAME);
    				String kettleEtlFileName = XmlHelper.getChildElementText(depJobEle, Tag.KETTLE_ETL_FILE_NAME);		
    				DependentKettleJob depKettleJob = new DependentKettleJob(name, kettleEtlFileName);
    				Element returnVariablesEle = 
    					XmlHelper.getFirstChildOfType(depJobEle, Tag.RETURN_VARIABLES);
    				// A return-variables element with no variable-name children keeps the empty
    				// default set.
    				if (returnVariablesEle != null && 
    						XmlHelper.getFirstChildOfType(returnVariablesEle, Tag.VARIABLE_NAME) != null){
    					// LinkedHashSet keeps document order and drops repeated variable names.
    					Set<String> variablesList = new LinkedHashSet<String>();
    					Element variableNameEle = 
    						XmlHelper.getFirstChildOfType(returnVariablesEle, Tag.VARIABLE_NAME);
    					while (variableNameEle != null) {				
    						variablesList.add(XmlHelper.getElementText(variableNameEle));
    						variableNameEle = 
    							XmlHelper.getNextChildOfType(variableNameEle, Tag.VARIABLE_NAME);						
    					}
    					depKettleJob.setReturnVariables(variablesList);
    				}
    				// If a job name repeats, the later element replaces the earlier one.
    				kettleDependentJobs.put(name, depKettleJob);
    				depJobEle = XmlHelper.getNextChildOfType(depJobEle, Tag.DEPENDENT_JOB);
    			}
    		}
    		return kettleDependentJobs;
    	} catch (Exception e) {
    		smLogger.error("Encountered error while parsing " +
    			EtlConstants.DEPENDENT_KETTLE_JOBS_CONFIG_FILE + " : " + e.getMessage());
    		throw new ETLRunException(e);
    	} finally {
    		if (dependentJobsConfigStream != null) {
    			try {
    				dependentJobsConfigStream.close();
    			} catch (IOException e) {
    				smLogger.error("Unable to close " +
    					EtlConstants.DEPENDENT_KETTLE_JOBS_CONFIG_FILE + " : " + e.getMessage());
    			}
    		}
    	}
    }
    
    /**
     * Tag is a private class representing the XML tags in dependent-kettle-jobs-config.xml
     */
    private class Tag {
    	/** Element holding the information of one dependent job */
    	public static final String DEPENDENT_JOB = "dependent-job";
    	/** Name of the job */
    	public static final String NAME = "name";
    	/** Kettle file name */
    	public static final String KETTLE_ETL_FILE_NAME = "kettle-etl-file-name";    	
    	/** collector tag for the return variable names */
    	public static final String RETURN_VARIABLES = "return-variables";
    	/** Name of a single return variable */
    	public static final String VARIABLE_NAME = "variable-name";
    }	
}
