/*
 * Checks whether a table has at least one row whose given column equals a given value. Callers
 * chain setTableName and when, then call lookUp, which runs a parameterized SELECT through
 * SQL.query.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ContainsTabel {

    private String tableName;
    private String value;
    private Object value2;

    public ContainsTabel setTableName(String tableName){
        this.tableName = tableName;
        return this;
    }

    public ContainsTabel when(String value, Object value2){
        this.value = value;
        this.value2 = value2;
        return this;
    }

    public boolean lookUp(){
        try (ResultSet rs = SQL.query("SELECT * FROM " + tableName + " WHERE " + value + " = ?", value2)) {
            // SQL.query returns null when the query fails, so a failed query counts as "not
            // found", just like an empty result.
            return rs != null && rs.next();
        } catch (SQLException throwables) {
            return false;
        }
    }
}
