/*
 * Builds one INSERT with the values in the order addValue was called, each quoted, and sends it
 * through SQL.update. No column list is given, so the values must follow the table's column order.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

import java.util.ArrayList;
import java.util.List;

public class TableWriter {

    String s = "INSERT INTO Test VALUES ('26326','13563567');";

    private String tableName = "";
    private List<Object> values = new ArrayList<>();

    public TableWriter setTableName(String tableName){
        this.tableName = tableName;
        return this;
    }

    public TableWriter addValue(Object add){
        values.add(add);
        return this;
    }

    private static String quote(Object value){
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "''") + "'";
    }

    public void send(){
        String doct = "INSERT INTO "+ tableName + " VALUES (";
        int i = 0;
        int size = values.size();
        for(Object in : values){
            i++;
            // Only the last value closes and sends the statement, so no values means no statement.
            // The values "a" and 3 give INSERT INTO t VALUES ('a','3');.
            if(i == size){
                doct = doct + quote(in)+");";
                SQL.update(doct);
                return;
            }
            doct = doct + quote(in)+",";
        }
    }

}
