/*
 * Holds one static JDBC connection to a MySQL database, shared by every caller. The constructor
 * only stores the connection settings in static fields, so it must run before connect, which opens
 * the connection and records the outcome in isConnect. update runs plain statement text, and query
 * runs parameterized statements on the same connection. Errors are printed rather than thrown.
 */
package de.ELLAZO.EinSpigotPlugin.SQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQL {

    private static String host;
    private static String port;
    private static String database;
    private static String user;
    private static String password;
    private static Connection con;

    /**
     * Reflects only the last connect or close call; nothing checks whether the connection is still
     * alive.
     */
    public static boolean isConnect = false;

    public SQL(String host, String port, String database, String user, String password){
        SQL.host = host;
        SQL.port = port;
        SQL.database = database;
        SQL.user = user;
        SQL.password = password;
    }

    public static void connect(){
        try {
            con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
            isConnect = true;
            System.out.println("[MySQL] Connected to " + host + ":" + port + "/" + database);
        } catch (SQLException throwables) {
            isConnect = false;
            System.out.println("[MySQL] Could not connect to " + host + ":" + port + "/" + database + ": " + throwables.getMessage());
        }
    }

    public static void close(){
        try {
            if(con != null)
                con.close();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // Cleared even when closing throws, so after close the flag is always false.
        isConnect = false;
    }

    public static void update(String qry){
        try (Statement statement = con.createStatement()) {
            statement.executeUpdate(qry);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    public static ResultSet query(String qry, Object... values){
        try {
            PreparedStatement ps = con.prepareStatement(qry);
            // Closing the returned ResultSet also closes the statement, so callers must close the
            // result to free it.
            ps.closeOnCompletion();
            // JDBC parameters are 1-based, so values[0] binds to the first ? and values[1] to the
            // second.
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            return ps.executeQuery();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            // Callers must check for null, as ContainsTabel does, before reading the result.
            return null;
        }
    }
}
