/*
 * Reads the etl-jobs-config.xml classpath resource and turns each etl-job element into an
 * EtlJobConfig holding the job name, Kettle file name, optional cron expression, group name,
 * dependent job names and a variable map. getEtlKettleJobConfigList parses, validates and caches
 * the resulting list in a static field, and fills a static job-name-to-group map as it goes.
 * getGroupName and getAllJobsForGroup only read that shared state, so they return null or an empty
 * list until getEtlKettleJobConfigList has run successfully. Tag holds the element names the
 * parser looks up, and checkConfiguration rejects a job before it is added to the list.
 */
package com.jalvinex.sf.etl.scheduler.util;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.etl.configuration.EtlConfiguration;
import com.jalvinex.sf.etl.constants.JobGroupType;
import com.jalvinex.sf.etl.scheduler.exception.EtlSchedulerFailureException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.quartz.CronExpression;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @see The utility class reads the etl-jobs-config.xml file and prepares a list
 *      of all etl kettle jobs that requires scheduling.
 * 
 */
public class EtlJobsConfigUtil {
    /**
     * Package-visible, so JobExecutionValidator logs through this same logger.
     */
    static final Logger smLogger = Logger.getLogger(EtlJobsConfigUtil.class);

    /**
     * EtlJobConfig is an inner (non-static) class and checkConfiguration is an instance method, so
     * the static parsing code needs this one enclosing instance to create configs and run checks.
     */
    private static EtlJobsConfigUtil smInstance = new EtlJobsConfigUtil();

    /**
     * Stays null until the first call, holds an empty list if the XML resource is missing, and is
     * set back to null when parsing or validation throws.
     */
    private static List<EtlJobConfig> smEtlKettleJobList;

    /**
     * Maps job name to its resolved group name. A duplicate job name overwrites the earlier entry,
     * so the later job in the file wins here even though both stay in the list.
     */
    private static Map<String, String> smJobGroupMap = new ConcurrentHashMap<String, String>();

    private EtlJobsConfigUtil() {

    }

