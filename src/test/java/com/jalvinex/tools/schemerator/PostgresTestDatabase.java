package com.jalvinex.tools.schemerator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A database of its own on the PostgreSQL server of the tests (system properties pg.host, pg.port,
 * pg.user, pg.password; default localhost:5432, sf/sf), dropped by close(); and a way to run a
 * program's main class in a JVM of its own on the tests' class path.
 */
public class PostgresTestDatabase implements AutoCloseable {
    public static final String USER = System.getProperty("pg.user", "sf");
    public static final String PASSWORD = System.getProperty("pg.password", "sf");
    private static final String SERVER = "jdbc:postgresql://" + System.getProperty("pg.host", "localhost") + ":"
            + System.getProperty("pg.port", "5432") + "/";

    private final String mName = "test_" + UUID.randomUUID().toString().replace("-", "");

    public PostgresTestDatabase() throws SQLException {
        admin("CREATE DATABASE " + mName);
    }

    public String getUrl() {
        return SERVER + mName;
    }

    public Connection connect() throws SQLException {
        return DriverManager.getConnection(getUrl(), USER, PASSWORD);
    }

    /**
     * Runs each statement on its own.
     */
    public void execute(String... sql) throws SQLException {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            for (String s : sql) {
                statement.execute(s);
            }
        }
    }

    /**
     * @return the first column of the first row the query returns, as text
     */
    public String query(String sql) throws SQLException {
        try (Connection connection = connect(); Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery(sql)) {
            result.next();
            return result.getString(1);
        }
    }

    /**
     * Drops the database, closing what connections are still open on it.
     */
    @Override
    public void close() throws SQLException {
        admin("DROP DATABASE IF EXISTS " + mName + " WITH (FORCE)");
    }

    private static void admin(String sql) throws SQLException {
        try (Connection connection = DriverManager.getConnection(SERVER + "postgres", USER, PASSWORD);
             Statement statement = connection.createStatement()) {
            statement.execute(sql);
        }
    }

    /**
     * The exit code and the output (stdout and stderr) of a program run to its end.
     */
    public static final class Run {
        public final int exitCode;
        public final String output;

        Run(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    public static Run runJava(String mainClass, String... args) throws Exception {
        return runJavaOnClassPath(System.getProperty("java.class.path"), mainClass, args);
    }

    public static Run runJavaOnClassPath(String classPath, String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", classPath, mainClass));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Run(process.waitFor(), output);
    }
}
