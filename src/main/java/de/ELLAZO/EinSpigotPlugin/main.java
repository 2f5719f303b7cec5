/*
 * Constructs SQL with local connection settings, then calls connect.
 */
package de.ELLAZO.EinSpigotPlugin;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

public class main {

    public static void main(String[] args){
        new SQL("localhost", "3306", "em", "root", "");
        SQL.connect();
    }
}
