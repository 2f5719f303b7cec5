/*
 * Assembles a CREATE TABLE IF NOT EXISTS statement from columns added in call order, each a name
 * with a fixed SQL type, and runs it through SQL.update.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

import java.util.ArrayList;
import java.util.List;

public class TableCreator {

    private String tbname = "";
    private List<String> tablein = new ArrayList<>();

    public TableCreator name(String name){
        tbname = name;
        return this;
    }

    public TableCreator addVarchar(String name){
        tablein.add(name + " varchar(10000)");
        return this;
    }

    public TableCreator addInt(String name){
        tablein.add(name +" int(255)");
        return this;
    }

    public TableCreator addText(String name){
        tablein.add(name +" text");
        return this;
    }

    public TableCreator addDate(String name){
        tablein.add(name +" date");
        return this;
    }

    public void create(){
        String doct = "CREATE TABLE IF NOT EXISTS " + tbname + "(";
        int i = 0;
        int size = tablein.size();
        for (String in : tablein) {
            i++;
            // The statement is sent only when the last column is reached, so with no columns
            // nothing is executed. Columns a and b give "CREATE TABLE IF NOT EXISTS t(a
            // varchar(10000), b int(255));".
            if(i == size){
                doct = doct + in + ");";
                SQL.update(doct);
                return;
            }
            doct = doct + in + ", ";
        }
    }
}
