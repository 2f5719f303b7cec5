/*
 * Integration tests for SqlAPI against a live MySQL database named em on localhost:3306. main.main
 * runs once before all tests to connect. Each test drops and recreates its own uniquely named
 * table, so reruns start empty and tests do not see each other's rows. All tests share the static
 * connection held by SQL, so any test that changes it must restore it.
 */
package de.ELLAZO.EinSpigotPlugin;

import de.ELLAZO.EinSpigotPlugin.API.SQL.SqlAPI;
import de.ELLAZO.EinSpigotPlugin.SQL.SQL;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class SqlAPITest {

    @BeforeAll
    static void start() {
        main.main(new String[0]);
    }

    /**
     * Runs a parameterized query and returns the first column of the first row as a string. It
     * fails the test when no row comes back.
     */
    static String first(String qry, Object... values) throws Exception {
        ResultSet rs = SQL.query(qry, values);
        assertTrue(rs.next());
        return rs.getString(1);
    }

    /**
     * Recreates a table with a varchar column name and an int column n, in that order. The two
     * addValue calls in later tests fill these columns positionally.
     */
    static void table(String name) {
        SqlAPI.update("DROP TABLE IF EXISTS " + name);
        SqlAPI.getTableCreator().name(name).addVarchar("name").addInt("n").create();
    }

    @Test
    void startSaysConnectedOrWhyNot() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.main(new String[0]);
            assertTrue(SqlAPI.isConnected());
            // Constructing SQL overwrites the shared static settings, so the next connect targets
            // em_missing. The false assertion shows that isConnected follows the failed attempt.
            new SQL("localhost", "3306", "em_missing", "root", "");
            SQL.connect();
            assertFalse(SqlAPI.isConnected());
        } finally {
            System.setOut(out);
            // Reconnects to em with main's settings, because the static settings were replaced
            // above and the remaining tests need a working connection.
            main.main(new String[0]);
        }
        String printed = buffer.toString();
        // Stdout was redirected into the buffer, so both the success and failure messages from
        // SQL.connect can be checked here.
        assertTrue(printed.contains("Connected to localhost:3306/em"), printed);
        assertTrue(printed.contains("Could not connect") && printed.contains("em_missing"), printed);
    }

    @Test
    void connectionClosesAndOpensAgain() {
        SqlAPI.close();
        assertFalse(SqlAPI.isConnected());
        SqlAPI.connect();
        assertTrue(SqlAPI.isConnected());
    }

    @Test
    void statementsAndQueriesRunAsWritten() throws Exception {
        SqlAPI.update("DROP TABLE IF EXISTS raw3");
        SqlAPI.update("CREATE TABLE raw3 (a int)");
        SqlAPI.update("INSERT INTO raw3 VALUES (7)");
        // Assigns the user variable @raw3 on the shared connection. Reading it in a separate query
        // shows the first statement ran, because user variables live for the whole session.
        SqlAPI.query("SELECT @raw3 := a FROM raw3");
        assertEquals("7", first("SELECT @raw3"));
    }

    @Test
    void creatorMakesColumnsOfEachType() throws Exception {
        SqlAPI.update("DROP TABLE IF EXISTS created4");
        SqlAPI.getTableCreator().name("created4").addVarchar("v").addInt("i").addText("t").addDate("d").create();
        // information_schema rows are ordered by ORDINAL_POSITION, so the expected list matches
        // the order of the add calls: varchar, int, text, date.
        assertEquals("varchar,int,text,date", first("SELECT GROUP_CONCAT(DATA_TYPE ORDER BY ORDINAL_POSITION) "
                + "FROM information_schema.columns WHERE table_schema = 'em' AND table_name = ?", "created4"));
    }

    @Test
    void writerInsertsValuesAsGiven() throws Exception {
        table("written5");
        // The Java literal is O'Neil \ x. The round trip shows that the quote and the backslash
        // are stored unchanged rather than breaking or altering the insert.
        SqlAPI.getTableWriter().setTableName("written5").addValue("O'Neil \\ x").addValue(3).send();
        assertEquals("O'Neil \\ x|3", first("SELECT CONCAT(name, '|', n) FROM written5"));
    }

    @Test
    void updaterChangesOnlyMatchingRows() throws Exception {
        table("updated6");
        SqlAPI.getTableWriter().setTableName("updated6").addValue("a").addValue(1).send();
        SqlAPI.getTableWriter().setTableName("updated6").addValue("b").addValue(1).send();
        // Both rows start with n=1 and only b matches, so the result is a1 (unchanged) and b9.
        SqlAPI.getTableUpdater().tabelname("updated6").option("n").put(9).when("name", "b").update();
        assertEquals("a1,b9", first("SELECT GROUP_CONCAT(name, n ORDER BY name) FROM updated6"));
    }

    @Test
    void getterReadsMatchingRowOrNull() {
        table("read7");
        SqlAPI.getTableWriter().setTableName("read7").addValue("a").addValue(4).send();
        assertEquals(4, SqlAPI.getTabelGetter().setTableName("read7").setGetTable("n").when("name", "a").getInt());
        assertEquals("4", SqlAPI.getTabelGetter().setTableName("read7").setGetTable("n").when("name", "a").getString());
        // A name with no matching row yields null from both getInt and getString, not 0 or an
        // empty string.
        assertNull(SqlAPI.getTabelGetter().setTableName("read7").setGetTable("n").when("name", "z").getInt());
        assertNull(SqlAPI.getTabelGetter().setTableName("read7").setGetTable("name").when("name", "z").getString());
    }

    @Test
    void deleterRemovesMatchingRows() throws Exception {
        table("deleted9");
        SqlAPI.getTableWriter().setTableName("deleted9").addValue("a").addValue(1).send();
        SqlAPI.getTableWriter().setTableName("deleted9").addValue("b").addValue(2).send();
        SqlAPI.getTableDeleter().setTableName("deleted9").when("name", "a").delete();
        assertEquals("b", first("SELECT GROUP_CONCAT(name) FROM deleted9"));
    }

    @Test
    void sorterRanksHighestFirst() {
        table("sorted10");
        for (int n = 1; n <= 3; n++)
            SqlAPI.getTableWriter().setTableName("sorted10").addValue("p" + n).addValue(n).send();
        // Rows p1..p3 have n=1..3. Sorting by n descending gives rank 1 to p3. sortWithCount maps
        // rank to name, while sortWithColumn maps name to rank, and a limit of 2 keeps only p3 and
        // p2.
        assertEquals(Map.of(1, "p3", 2, "p2", 3, "p1"),
                SqlAPI.geTableSorter().setTable("sorted10").setColumn("name").setSort("n").setNoLimit().sortWithCount());
        assertEquals(Map.of("p3", 1, "p2", 2),
                SqlAPI.geTableSorter().setTable("sorted10").setColumn("name").setSort("n").setLimit(2).sortWithColumn());
    }
}
