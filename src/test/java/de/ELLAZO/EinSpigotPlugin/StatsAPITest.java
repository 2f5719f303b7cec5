/*
 * Tests StatsAPI, which keeps per-player stats in a named table on the same live database. The
 * stats helper drops the table and defines int columns kills and deaths through loadTable.
 * createPlayer's addValue calls therefore fill kills then deaths, after the player name.
 */
package de.ELLAZO.EinSpigotPlugin;

import de.ELLAZO.EinSpigotPlugin.API.SQL.SqlAPI;
import de.ELLAZO.EinSpigotPlugin.API.Stats.StatsAPI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class StatsAPITest {

    @BeforeAll
    static void start() {
        main.main(new String[0]);
    }

    static StatsAPI stats(String table) {
        SqlAPI.update("DROP TABLE IF EXISTS " + table);
        StatsAPI stats = new StatsAPI(table);
        stats.loadTable().addInt("kills").addInt("deaths").create();
        return stats;
    }

    @Test
    void playerStatsAreKept() {
        StatsAPI stats = stats("stats11");
        // anna starts with kills 1 and deaths 2. Only kills is changed below, so deaths must still
        // read 2.
        stats.createPlayer("anna").addValue(1).addValue(2).send();
        stats.updatePlayer("anna").option("kills").put(5).update();
        assertEquals(5, stats.getPlayer("anna").setGetTable("kills").getInt());
        assertEquals(2, stats.getPlayer("anna").setGetTable("deaths").getInt());
        stats.deletePlayer("anna");
        // After deletePlayer the row is gone, so the getter returns null instead of the old value.
        assertNull(stats.getPlayer("anna").setGetTable("kills").getInt());
    }

    @Test
    void containsPlayerLooksUpTheName() {
        StatsAPI stats = stats("stats8");
        assertFalse(stats.containsPlayer("anna"));
        stats.createPlayer("anna").addValue(0).addValue(0).send();
        // A name containing a quote is created and then found, showing the name is matched exactly
        // as given.
        stats.createPlayer("O'Brien").addValue(0).addValue(0).send();
        assertTrue(stats.containsPlayer("anna"));
        assertTrue(stats.containsPlayer("O'Brien"));
        stats.deletePlayer("anna");
        assertFalse(stats.containsPlayer("anna"));
    }

    @Test
    void playersAreRankedByAStat() {
        StatsAPI stats = stats("stats12");
        stats.createPlayer("a").addValue(5).addValue(0).send();
        stats.createPlayer("b").addValue(9).addValue(0).send();
        stats.createPlayer("c").addValue(1).addValue(0).send();
        assertEquals(1, stats.getPlayerRanking("b", "kills"));
        assertEquals(3, stats.getPlayerRanking("c", "kills"));
        // Both an unknown player and a misspelt column produce rank 0 rather than an exception.
        assertEquals(0, stats.getPlayerRanking("nobody", "kills"));
        assertEquals(0, stats.getPlayerRanking("b", "kils"));
        // A limit of 2 keeps the top two by kills: b with 9 and a with 5. c with 1 is left out.
        assertEquals(Map.of(1, "b", 2, "a"), stats.getUserRanking("kills", 2));
    }

    @Test
    void kdIsARatioAndZeroWithoutDeaths() {
        StatsAPI stats = stats("stats13");
        stats.createPlayer("a").addValue(6).addValue(4).send();
        stats.createPlayer("b").addValue(6).addValue(0).send();
        stats.createPlayer("c").addValue(0).addValue(0).send();
        // 6 kills over 4 deaths gives 1.5. With zero deaths the result is "0" whatever the kills,
        // as players b and c show.
        assertEquals("1.5", stats.getKD("a", "kills", "deaths"));
        assertEquals("0", stats.getKD("b", "kills", "deaths"));
        assertEquals("0", stats.getKD("c", "kills", "deaths"));
        // An unknown player, or a table that was never created, yields null rather than a number.
        assertNull(stats.getKD("nobody", "kills", "deaths"));
        assertNull(new StatsAPI("missing13").getKD("a", "kills", "deaths"));
    }
}
