/*
 * Reacts to relationship events by writing a comment onto each end of the relationship whose id
 * starts with "artf", through the tracker SOAP service. The constructor loads a format string and
 * endpoint from a classpath properties file into static fields, which processEvent reads on every
 * event. processEvent fills the placeholders in the format, swaps target and source for each side,
 * and saves the comment with a read-then-write loop that retries only on version-mismatch faults.
 */
package com.jalvinex.sf.plugin;

import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap60.webservices.cemain.RelationshipSoapDO;
import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.galroto.ce.soap60.webservices.tracker.ITrackerAppSoap;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.events.EventHandler60;

import java.io.InputStream;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class AsynchronousRelationshipEventListener extends EventHandler60 {

    private final static String WEB_SERVICE_ENDPOINT_PROPERTY = "webServiceEndpoint";

    private final static String FORMATSTRING_PROPERTY = "formatString";

    private final static String PROPERTIES_FILE = "META-INF/config.properties";

    /**
     * Static, so a value loaded by any instance is seen by all of them; this stays in use if the
     * file lacks the key.
     */
    private static String defaultWebserviceEndpoint = "http://localhost:8080";

    /**
     * Recognised placeholders are OPERATION, TARGET, DESCRIPTION, USER and SOURCE in angle
     * brackets; the default uses the first three.
     */
    private static String defaultFormatString =
            "<OPERATION> association with artifact <TARGET>\n <DESCRIPTION>";

    private final static Logger log = Logger.getLogger(AsynchronousRelationshipEventListener.class);

    /**
     * Per instance, so every new listener rereads the file and rewrites the static values; the
     * guard only stops repeat calls on the same object.
     */
    private boolean initialized = false;

    public AsynchronousRelationshipEventListener() {
        initialize();
    }

    private synchronized void initialize() {
        if (initialized) {
            return;
        }
        // Set before loading, so a failed load is not retried and the previous static values stay
        // in effect.
        initialized = true;
        InputStream inputStream = null;
        try {
            // configuration is read from a properties file on the classpath
            inputStream = getClass().getClassLoader().getResourceAsStream(PROPERTIES_FILE);
            Properties prop = new Properties();
            // If the resource is absent, the stream is null and load throws NullPointerException,
            // which the catch below logs while the defaults are kept.
            prop.load(inputStream);

            // read format string
            String formatString = prop.getProperty(FORMATSTRING_PROPERTY);
            if (formatString != null) {
                defaultFormatString = formatString;
            }
            // read webService endpoint
            String webServiceEndpoint = prop.getProperty(WEB_SERVICE_ENDPOINT_PROPERTY);
            if (webServiceEndpoint != null) {
                defaultWebserviceEndpoint = webServiceEndpoint;
            }

        }
        catch (java.lang.Exception e) {
            log.error("While reading the properties file " + PROPERTIES_FILE + " an error occured", e);
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (java.io.IOException e) {
                    log.error("While closing the properties file " + PROPERTIES_FILE + " an error occured", e);
                }
            }
        }

    }

    /**
     * Adds a comment about the changed relationship to each artifact taking part in it.
     */
    public void processEvent()
            throws java.lang.Exception {
        RelationshipSoapDO relationShip = (RelationshipSoapDO) getUpdatedData();
        String originId = relationShip.getOriginKey();
        String targetId = relationShip.getTargetKey();

        String description = relationShip.getDescription();

        // Only these four operation names are rewritten; any other passes into the comment
        // unchanged.
        String operation = getEventContext().getOperation();
        if (operation.equals("create")) {
            operation = "created ";
        }
        else if (operation.equals("update")) {
            operation = "updated ";
        }
        else if (operation.equals("delete")) {
            operation = "deleted  ";
        }
        else if (operation.equals("move")) {
            operation = "moved  ";
        }

        // tracker SOAP client at the configured endpoint
        ITrackerAppSoap trackerClient = (ITrackerAppSoap) ClientSoapStubFactory.getSoapStub(ITrackerAppSoap.class,
                defaultWebserviceEndpoint);

        // For example, with the default format, an update, and description "dup", the comment
        // becomes "updated  association with artifact <TARGET>\n dup"; TARGET and SOURCE are
        // filled per side below.
        String comment = defaultFormatString.replace("<OPERATION>", operation);
        // A missing description is replaced by an empty string.
        comment = comment.replace("<DESCRIPTION>", description == null ? "" : description);
        comment = comment.replace("<USER>", getEventContext().getUsername());
        // if the origin is an artifact, add the comment to it
        if (originId.startsWith("artf")) {
            // Seen from the origin, the other end is the target, so TARGET names the target and
            // SOURCE the origin.
            String finalComment = comment.replace("<TARGET>", targetId);
            finalComment = finalComment.replace("<SOURCE>", originId);
            boolean finishedUpdate = false;
            int numberOfTries = 0;
            // retry when the artifact was changed concurrently
            while (!finishedUpdate && numberOfTries++ < 10) {
                try {
                    // Fetched inside the loop so each retry sends the artifact's current version
                    // rather than the stale one that caused the mismatch.
                    ArtifactSoapDO artifact = trackerClient.getArtifactData(getSessionKey(), originId);

                    trackerClient.setArtifactData(getSessionKey(), artifact, finalComment, null, null, null);
                    finishedUpdate = true;
                }
                catch (AxisFault e) {
                    QName faultCode = e.getFaultCode();
                    // Any other fault is rethrown, ending the event, so the target side below is
                    // then not commented either.
                    if (!faultCode.getLocalPart().equals("VersionMismatchFault")) {
                        throw e;
                    }
                }
            }
        }
        // if the target is an artifact, add the comment to it
        if (targetId.startsWith("artf")) {
            // Mirror of the origin case: TARGET now names the origin and SOURCE the target, so
            // each artifact's comment points at the other end.
            String finalComment = comment.replace("<TARGET>", originId);
            finalComment = finalComment.replace("<SOURCE>", targetId);
            boolean finishedUpdate = false;
            int numberOfTries = 0;
            // retry when the artifact was changed concurrently
            while (!finishedUpdate && numberOfTries++ < 10) {
                try {
                    ArtifactSoapDO artifact = trackerClient.getArtifactData(getSessionKey(), targetId);

                    trackerClient.setArtifactData(getSessionKey(), artifact, finalComment, null, null, null);
                    finishedUpdate = true;
                }
                catch (AxisFault e) {
                    QName faultCode = e.getFaultCode();
                    if (!faultCode.getLocalPart().equals("VersionMismatchFault")) {
                        throw e;
                    }
                }
            }
        }

    }
}