    /**
     * Parses the etl-jobs-config.xml file and returns a list of
     * EtlJobConfig objects after validating the configuration.
     * 
     * @return the list of EtlJobConfig objects.
     * @throws EtlSchedulerFailureException
     */
    public static List<EtlJobConfig> getEtlKettleJobConfigList() throws EtlSchedulerFailureException {
        // The list is created once and then returned on every later call; the XML is read again
        // only when an earlier read failed.
        if (smEtlKettleJobList == null) {
            // Assigned before parsing, so during a failed parse the field briefly holds a partial
            // list until the catch block clears it.
            smEtlKettleJobList = new ArrayList<EtlJobConfig>();
            // The leading slash makes the lookup start at the classpath root rather than this
            // class's package.
            InputStream etlJobsConfigStream = EtlJobsConfigUtil.class.getResourceAsStream("/etl-jobs-config.xml");
            if (etlJobsConfigStream != null) {
                Document etlJobsConfigDoc = null;
                try {
                    // Decompose file into a DOM tree
                    etlJobsConfigDoc = XmlHelper.parseXml(etlJobsConfigStream);
                    Element etlJobsEle = etlJobsConfigDoc.getDocumentElement();
                    if (etlJobsEle != null) {
                        // Walks etl-job children in document order, so the returned list keeps the
                        // order of the file.
                        for (Element etlJobEle = XmlHelper.getFirstChildOfType(etlJobsEle, Tag.ETL_JOB); etlJobEle != null; etlJobEle = XmlHelper
                                .getNextChildOfType(etlJobEle, Tag.ETL_JOB)) {
                            String name = XmlHelper.getChildElementText(etlJobEle, Tag.NAME);
                            String kettleEtlFileName = XmlHelper.getChildElementText(etlJobEle, Tag.KETTLE_ETL_FILE_NAME);
                            String cronExpression = XmlHelper.getChildElementText(etlJobEle, Tag.CRON_EXPRESSION);
                            String groupName = XmlHelper.getChildElementText(etlJobEle, Tag.GROUP_NAME);
                            // A missing or blank group-name falls back to the default group, so
                            // every job ends up with a non-null group; checkConfiguration and
                            // getAllJobsForGroup call equals on it without a null check.
                            groupName = StringUtil.isEmptyContents(groupName) ? JobGroupType.DEFAULT_JOB_GROUP_NAME
                                    .getJobGroupType() : groupName;
                            EtlJobConfig etlJobConfig = null;
                            // A null cron text selects the constructor that leaves the cron field
                            // null, which toString and getCronExpression then reflect.
                            if (cronExpression != null) {
                                etlJobConfig = smInstance.new EtlJobConfig(name, kettleEtlFileName, cronExpression,
                                        groupName);
                            } else {
                                etlJobConfig = smInstance.new EtlJobConfig(name, kettleEtlFileName, groupName);
                            }

                            Element dependsOnEle = XmlHelper.getFirstChildOfType(etlJobEle, Tag.DEPENDS_ON);
                            List<String> dependentKettleJobNames = Collections.emptyList();
                            if (dependsOnEle != null) {
                                // The name list is only built and set when at least one
                                // dependent-kettle-job-name child exists; otherwise the empty list
                                // above is never passed on and the config's dependent names stay
                                // null.
                                if (XmlHelper.getFirstChildOfType(dependsOnEle, Tag.DEPENDENT_KETTLE_JOB_NAME) != null) {
                                    dependentKettleJobNames = new ArrayList<String>();
                                    Element dependentKettleJobNameEle = XmlHelper.getFirstChildOfType(dependsOnEle,
                                            Tag.DEPENDENT_KETTLE_JOB_NAME);

                                    for (; dependentKettleJobNameEle != null; dependentKettleJobNameEle = XmlHelper
                                            .getNextChildOfType(dependentKettleJobNameEle,
                                                    Tag.DEPENDENT_KETTLE_JOB_NAME)) {
                                        dependentKettleJobNames.add(XmlHelper.getElementText(dependentKettleJobNameEle));
                                    }
                                    etlJobConfig.setDependentKettleJobNames(dependentKettleJobNames);
                                }
                            }

                            // fetch the job variables from config file.
                            Element jobVariablesEle = XmlHelper.getFirstChildOfType(etlJobEle, Tag.JOB_VARIABLES);
                            // Created for every job, so each EtlJobConfig gets a non-null variable
                            // map even when the file declares no variables.
                            Map<String, String> jobVariablesMap = new HashMap<String, String>();
                            if ((jobVariablesEle != null)
                                    && (XmlHelper.getFirstChildOfType(jobVariablesEle, Tag.JOB_VARIABLE) != null)) {

                                Element jobVariableEle = XmlHelper.getFirstChildOfType(jobVariablesEle, Tag.JOB_VARIABLE);

                                for (; jobVariableEle != null; jobVariableEle = XmlHelper.getNextChildOfType(
                                        jobVariableEle, Tag.JOB_VARIABLE)) {

                                    String variableName = XmlHelper.getChildElementText(jobVariableEle,
                                            Tag.JOB_VARIABLES_NAME);
                                    // Skips variables whose name is null, empty or whitespace
                                    // only. A repeated name keeps the value of its last
                                    // occurrence, since put replaces the earlier entry.
                                    if (!(StringUtil.isEmpty(variableName)) && (variableName.trim().length() != 0)) {
                                        jobVariablesMap.put(variableName, XmlHelper.getChildElementText(jobVariableEle,
                                                Tag.JOB_VARIABLES_VALUE));
                                    }
                                }

                            }

                            // Runs after the file's variables are copied in, so a file variable
                            // named SOAP_ANONYMOUS_SHARED_SECRET is replaced by the configured
                            // value.
                            setSoapSharedSecretKeyInVaraiablesMap(jobVariablesMap);

                            etlJobConfig.setKettleJobVariablesMap(jobVariablesMap);
                            // Validation comes after the config is built but before it is
                            // recorded; a failure jumps to the catch block, so neither this job
                            // nor any later one is added.
                            smInstance.checkConfiguration(name, kettleEtlFileName, cronExpression, groupName);
                            smJobGroupMap.put(name, groupName);
                            smEtlKettleJobList.add(etlJobConfig);
                        }
                    }
                } catch (Exception e) {
                    // Clearing the list makes the next call parse again; entries already put into
                    // the group map for earlier jobs are not removed.
                    smEtlKettleJobList = null;
                    throw new EtlSchedulerFailureException(
                            "Encountered an error while schedulling ETL Jobs from configuration file: /etl-jobs-config.xml",
                            e);
                }

            } else {
                // No exception here: the empty list stays cached, so later calls return it without
                // looking for the file again.
                smLogger.error("Unable to find ETL Kettle jobs configuration file.");
            }
        }

        return smEtlKettleJobList;
    }
    /**
     * @param jobVariablesMap
     */
    @SuppressWarnings("unchecked")
    private static void setSoapSharedSecretKeyInVaraiablesMap(Map jobVariablesMap) {
        EtlConfiguration config = EtlConfiguration.getInstance();
        jobVariablesMap.put("SOAP_ANONYMOUS_SHARED_SECRET",config.getSoapSharedSecret());
    }
    /**
     * @return group Name of job;
     */
    public static String getGroupName(String jobName){
        // Returns null for an unknown job name or before getEtlKettleJobConfigList has filled the
        // map.
        return smJobGroupMap.get(jobName);
    }
    
