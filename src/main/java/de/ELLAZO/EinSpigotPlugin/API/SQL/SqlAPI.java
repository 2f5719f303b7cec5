/*
 * Static entry point to the database layer: each getter returns a new builder, so no builder state
 * is shared between callers. The other methods pass straight through to the static SQL class,
 * which also holds the connection flag that isConnected reports.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

public class SqlAPI {

    public static TableCreator getTableCreator(){
        return new TableCreator();
    }

    public static TableWriter getTableWriter(){
        return new TableWriter();
    }

    public static TableUpdater getTableUpdater(){
        return new TableUpdater();
    }

    public static TabelGetter getTabelGetter(){
        return new TabelGetter();
    }

    public static ContainsTabel getContainsTabel() {
        return new ContainsTabel();
    }

    public static TableDeleter getTableDeleter(){
        return new TableDeleter();
    }

    public static TableSorter geTableSorter(){
        return new TableSorter();
    }

    public static boolean isConnected(){
        return SQL.isConnect;
    }

    public static void update(String qry){
        SQL.update(qry);
    }
    public static void query(String qry){
        SQL.query(qry);
    }
    public static void connect(){
        SQL.connect();
    }
    public static void close(){
        SQL.close();
    }
}
