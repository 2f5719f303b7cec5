/*
 * Builds one UPDATE that sets a column to a quoted value in every row where another column equals
 * a quoted value. The fields start as empty strings, so any table or column left unset puts an
 * empty name into the SQL.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

public class TableUpdater {

    private String tabelname = "";
    private String column = "";
    private Object set = "";
    private String whereColumn = "";
    private Object whereValue = "";

    public TableUpdater tabelname(String tabelname){
        this.tabelname = tabelname;
        return this;
    }

    public TableUpdater option(String column){
        this.column = column;
        return this;
    }

    public TableUpdater put(Object put){
        this.set = put;
        return this;
    }

    public TableUpdater when(String whereColumn, Object whereValue){
        this.whereColumn = whereColumn;
        this.whereValue = whereValue;
        return this;
    }

    private static String quote(Object value){
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
    }

    public void update(){
        // Both values pass through quote, so numbers are sent as strings: put(5) with
        // option("kills") gives SET kills = '5'.
        SQL.update("UPDATE "+tabelname+" SET "+column +" = " +quote(set)+ " WHERE "+whereColumn + " = "+quote(whereValue));
    }

}
