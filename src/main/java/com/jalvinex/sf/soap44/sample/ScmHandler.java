/*
 * Prints the repositories defined for a project, using a repository stub built from the server URL
 * and a session id from an earlier login.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.scm.IScmAppSoap;
import com.jalvinex.sf.soap44.webservices.scm.ScmRepositorySoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class ScmHandler
{
    private IScmAppSoap mScmApp;

    public ScmHandler(String serverUrl)
    {
        mScmApp = (IScmAppSoap)ClientSoapStubFactory.getSoapStub(IScmAppSoap.class, serverUrl);
    }

    public void listRepositories(String sessionId, String projectId)
        throws RemoteException, IOException
    {
        // The stub returns a raw List, so each element is cast below. An element of any other type
        // would throw ClassCastException, and an empty list prints only the banner.
        List repositories = mScmApp.fetchRepositories(sessionId, projectId);

        System.out.println("========================================");
        System.out.println("The following SCM Respositories are defined for the project");
        System.out.println("========================================\n");

        for (int i = 0; i < repositories.size(); i++) {
            ScmRepositorySoapDO repo = (ScmRepositorySoapDO) repositories.get(i);
            System.out.println(i + " : " + repo.getTitle() + " [" + repo.getId() + "]");
        }
    }
}
