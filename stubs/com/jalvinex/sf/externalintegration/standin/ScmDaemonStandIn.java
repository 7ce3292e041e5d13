package com.jalvinex.sf.externalintegration.standin;

import com.jalvinex.sf.common.execution.UserAlreadyExistsFault;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.externalintegration.ObjectAlreadyExistsFault;
import com.jalvinex.sf.server.integration.scm.soap.ScmRequestKeyGenerator;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Stand-in for the SCM daemon (the SOAP service on the SCM host that commands cvs, svn, users
 * and groups there), which can't be had here. It serves, over Axis on localhost at
 * http://localhost:PORT/axis/services/ScmDaemon, the daemon operations that the jobs call
 * through CvsSoapStub and SubversionSoapStub. Each request's key (the first argument) is checked
 * with ScmRequestKeyGenerator.verifyKey; the daemon records what it was asked (repositories,
 * users, group members, access levels) and answers from that record. (No lambdas here: Axis 1.4
 * can't read the constant pool entries they add when it looks up parameter names.)
 */
public class ScmDaemonStandIn {

    /**
     * Path of the service on the daemon's port.
     */
    public static final String SERVICE_PATH = "/axis/services/ScmDaemon";

    private static final String OPERATIONS = "createRepository setRepositoryAccessLevel getAccessLevel "
            + "createUser addUsersToAccessGroup listGroupMembers";

    private static final String WSDD = "<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
            + " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'>"
            + "<transport name='http'><requestFlow>"
            + "<handler type='java:org.apache.axis.handlers.http.URLMapper'/></requestFlow></transport>"
            + "<service name='ScmDaemon' provider='java:RPC'>"
            + "<parameter name='className' value='" + ScmDaemonStandIn.class.getName() + "'/>"
            + "<parameter name='allowedMethods' value='" + OPERATIONS + "'/></service></deployment>";

    private static ScmRequestKeyGenerator smKeyGenerator;
    private static int smMaxRequestDelay;
    private static SimpleAxisServer smServer;

    /** repository -> user -> access level */
    private static final Map<String, Map<String, String>> smRepositories = new HashMap<String, Map<String, String>>();
    private static final Set<String> smUsers = new LinkedHashSet<String>();
    private static final Map<String, Set<String>> smGroups = new HashMap<String, Set<String>>();

    /**
     * Starts the daemon with an empty record.
     *
     * @param port port on localhost
     * @param sharedSecret the secret the request keys are made with
     * @param maxRequestDelay seconds a key stays valid
     */
    public static synchronized void start(int port, String sharedSecret, int maxRequestDelay) throws Exception {
        stop();
        smRepositories.clear();
        smUsers.clear();
        smGroups.clear();
        smKeyGenerator = new ScmRequestKeyGenerator(sharedSecret);
        smMaxRequestDelay = maxRequestDelay;
        smServer = new SimpleAxisServer();
        smServer.setMyConfig(new XMLStringProvider(WSDD));
        smServer.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        smServer.start(true);
    }

    public static synchronized void stop() {
        if (smServer != null) {
            smServer.stop();
            smServer = null;
        }
    }

    /**
     * @return the access levels recorded for the repository by user, or null if it wasn't created
     */
    public static synchronized Map<String, String> getRepositoryAccess(String repositoryDir) {
        Map<String, String> access = smRepositories.get(repositoryDir);
        return access == null ? null : new HashMap<String, String>(access);
    }

    /**
     * Runs the daemon until the process ends: PORT [SHARED_SECRET [MAX_REQUEST_DELAY_SECONDS]].
     */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null,
                args.length > 2 ? Integer.parseInt(args[2]) : 60);
        System.out.println("SCM daemon stand-in on http://localhost:" + args[0] + SERVICE_PATH);
        Thread.currentThread().join();
    }

    private static void verify(String key) throws IntegrationFault {
        smKeyGenerator.verifyKey(key, smMaxRequestDelay);
    }

    private static IntegrationFault noSuchRepository(String repositoryDir) {
        return new IntegrationFault("No such repository: " + repositoryDir);
    }

    /**
     * @return the repository's directory
     */
    public String createRepository(String key, String repositoryGroup, String repositoryDir, String systemId,
                                   String repositoryBaseUrl) throws IntegrationFault, ObjectAlreadyExistsFault {
        verify(key);
        synchronized (ScmDaemonStandIn.class) {
            if (smRepositories.containsKey(repositoryDir)) {
                throw new ObjectAlreadyExistsFault(ObjectAlreadyExistsFault.FAULT_CODE,
                        "Repository already exists: " + repositoryDir, null, null);
            }
            smRepositories.put(repositoryDir, new HashMap<String, String>());
        }
        return repositoryDir;
    }

    public void setRepositoryAccessLevel(String key, String repositoryDir, String userName, String level)
            throws IntegrationFault {
        verify(key);
        synchronized (ScmDaemonStandIn.class) {
            Map<String, String> access = smRepositories.get(repositoryDir);
            if (access == null) {
                throw noSuchRepository(repositoryDir);
            }
            access.put(userName, level);
        }
    }

    /**
     * @return the user's access level on the repository, or null if none was set
     */
    public Integer getAccessLevel(String key, String repositoryDir, String userName) throws IntegrationFault {
        verify(key);
        synchronized (ScmDaemonStandIn.class) {
            Map<String, String> access = smRepositories.get(repositoryDir);
            if (access == null) {
                throw noSuchRepository(repositoryDir);
            }
            String level = access.get(userName);
            return level == null ? null : Integer.valueOf(level);
        }
    }

    public void createUser(String key, String userName, String passwordCrypt)
            throws IntegrationFault, UserAlreadyExistsFault {
        verify(key);
        synchronized (ScmDaemonStandIn.class) {
            if (!smUsers.add(userName)) {
                throw new UserAlreadyExistsFault(UserAlreadyExistsFault.FAULT_CODE,
                        "User already exists: " + userName, null, null);
            }
        }
    }

    /**
     * Adds the users that exist to the group.
     *
     * @return the users added
     */
    public String[] addUsersToAccessGroup(String key, String[] userNames, String groupName) throws IntegrationFault {
        verify(key);
        List<String> added = new ArrayList<String>();
        synchronized (ScmDaemonStandIn.class) {
            Set<String> members = smGroups.get(groupName);
            if (members == null) {
                members = new LinkedHashSet<String>();
                smGroups.put(groupName, members);
            }
            for (String userName : userNames) {
                if (smUsers.contains(userName) && members.add(userName)) {
                    added.add(userName);
                }
            }
        }
        return added.toArray(new String[0]);
    }

    public String[] listGroupMembers(String key, String groupName) throws IntegrationFault {
        verify(key);
        synchronized (ScmDaemonStandIn.class) {
            Set<String> members = smGroups.get(groupName);
            return members == null ? new String[0] : members.toArray(new String[0]);
        }
    }
}
