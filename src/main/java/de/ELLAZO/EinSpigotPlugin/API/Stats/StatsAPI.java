/*
 * Player-statistics layer over the SQL builders for one table keyed by a UUID column. Some methods
 * run a complete statement, such as delete, contains and ranking. Others return a builder
 * preloaded with the table and UUID, so the caller adds columns or values and then calls create,
 * send, update, getInt or getString.
 */
package de.ELLAZO.EinSpigotPlugin.API.Stats;

import de.ELLAZO.EinSpigotPlugin.API.SQL.SqlAPI;
import de.ELLAZO.EinSpigotPlugin.API.SQL.TabelGetter;
import de.ELLAZO.EinSpigotPlugin.API.SQL.TableCreator;
import de.ELLAZO.EinSpigotPlugin.API.SQL.TableUpdater;
import de.ELLAZO.EinSpigotPlugin.API.SQL.TableWriter;

import java.util.HashMap;

public class StatsAPI {

    private String tabelName;

    public StatsAPI(String tabelName){
        this.tabelName = tabelName;
    }

    /**
     * Adds only the UUID column; callers append the stat columns before calling create().
     */
    public TableCreator loadTable(){
       return SqlAPI.getTableCreator().name(tabelName)
                .addVarchar("UUID");
    }

    /**
     * The UUID becomes the first inserted value, so further addValue calls must follow the table's
     * remaining columns in order.
     */
    public TableWriter createPlayer(String name){
        return SqlAPI.getTableWriter()
                .setTableName(tabelName)
                .addValue(name);
    }

    public void deletePlayer(String name){
        SqlAPI.getTableDeleter().setTableName(tabelName).when("UUID", name).delete();
    }

    public TableUpdater updatePlayer(String name){
        return SqlAPI.getTableUpdater().tabelname(tabelName)
                .when("UUID", name);
    }

    public TabelGetter getPlayer(String name){
        return SqlAPI.getTabelGetter().when("UUID", name).setTableName(tabelName);
    }

    public boolean containsPlayer(String name){
        return SqlAPI.getContainsTabel().setTableName(tabelName).when("UUID", name).lookUp();
    }

    public int getPlayerRanking(String name, String sortColumn){
       // Ranks all rows in descending order; a UUID that is not found maps to 0, which lies
       // outside the 1-based ranks.
       return SqlAPI.geTableSorter().setColumn("UUID").setTable(tabelName).setSort(sortColumn).setNoLimit().sortWithColumn().getOrDefault(name, 0);
    }

    public String getKD(String name, String option1, String option2){
        // Runs two separate queries, one per column; a missing player or a failed query makes the
        // whole ratio null.
        Integer kills = getPlayer(name).setGetTable(option1).getInt();
        Integer deaths = getPlayer(name).setGetTable(option2).getInt();
        if(kills == null || deaths == null)
            return null;
        // For example, 10 kills and 4 deaths give "2.5".
        double ratio = (double) kills / deaths;
        // a zero divisor yields Infinity or NaN, reported as 0
        return Double.valueOf(ratio).toString().replace("Infinity", "0").replace("NaN", "0");
    }

    /**
     * A limit of 0 returns every row.
     */
    public HashMap<Integer, String> getUserRanking(String sortColumn, int limit){
        return SqlAPI.geTableSorter().setColumn("UUID").setTable(tabelName).setSort(sortColumn).setLimit(limit).sortWithCount();
    }

}