    /**
     * @param groupName
     * @return returns List of jobs belongs to group group Name.
     */
    public static List<EtlJobConfig> getAllJobsForGroup(String groupName){
        // Always a new list, empty when nothing is loaded yet or no job matches; a null argument
        // matches nothing because equals(null) is false.
        List<EtlJobConfig> allJobsForGroup = new ArrayList<EtlJobConfig>();
        if (smEtlKettleJobList != null) {
            for (EtlJobConfig etlJobConfig : smEtlKettleJobList) {
                if (etlJobConfig.getGroupName().equals(groupName)) {
                    allJobsForGroup.add(etlJobConfig);
                }
            }
        }
        return allJobsForGroup;
    }
    
    /**
     * Represents the etl-jobs-config.xml XML Tags.
     */
    public class Tag {
        /**
         * Element names looked up by getEtlKettleJobConfigList; changing a value changes which XML
         * elements are read.
         */
        public static final String ETL_JOB = "etl-job";

        public static final String NAME = "name";

        public static final String KETTLE_ETL_FILE_NAME = "kettle-etl-file-name";

        public static final String CRON_EXPRESSION = "cron-expression";

        public static final String DEPENDS_ON = "depends-on";

        public static final String DEPENDENT_KETTLE_JOB_NAME = "dependent-kettle-job-name";

        // Tags for job variables
        public static final String JOB_VARIABLES = "kettle-job-variables";

        public static final String JOB_VARIABLE = "kettle-job-variable";

        public static final String JOB_VARIABLES_NAME = "variable-name";

        public static final String JOB_VARIABLES_VALUE = "variable-value";

        public static final String GROUP_NAME = "group-name";
    }

    /**
     * Represents the EtlJobConfig abstraction.
     */
    public class EtlJobConfig {
        private String mJobName = null;

        private String mKettleEtlFileName = null;

        private String mCronExpression = null;

        /**
         * Set only when the job has at least one dependent job name, so it stays null otherwise.
         */
        private List<String> mDependentKettleJobNames = null;

        /**
         * Holds the file's variables plus the shared secret entry added during parsing.
         */
        private Map<String, String> mKettleJobVariablesMap = null;
        
        private String mGroupName = null;
        
        public EtlJobConfig(String jobName, String kettleEtlFileName, String cronExpression, String groupName) {
            mJobName = jobName;
            mKettleEtlFileName = kettleEtlFileName;
            mCronExpression = cronExpression;
            mGroupName=groupName;
        }

        /**
         * Leaves mCronExpression null, so getCronExpression returns null and toString leaves the
         * cron part out.
         */
        public EtlJobConfig(String jobName, String kettleEtlFileName, String groupName) {
            mJobName = jobName;
            mKettleEtlFileName = kettleEtlFileName;
            mGroupName=groupName;
        }

