package org.apache.james.remotemanager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.apache.avalon.cornerstone.services.connection.ConnectionHandler;

/**
 * Stands in for the James 2.3 remote manager handler (James 2.x is not on Maven Central). Only the
 * login of the administration console is kept: the client is asked for its login id and password
 * until they match an administrator account of the configuration data; then it is welcomed and
 * the connection ends, as the commands of the console are not part of the stand-in.
 */
public class RemoteManagerHandler implements ConnectionHandler {

    private RemoteManagerHandlerConfigurationData mConfigData;

    public void setConfigurationData(Object configData) {
        mConfigData = (RemoteManagerHandlerConfigurationData) configData;
    }

    public void handleConnection(Socket connection) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                StandardCharsets.US_ASCII));
        PrintWriter out = new PrintWriter(connection.getOutputStream(), true);
        try {
            out.println("JAMES Remote Administration Tool");
            while (true) {
                out.println("Please enter your login and password");
                out.println("Login id:");
                String login = in.readLine();
                out.println("Password:");
                String password = in.readLine();
                if (login == null || password == null) {
                    return;
                }
                if (password.equals(mConfigData.getAdministrativeAccountData().get(login))) {
                    out.println("Welcome " + login + ". HELP for a list of commands");
                    return;
                }
                out.println("Login failed for " + login);
            }
        } finally {
            connection.close();
        }
    }
}
