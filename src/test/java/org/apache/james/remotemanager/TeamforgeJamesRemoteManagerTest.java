/*
 * Starts the remote manager host with the shipped configuration on a local port and tries three
 * logins over one socket. The password attribute text exactly as configured is refused, an empty
 * login is refused, and root with the password root is accepted.
 */
package org.apache.james.remotemanager;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.avalon.framework.configuration.Configuration;
import org.junit.Test;

/**
 * The remote manager, started by its host with the shipped configuration (on port 4555 of this
 * machine), accepts the clear password of the administrator account whose password is obfuscated
 * and refuses the obfuscated text and an empty login.
 */
public class TeamforgeJamesRemoteManagerTest {

    @Test
    public void obfuscatedAdministratorPasswordIsAccepted() throws Exception {
        Configuration configuration = RemoteManagerHost.configuration(null);
        // The password attribute of the first administrator account is sent unchanged as the
        // password.
        String obfuscated = configuration.getChild("handler").getChild("administrator_accounts")
                .getChild("account").getAttribute("password");
        int port = Integer.getInteger("remotemanager.test.port", 4555);
        List<String> answers = new ArrayList<String>();
        try (RemoteManagerHost host = RemoteManagerHost.start(configuration, port);
                Socket client = new Socket(InetAddress.getLoopbackAddress(), port)) {
            // Each read waits ten seconds at most, so a silent server fails the test instead of
            // hanging it.
            client.setSoTimeout(10000);
            PrintWriter out = new PrintWriter(client.getOutputStream(), true);
            out.println("root");
            out.println(obfuscated);
            out.println("");
            out.println("");
            out.println("root");
            out.println("root");
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                answers.add(line);
            }
        }
        // The test expects the answer to the first login at index 4, the answer to the empty login
        // at index 8, and the welcome as the last line.
        assertEquals("Login failed for root", answers.get(4));
        assertEquals("Login failed for ", answers.get(8));
        assertEquals("Welcome root. HELP for a list of commands", answers.get(answers.size() - 1));
    }
}
