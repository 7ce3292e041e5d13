package org.pentaho.di.job;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.pentaho.di.core.Result;
import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.core.logging.KettleLogStore;
import org.pentaho.di.core.logging.KettleLoggingEvent;
import org.pentaho.di.core.logging.LogLevel;
import org.w3c.dom.Element;

/**
 * Stand-in for Pentaho Kettle's Job (org.pentaho.di), which is not served by Maven Central: runs
 * the entries of a JobMeta in its own thread, in file order, and stops at the first that fails
 * (the result then has one error). Entry types, the plainest form of Kettle's:
 * <ul>
 * <li>SPECIAL (START): does nothing;</li>
 * <li>SET_VARIABLES: sets each fields/field's variable_name to its variable_value;</li>
 * <li>SQL: runs the statements of its sql (separated by ';') on its named connection, one of
 * the job's with JNDI access: the data source java:comp/env/jdbc/&lt;database&gt;; each ${NAME}
 * in a statement is bound as a parameter holding the variable's value (null when unset).</li>
 * </ul>
 * Any other type fails. ${NAME} in a connection's database and in variable values is replaced by
 * the variable's value. Variables start as the system properties, as in Kettle.
 */
public class Job extends Thread {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    private final JobMeta mJobMeta;
    private final Map<String, String> mVariables = new HashMap<String, String>();
    private LogLevel mLogLevel = LogLevel.BASIC;
    private Result mResult;

    /**
     * @param repository unused: the stand-in reads files only
     * @param jobMeta the job to run
     */
    public Job(Object repository, JobMeta jobMeta) {
        mJobMeta = jobMeta;
        for (String name : System.getProperties().stringPropertyNames()) {
            mVariables.put(name, System.getProperty(name));
        }
    }

    public JobMeta getJobMeta() {
        return mJobMeta;
    }

    public void setLogLevel(LogLevel logLevel) {
        mLogLevel = logLevel == null ? LogLevel.BASIC : logLevel;
    }

    public void setVariable(String name, String value) {
        mVariables.put(name, value);
    }

    public String getVariable(String name) {
        return mVariables.get(name);
    }

    @Override
    public void run() {
        Result result = new Result();
        log(LogLevel.BASIC, "Start of job execution");
        try {
            for (Element entry : mJobMeta.getEntries()) {
                runEntry(entry);
            }
            log(LogLevel.BASIC, "Job execution finished");
        } catch (Exception e) {
            result.setNrErrors(1);
            log(LogLevel.ERROR, "Job execution failed: " + e);
        }
        mResult = result;
    }

    /**
     * Waits until the job's thread has ended.
     */
    public void waitUntilFinished() {
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * @return the outcome, or null while the job has not finished
     */
    public Result getResult() {
        return mResult;
    }

    /**
     * The job's thread alone tells whether it has ended, so there is nothing to mark.
     */
    public void setFinished(boolean finished) {
    }

    /**
     * The stand-in reads no named parameters, so there are none to erase.
     */
    public void eraseParameters() {
    }

    private void runEntry(Element entry) throws Exception {
        String type = JobMeta.childText(entry, "type");
        log(LogLevel.BASIC, "Starting entry [" + JobMeta.childText(entry, "name") + "]");
        if ("SPECIAL".equals(type)) {
            return;
        }
        if ("SET_VARIABLES".equals(type)) {
            for (Element fields : JobMeta.children(entry, "fields")) {
                for (Element field : JobMeta.children(fields, "field")) {
                    setVariable(JobMeta.childText(field, "variable_name"),
                            substitute(JobMeta.childText(field, "variable_value")));
                }
            }
        } else if ("SQL".equals(type)) {
            runSql(JobMeta.childText(entry, "connection"), JobMeta.childText(entry, "sql"));
        } else {
            throw new KettleException("Job entry type " + type + " is not supported", null);
        }
    }

    private void runSql(String connectionName, String sql) throws Exception {
        Element connection = mJobMeta.getConnection(connectionName);
        if (connection == null || !"JNDI".equals(JobMeta.childText(connection, "access"))) {
            throw new KettleException("No JNDI connection named " + connectionName, null);
        }
        DataSource dataSource = (DataSource) new InitialContext().lookup(
                "java:comp/env/jdbc/" + setting(connection, "database"));
        try (Connection con = dataSource.getConnection()) {
            for (String statement : sql.split(";")) {
                if (statement.trim().isEmpty()) {
                    continue;
                }
                List<String> values = new ArrayList<String>();
                Matcher matcher = VARIABLE.matcher(statement);
                StringBuffer text = new StringBuffer();
                while (matcher.find()) {
                    values.add(getVariable(matcher.group(1)));
                    matcher.appendReplacement(text, "?");
                }
                matcher.appendTail(text);
                try (PreparedStatement ps = con.prepareStatement(text.toString())) {
                    for (int i = 0; i < values.size(); i++) {
                        // of no set type: the server infers it
                        ps.setObject(i + 1, values.get(i), Types.OTHER);
                    }
                    ps.execute();
                }
            }
        }
    }

    private String setting(Element connection, String tag) {
        return substitute(JobMeta.childText(connection, tag));
    }

    /**
     * Replaces each ${NAME} by the variable's value; an unset variable stays as written.
     */
    private String substitute(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = getVariable(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private void log(LogLevel level, String message) {
        if (level.isVisible(mLogLevel)) {
            KettleLogStore.getAppender().addLoggingEvent(
                    new KettleLoggingEvent(getName() + " - " + message, System.currentTimeMillis(), level));
        }
    }
}
