package com.jalvinex.sf.phoenix.search;

import java.io.InputStream;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;
import org.apache.avalon.framework.logger.ConsoleLogger;

/**
 * Starts the search server in place of its Avalon container: reads the block's configuration,
 * gives the block a console logger, configures, initializes and starts it, and stops it when the
 * JVM shuts down.
 * <p>
 * Usage: SearchServerMain [configuration file]. Without an argument the shipped
 * search-server.xml is read from the class path.
 */
public class SearchServerMain {

    public static void main(String[] args) throws Exception {
        DefaultConfigurationBuilder builder = new DefaultConfigurationBuilder();
        Configuration configuration;
        if (args.length > 0) {
            configuration = builder.buildFromFile(args[0]);
        } else {
            try (InputStream in = SearchServerMain.class.getResourceAsStream("/search-server.xml")) {
                configuration = builder.build(in);
            }
        }
        final SearchServerBlock block = start(configuration);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                block.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        // Serve until the JVM is stopped: launchers such as exec:java end the program when main returns.
        Thread.currentThread().join();
    }

    /**
     * Does the container's part for one block, in the order of its lifecycle.
     */
    public static SearchServerBlock start(Configuration configuration) throws Exception {
        SearchServerBlock block = new SearchServerBlock();
        block.enableLogging(new ConsoleLogger(ConsoleLogger.LEVEL_INFO));
        block.configure(configuration);
        block.initialize();
        block.start();
        return block;
    }
}
