/*
 * Drives the server's SOAP API from the client side and prints what comes back. Each job method
 * gets a service stub for the server URL in mServer through stub, makes a few create, update and
 * read calls, and returns what it read back. The sessions method logs in on its own; the other
 * jobs take the session id from main's login. main runs the jobs in a fixed order because later
 * steps need earlier results: the project id found after projects feeds rbac, scm, repositories
 * and integratedApps, and the user made by users is then put into a group and given a role. The
 * repository id from scm feeds commits, and every name gets a numeric suffix taken from the clock.
 */
package com.jalvinex.sf.server;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.GroupSoapDO;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO;
import com.galroto.ce.soap50.webservices.cemain.ProjectSoapRow;
import com.galroto.ce.soap50.webservices.cemain.UserSoapDO;
import com.galroto.ce.soap50.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.LinkPluggableComponentSoapRow;
import com.galroto.ce.soap50.webservices.pluggable.PluggablePermissionSoapDO;
import com.galroto.ce.soap50.webservices.rbac.IRbacAppSoap;
import com.galroto.ce.soap50.webservices.rbac.RoleSoapRow;
import com.galroto.ce.soap50.webservices.scm.CommitSoapRow;
import com.galroto.ce.soap50.webservices.scm.IScmAppSoap;
import com.galroto.ce.soap50.webservices.scm.RepositorySoapRow;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A client of the server's SOAP API through the soap50 client stubs: runs each job against the
 * server at the given URL, logged in as the given site administrator, and prints what came back.
 * <p>Usage: SoapClientExample [serverUrl [username password]] (default http://localhost:8080 admin admin)
 */
public class SoapClientExample {
    /**
     * Base URL of the server; every stub this instance hands out is made for it.
     */
    private final String mServer;

    public SoapClientExample(String server) {
        mServer = server;
    }

    /**
     * Asks ClientSoapStubFactory for a client of the given soap50 interface at mServer; callers
     * cast the result, so the class passed and the cast must name the same interface.
     */
    private Object stub(Class soapInterface) {
        return ClientSoapStubFactory.getSoapStub(soapInterface, mServer);
    }

    /**
     * Stub for the main interface, which covers projects, users, groups and sessions; each call
     * goes back through stub, so the methods below fetch it again for every remote call.
     */
    public IGalroToSoap galroTo() {
        return (IGalroToSoap) stub(IGalroToSoap.class);
    }

    /** Sessions: logs in, reads the API version, logs off. */
    public String sessions(String username, String password) throws RemoteException {
        // This session is separate from the one main uses: it is ended two lines below, and main
        // logs in anew for the other jobs.
        String sessionId = galroTo().login(username, password);
        String version = galroTo().getApiVersion();
        // logoff needs both the user name and the session id that login returned.
        galroTo().logoff(username, sessionId);
        return version;
    }

    /** Projects: creates one, locks it (an update), reads it back; returns the paths of all projects. */
    public List<String> projects(String sessionId, String name) throws RemoteException {
        // The title and description are built from the name; the returned object's id is what
        // lockProject needs.
        ProjectSoapDO project = galroTo().createProject(sessionId, name, "Project " + name, "made by the example");
        galroTo().lockProject(sessionId, project.getId());
        List<String> paths = new ArrayList<String>();
        // Lists every project on the server, not just the new one, so the returned paths include
        // all of them.
        for (ProjectSoapRow row : galroTo().getProjectList(sessionId).getDataRows()) {
            paths.add(row.getPath());
        }
        return paths;
    }

    /** Users: creates one, changes the full name, reads it back. */
    public String users(String sessionId, String username) throws RemoteException {
        // The address is built from the username, so user34567 gives user34567@localhost; the two
        // false flags and the password are passed as they stand.
        galroTo().createUser(sessionId, username, username + "@localhost", "User " + username, "en", "UTC",
                false, false, "secret1");
        // Read, change, write back: the object read from the server is sent to setUserData with
        // only its full name changed, and a second read returns what the server then reports.
        UserSoapDO user = galroTo().getUserData(sessionId, username);
        user.setFullName("Renamed " + username);
        galroTo().setUserData(sessionId, user);
        return galroTo().getUserData(sessionId, username).getFullName();
    }

    /** Groups: creates one with a member, changes its description; returns the members' names. */
    public List<String> groups(String sessionId, String groupName, String username) throws RemoteException {
        // The created group's id is needed both to add the member and to list members; the same
        // object, with its description changed, is then sent to setGroupData.
        GroupSoapDO group = galroTo().createGroup(sessionId, groupName, "made by the example");
        galroTo().addGroupMember(sessionId, group.getId(), username);
        group.setDescription("changed by the example");
        galroTo().setGroupData(sessionId, group);
        List<String> members = new ArrayList<String>();
        // Rows arrive typed as Object here, so each one is cast to UserSoapRow to read its user
        // name.
        for (Object row : galroTo().getActiveGroupMembers(sessionId, group.getId()).getDataRows()) {
            members.add(((com.galroto.ce.soap50.webservices.cemain.UserSoapRow) row).getUserName());
        }
        return members;
    }

    /** RBAC: creates a role in the project, grants it to the user; returns the user's roles there. */
    public List<String> rbac(String sessionId, String projectId, String username) throws RemoteException {
        IRbacAppSoap rbac = (IRbacAppSoap) stub(IRbacAppSoap.class);
        // Only the new role's id is kept; both grants below use it.
        String roleId = rbac.createRole(sessionId, projectId, "Developer", "made by the example").getId();
        rbac.addCluster(sessionId, roleId, "scm_view", "");
        rbac.addUser(sessionId, roleId, username);
        List<String> roles = new ArrayList<String>();
        // Reads back every role the user holds in the project, so the list can hold more than the
        // new Developer role.
        for (RoleSoapRow row : rbac.getUserRoleList(sessionId, projectId, username).getDataRows()) {
            roles.add(row.getTitle());
        }
        return roles;
    }

    /** SCM: adds an external system of the first adapter and a repository of it to the project; returns its id. */
    public String scm(String sessionId, String projectId, String directory) throws RemoteException {
        IScmAppSoap scm = (IScmAppSoap) stub(IScmAppSoap.class);
        // Takes the first adapter name the server reports; if none are reported, indexing [0]
        // throws ArrayIndexOutOfBoundsException before anything is created.
        String adapter = scm.getScmAdapterNames(sessionId)[0];
        // Names and values are parallel arrays, so the value at index 0 belongs to
        // RepositoryRootPath; for example, repo34567 gives /var/scm/repo34567.
        SoapNamedValues parameters = new SoapNamedValues();
        parameters.setNames(new String[] {"RepositoryRootPath"});
        parameters.setValues(new String[] {"/var/scm/" + directory});
        String systemId = scm.addExternalSystem(sessionId, adapter, "System " + directory, "made by the example",
                parameters);
        // The repository is made on the system just added, with the directory as its name; only
        // its id is returned, and main passes it to commits.
        return scm.createRepository2(sessionId, projectId, systemId, directory, "Repository " + directory,
                "made by the example", false, false, "example").getId();
    }

    /** SCM: the repository paths of the project. */
    public List<String> repositories(String sessionId, String projectId) throws RemoteException {
        List<String> paths = new ArrayList<String>();
        // Paths of every repository in the project, read through a freshly fetched SCM stub.
        for (RepositorySoapRow row : ((IScmAppSoap) stub(IScmAppSoap.class)).getRepositoryList(sessionId, projectId)
                .getDataRows()) {
            paths.add(row.getRepositoryPath());
        }
        return paths;
    }

    /** SCM: the titles (revisions) of the repository's commits. */
    public List<String> commits(String sessionId, String repositoryId) throws RemoteException {
        List<String> titles = new ArrayList<String>();
        // The third argument is passed as null, and the title of every returned row is collected.
        for (CommitSoapRow row : ((IScmAppSoap) stub(IScmAppSoap.class)).getCommitList(sessionId, repositoryId, null)
                .getDataRows()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /** Integrated applications: defines one, links it into the project; returns the prefixes of the project's links. */
    public List<String> integratedApps(String sessionId, String projectId, String name) throws RemoteException {
        IPluggableAppSoap apps = (IPluggableAppSoap) stub(IPluggableAppSoap.class);
        // A single permission, view, is declared for the application and passed below as a
        // one-element array.
        PluggablePermissionSoapDO view = new PluggablePermissionSoapDO();
        view.setPermission("view");
        // Every URL is built from the name on localhost:8089, and the upper-cased name is passed
        // as its own argument, so app34567 also gives APP34567.
        apps.createIntegratedApplication(sessionId, name, "made by the example", "http://localhost:8089/" + name,
                "http://localhost:8089/" + name + "/go", name.toUpperCase(), "false", "false", null,
                "http://localhost:8089/" + name + "/soap", null, "", new PluggablePermissionSoapDO[] {view},
                "text", "html", "Search " + name, name);
        // The result of the create call is not used; the id is fetched by name instead, because
        // enabling the application in the project needs it.
        String plugId = apps.getIntegratedApplicationByName(sessionId, name).getId();
        apps.enablePluggableComponent(sessionId, projectId, plugId, null, null);
        List<String> links = new ArrayList<String>();
        // Collects the prefix of every link in the project, including links made before this run.
        for (LinkPluggableComponentSoapRow row : apps.listPluggableComponents(sessionId, projectId).getDataRows()) {
            links.add(row.getPrefix());
        }
        return links;
    }

    /** File storage: uploads the content in two chunks; returns the id of the uploaded file. */
    public String upload(String sessionId, byte[] content) throws RemoteException {
        ISimpleFileStorageAppSoap files = (ISimpleFileStorageAppSoap) stub(ISimpleFileStorageAppSoap.class);
        // Order matters: startFileUpload returns the file id that both writes and endFileUpload
        // must name.
        String fileId = files.startFileUpload(sessionId);
        // The split point comes from integer division. The 14 bytes of "Hello, server!" give
        // chunks 0-7 and 7-14, an odd length such as 5 gives 2 and 3 bytes, and empty content
        // gives two empty writes.
        int half = content.length / 2;
        files.write(sessionId, fileId, Arrays.copyOfRange(content, 0, half));
        files.write(sessionId, fileId, Arrays.copyOfRange(content, half, content.length));
        files.endFileUpload(sessionId, fileId);
        return fileId;
    }

    public static void main(String[] args) throws Exception {
        // The server URL is taken from the first argument alone. The username and password are
        // used only when at least three arguments are given, so with exactly two the defaults
        // admin/admin apply.
        String server = args.length > 0 ? args[0] : "http://localhost:8080";
        String username = args.length > 2 ? args[1] : "admin";
        String password = args.length > 2 ? args[2] : "admin";
        SoapClientExample example = new SoapClientExample(server);
        // Remainder of the clock in milliseconds, from 0 to 99999; for example, ...1712345678
        // gives 45678, and every name made below shares it.
        String suffix = Long.toString(System.currentTimeMillis() % 100000);
        // Runs the login, version and logoff round first, then opens the session that every later
        // job uses.
        System.out.println("API version: " + example.sessions(username, password));
        String sessionId = example.galroTo().login(username, password);
        String project = "example" + suffix;
        System.out.println("projects: " + example.projects(sessionId, project));
        // Starts from the id of the first listed project, read back through getProjectData; that
        // id stays if no path matches in the loop below.
        String projectId = example.galroTo().getProjectData(sessionId,
                example.galroTo().getProjectList(sessionId).getDataRows()[0].getId()).getId();
        // Picks the project just made by the end of its path, for example ".example45678"; if
        // several paths match, the last one wins.
        for (ProjectSoapRow row : example.galroTo().getProjectList(sessionId).getDataRows()) {
            if (row.getPath().endsWith("." + project)) {
                projectId = row.getId();
            }
        }
        String user = "user" + suffix;
        // users must run before groups and rbac, since both need the new user to exist.
        System.out.println("user full name: " + example.users(sessionId, user));
        System.out.println("group members: " + example.groups(sessionId, "Group " + suffix, user));
        System.out.println("roles of " + user + ": " + example.rbac(sessionId, projectId, user));
        // The repository id is kept for the commit listing on the next line.
        String repositoryId = example.scm(sessionId, projectId, "repo" + suffix);
        System.out.println("repositories: " + example.repositories(sessionId, projectId) + ", commits of the new one: "
                + example.commits(sessionId, repositoryId));
        System.out.println("integrated apps: " + example.integratedApps(sessionId, projectId, "app" + suffix));
        System.out.println("uploaded file: " + example.upload(sessionId, "Hello, server!".getBytes("UTF-8")));
        // Ends the shared session under the name it was opened with.
        example.galroTo().logoff(username, sessionId);
    }
}
