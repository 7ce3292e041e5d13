package com.galroto.ce.soap50.integratedapps;

import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.PluggablePermissionSoapDO;

import java.rmi.RemoteException;

/**
 * The server's part for the sample integrated application, over soap50: creates a project and
 * the application (base URL = the sample's, prefix = its name in upper case), links it into the
 * project and prints the server pages that log in and open it.
 * Arguments: [server URL] [sample URL] [project name] [application name] [user] [password].
 */
public class IntegratedAppExample {

    /**
     * @return the application's id and the id of its link into the project
     */
    public static String[] createAndLink(String server, String sessionId, String project, String app,
            String sampleUrl) throws RemoteException {
        IGalroToSoap galroTo = (IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, server);
        IPluggableAppSoap apps = (IPluggableAppSoap) ClientSoapStubFactory.getSoapStub(IPluggableAppSoap.class, server);
        String projectId = galroTo.createProject(sessionId, project, "Project " + project, "integrated apps").getId();
        PluggablePermissionSoapDO view = new PluggablePermissionSoapDO();
        view.setPermission("view");
        apps.createIntegratedApplication(sessionId, app, "the sample integrated application", sampleUrl,
                sampleUrl + "go", app.toUpperCase(), "false", "false", null, sampleUrl + "soap", null, "",
                new PluggablePermissionSoapDO[] {view}, "text", "html", "Search " + app, app);
        String plugId = apps.getIntegratedApplicationByName(sessionId, app).getId();
        apps.enablePluggableComponent(sessionId, projectId, plugId, null, null);
        return new String[] {plugId, apps.getLinkPlugIdByPlugId(sessionId, projectId, plugId)};
    }

    public static void main(String[] args) throws Exception {
        String server = args.length > 0 ? args[0] : "http://localhost:8080";
        String sample = args.length > 1 ? args[1] : "http://localhost:8090/";
        String project = args.length > 2 ? args[2] : "demo";
        String app = args.length > 3 ? args[3] : "sample";
        String user = args.length > 5 ? args[4] : "admin";
        IGalroToSoap galroTo = (IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, server);
        String sessionId = galroTo.login(user, args.length > 5 ? args[5] : "admin");
        String[] ids = createAndLink(server, sessionId, project, app, sample);
        System.out.println("application " + ids[0] + " linked into projects." + project + " as " + ids[1]);
        System.out.println("log in:   " + server + "/sf/devtools/do/quickLogin?user=" + user + "&password=...");
        System.out.println("open it:  " + server + "/sf/pluggable/do/viewPluggableComponent/" + project + "/" + ids[0]);
    }
}
