package org.apache.avalon.cornerstone.services.connection;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Socket;

/**
 * Stands in for the Avalon Cornerstone connection handler (not on Maven Central): handles one
 * accepted connection.
 */
public interface ConnectionHandler {

    void handleConnection(Socket connection) throws IOException, ProtocolException;
}
