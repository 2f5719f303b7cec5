/*
 * Builds a single-row lookup. Chained setters fix the table, the column to read and a WHERE
 * column/value pair. getInt or getString then run SELECT * with the value quoted and read the
 * named column from the first matching row only.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

import java.sql.ResultSet;
import java.sql.SQLException;

public class TabelGetter {

    String s = "INSERT INTO Test VALUES ('26326','13563567');";

    private String tableName;
    private String column;
    private String value;
    private Object value2;

    public TabelGetter setTableName(String tableName){
        this.tableName = tableName;
        return this;
    }

    public TabelGetter setGetTable(String column){
        this.column = column;
        return this;
    }

    public TabelGetter when(String value, Object value2){
        this.value = value;
        this.value2 = value2;
        return this;
    }

    /**
     * Wraps the value in single quotes and doubles any backslashes and single quotes, so O'Brien
     * becomes 'O''Brien'; a null value becomes 'null'.
     */
    private static String quote(Object value){
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
    }

    public Integer getInt(){
        try (ResultSet rs = SQL.query("SELECT * FROM " + tableName + " WHERE "+value+"= "+ quote(value2))) {
            // No matching row or a null result set yields null; an SQLException is printed and
            // also yields null, so callers cannot tell the two apart.
            if(rs == null || !rs.next())
                return null;
            // A SQL NULL in the column comes back as 0 here, because getInt returns a primitive.
            return rs.getInt(column);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }

    }

    public String getString(){
        try (ResultSet rs = SQL.query("SELECT * FROM " + tableName + " WHERE "+value+"= "+ quote(value2))) {
            if(rs == null || !rs.next())
                return null;
            return rs.getString(column);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }



}
