package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

public class TableUpdater {

    private String tabelname = "";
    private String tabel = "";
    private Object set = "";
    private String tabel2 = "";
    private Object tabel2name = "";

    public TableUpdater tabelname(String tabelname){
        this.tabelname = tabelname;
        return this;
    }

    public TableUpdater option(String tabel){
        this.tabel = tabel;
        return this;
    }

    public TableUpdater put(Object put){
        this.set = put;
        return this;
    }

    public TableUpdater when(String tabelname, Object get){
        tabel2 = tabelname;
        tabel2name = get;
        return this;
    }

    private static String quote(Object value){
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
    }

    public void update(){
        SQL.update("UPDATE "+tabelname+" SET "+tabel +" = " +quote(set)+ " WHERE "+tabel2 + " = "+quote(tabel2name));
    }

}