        /**
         * @return the name of the Etl Job.
         */
        public String getJobName() {
            return mJobName;
        }

        /**
         * @return the name of the Kettle Etl File. For ex:
         *         cart-cmapping-for-folder.kjb.
         */
        public String getKettleEtlFileName() {
            return mKettleEtlFileName;
        }

        /**
         * @return the StringExpression directing the expected start time of the
         *         Etl Job. Returns null if the Job does not expect to start at
         *         a determined time.
         */
        public String getCronExpression() {
            return mCronExpression;
        }

        /**
         * @return the map of Kettle job variable names to their values for
         *         this Etl Kettle Job.
         */
        public Map<String, String> getKettleJobVariablesMap() {
            return mKettleJobVariablesMap;
        }

        /**
         * @param kettleJobVariablesMap
         *            the mKettleJobVariablesMap to set
         */
        public void setKettleJobVariablesMap(Map<String, String> kettleJobVariablesMap) {
            this.mKettleJobVariablesMap = kettleJobVariablesMap;
        }

        /**
         * @return return the List of the names representing the Kettle Jobs
         *         that this Etl Kettle Job is dependent on. Returns an empty
         *         list if this EtlJob depends on no other EtlKettle Jobs.
         */
        public List<String> getDependentKettleJobNames() {
            return mDependentKettleJobNames;
        }

        /**
         * @param dependentKettleJobNames
         *            List of Kettle Jobs names that this EtlJob depends on.
         */
        public void setDependentKettleJobNames(List<String> dependentKettleJobNames) {
            this.mDependentKettleJobNames = dependentKettleJobNames;
        }
        
        public String getGroupName() {
            return mGroupName;
        }

        @Override
        public String toString() {
            // Example with no cron: name a, file b.kjb, group g gives "[EtlJobConfig :jobname = a,
            // kettleFileName = b.kjb, groupName = g, ]".
            StringBuilder builder = new StringBuilder("[EtlJobConfig :");
            builder.append("jobname = " + mJobName + ", ");
            builder.append("kettleFileName = " + mKettleEtlFileName + ", ");
            builder.append("groupName = " + mGroupName + ", ");
            if (mCronExpression != null) {
                builder.append("cronExpression = " + mCronExpression + "]");
            } else {
                builder.append("]");
            }

            return builder.toString();

        }
    }

    /**
     * Checks the Etl Kettle Job configuration based on the Etl Configuration.
     * 
     * @param jobName
     * @param kettleEtlFileName
     * @param cronExpression
     * @param groupName
     * @throws Exception
     */
    private void checkConfiguration(String jobName, String kettleEtlFileName, String cronExpression, String groupName)
            throws Exception {
        if (StringUtil.isEmpty(jobName)) {
            throw new Exception("<name> must not be empty");
        }
        if (StringUtil.isEmpty(kettleEtlFileName)) {
            throw new Exception("<kettle-etl-file-name must not be empty");
        }
        // Only jobs in the default group must have a cron expression; jobs in other groups pass
        // with none and are not checked for cron syntax.
        if (groupName.equals(JobGroupType.DEFAULT_JOB_GROUP_NAME.getJobGroupType())) {
            if (StringUtil.isEmpty(cronExpression)) {
                throw new Exception("<cron-expression> must not be empty");
            }
            // Checked with the Quartz parser, which expects a seconds field first: "59 59 23 * *
            // ?" fires daily at 23:59:59.
            if (!CronExpression.isValidExpression(cronExpression)) {
                throw new Exception(
                        "<cron-expression> must be a vaid unix cron like expression. Ex. <cron-expression>59 59 23 * * ?</cron-expression> ");
            }

        }

        EtlConfiguration config = EtlConfiguration.getInstance();
        // The path is the configured Kettle home, the platform separator and the file name, e.g.
        // home /opt/kettle and file x.kjb give /opt/kettle/x.kjb; the check only tests that the
        // file exists.
        File kettleJobFile = new File(config.getKettleHome() + File.separator + kettleEtlFileName);
        if (!kettleJobFile.exists()) {
            throw new Exception("Kettle job file with the specified name : " + kettleEtlFileName
                    + " is not available.");
        }
    }
}
