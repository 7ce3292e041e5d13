package org.apache.james.remotemanager;

import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.common.system.utils.ObfuscatorData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.avalon.cornerstone.services.connection.ConnectionHandler;
import org.apache.avalon.framework.configuration.DefaultConfiguration;
import org.apache.avalon.framework.service.DefaultServiceManager;
import org.apache.james.services.MailServer;
import org.apache.james.services.UsersRepository;
import org.apache.james.services.UsersStore;
import org.junit.Test;

/**
 * The remote manager's administrator account is configured with an obfuscated password; its
 * handler accepts the clear password of that account (on port 4555 of this machine) and refuses
 * the obfuscated text.
 */
public class TeamforgeJamesRemoteManagerTest {

    @Test
    public void obfuscatedAdministratorPasswordIsAccepted() throws Exception {
        DefaultConfiguration account = new DefaultConfiguration("account", "");
        account.setAttribute("login", "root");
        account.setAttribute("password", new ObfuscatorData().obfuscate("s3cret"));
        DefaultConfiguration accounts = new DefaultConfiguration("administrator_accounts", "");
        accounts.addChild(account);
        DefaultConfiguration handler = new DefaultConfiguration("handler", "");
        handler.addChild(accounts);
        DefaultConfiguration configuration = new DefaultConfiguration("remotemanager", "");
        configuration.addChild(handler);
        DefaultServiceManager services = new DefaultServiceManager();
        services.put("org.apache.james.services.MailServer", new MailServer() { });
        services.put("org.apache.james.services.UsersStore", new UsersStore() { });
        services.put("org.apache.james.services.UsersRepository", new UsersRepository() { });

        TeamforgeJamesRemoteManager manager = new TeamforgeJamesRemoteManager();
        manager.service(services);
        manager.configure(configuration);
        ConnectionHandler connectionHandler = manager.newHandler();

        List<String> answers = new ArrayList<String>();
        try (ServerSocket server = new ServerSocket(Integer.getInteger("remotemanager.test.port", 4555), 1,
                InetAddress.getLoopbackAddress());
                Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            Thread serving = new Thread(() -> {
                try {
                    connectionHandler.handleConnection(server.accept());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            serving.start();
            PrintWriter out = new PrintWriter(client.getOutputStream(), true);
            out.println("root");
            out.println(account.getAttribute("password"));
            out.println("root");
            out.println("s3cret");
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                answers.add(line);
            }
            serving.join(10000);
        }
        assertEquals("Login failed for root", answers.get(4));
        assertEquals("Welcome root. HELP for a list of commands", answers.get(answers.size() - 1));
    }
}
