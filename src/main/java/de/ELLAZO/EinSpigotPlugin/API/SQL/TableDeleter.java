/*
 * Deletes every row of the chosen table whose given column equals the quoted value. The DELETE is
 * built from the state set by setTableName and when, and the table and column names go into the
 * SQL unquoted.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

public class TableDeleter {

    private String tableName;
    private String value;
    private String value2;

    public TableDeleter setTableName(String tableName){
        this.tableName = tableName;
        return this;
    }

    public TableDeleter when(String value, String value2){
        this.value = value;
        this.value2 = value2;
        return this;
    }

    private static String quote(Object value){
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
    }

    public void delete(){
        SQL.update("DELETE FROM "+tableName+" WHERE "+value+" ="+quote(value2));
    }
}
