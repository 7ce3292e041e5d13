package org.apache.james.remotemanager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.avalon.cornerstone.services.connection.ConnectionHandler;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;
import org.apache.avalon.framework.container.ContainerUtil;
import org.apache.avalon.framework.service.DefaultServiceManager;
import org.apache.james.services.MailServer;
import org.apache.james.services.UsersRepository;
import org.apache.james.services.UsersStore;

/**
 * Stands in for the James 2.3 mail server (not on Maven Central) as the host of its remote
 * manager, and does its container's part only: creates the block, gives it the services it looks
 * up (the mail server, users store and users repository, which the login does not use), services
 * and configures it through the Avalon interfaces it implements, then, when it is enabled, listens
 * on the configured port of localhost and hands each connection to a new handler of the block.
 * <p>
 * Usage: RemoteManagerHost [configuration file]. Without an argument the shipped
 * remotemanager.xml is read from the class path.
 */
public class RemoteManagerHost implements Closeable {

    private final RemoteManager mManager;

    private final ServerSocket mServerSocket;

    private RemoteManagerHost(RemoteManager manager, int port) throws IOException {
        mManager = manager;
        mServerSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(this::accept, "remotemanager-" + port);
        accepting.setDaemon(true);
        accepting.start();
    }

    public static void main(String[] args) throws Exception {
        Configuration configuration = configuration(args.length > 0 ? args[0] : null);
        int port = configuration.getChild("port").getValueAsInteger(4555);
        if (start(configuration, port) == null) {
            System.out.println("The remote manager is disabled");
            return;
        }
        System.out.println("Remote manager listening on localhost:" + port);
        // Serve until the JVM is stopped: launchers such as exec:java end the program when main returns.
        Thread.currentThread().join();
    }

    /**
     * @param file the configuration file, or null for the shipped remotemanager.xml
     */
    static Configuration configuration(String file) throws Exception {
        DefaultConfigurationBuilder builder = new DefaultConfigurationBuilder();
        if (file != null) {
            return builder.buildFromFile(file);
        }
        try (InputStream in = RemoteManagerHost.class.getResourceAsStream("/remotemanager.xml")) {
            return builder.build(in);
        }
    }

    /**
     * Creates, services and configures the block and listens for it on the port of localhost.
     *
     * @return the listening host, or null when the configuration disables the remote manager
     */
    public static RemoteManagerHost start(Configuration configuration, int port) throws Exception {
        RemoteManager manager = new TeamforgeJamesRemoteManager();
        DefaultServiceManager services = new DefaultServiceManager();
        services.put(MailServer.class.getName(), new MailServer() { });
        services.put(UsersStore.class.getName(), new UsersStore() { });
        services.put(UsersRepository.class.getName(), new UsersRepository() { });
        ContainerUtil.service(manager, services);
        ContainerUtil.configure(manager, configuration);
        return manager.isEnabled() ? new RemoteManagerHost(manager, port) : null;
    }

    private void accept() {
        while (!mServerSocket.isClosed()) {
            try {
                Socket connection = mServerSocket.accept();
                ConnectionHandler handler = mManager.newHandler();
                new Thread(() -> {
                    try {
                        handler.handleConnection(connection);
                    } catch (IOException e) {
                        System.err.println("Remote manager connection: " + e);
                    }
                }).start();
            } catch (Exception e) {
                if (!mServerSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops listening; connections being handled go on to their end.
     */
    public void close() throws IOException {
        mServerSocket.close();
    }
}
