/*
 * Reads a table ordered descending by one column and turns row order into 1-based ranks of another
 * column's values. Setters fix the read column, the table, the sort column and the limit.
 * sortWithCount maps rank to value and sortWithColumn maps value to rank, and both run the same
 * query.
 */
package de.ELLAZO.EinSpigotPlugin.API.SQL;

import de.ELLAZO.EinSpigotPlugin.SQL.SQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class TableSorter {

    String s = "SELECT uuid FROM stats ORDER BY kills DESC LIMIT 3";

    private String column;
    private String table;
    private String sort;
    /**
     * Zero means no LIMIT clause, and setNoLimit restores it; any other value, negative included,
     * is appended as is.
     */
    private int limit = 0;


    public TableSorter setColumn(String column){
        this.column = column;
        return this;
    }

    public TableSorter setTable(String table){
        this.table = table;
        return this;
    }

    public TableSorter setSort(String sort){
        this.sort = sort;
        return this;
    }

    public TableSorter setLimit(int limit){
        this.limit = limit;
        return this;
    }

    public TableSorter setNoLimit(){
        limit = 0;
        return this;
    }

    public HashMap<Integer, String> sortWithCount(){
        HashMap<Integer, String> rank = new HashMap<>();
        if(limit == 0){
            ResultSet rs = SQL.query("SELECT * FROM " + table + " ORDER BY " + sort +" DESC");
            int count = 0;
            try (rs) {
                while (rs != null && rs.next()){
                    count++;
                    // Ranks follow result order, so the highest sort value gets 1. Kills 9, 5 and
                    // 7 for a, b and c give {1=a, 2=c, 3=b}. Rows that tie get distinct ranks in
                    // whatever order the database returns them.
                    rank.put(count, rs.getString(column));
                }
                return rank;
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }else {
            ResultSet rs = SQL.query("SELECT * FROM " + table + " ORDER BY " + sort +" DESC LIMIT " + limit);
            int count = 0;
            try (rs) {
                while (rs != null && rs.next()){
                    count++;
                    rank.put(count, rs.getString(column));
                }
                return rank;
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
        // Reached only after an SQLException has been printed; the map then holds the rows read
        // before the failure.
        return rank;
    }

    public HashMap<String, Integer> sortWithColumn(){
        HashMap<String, Integer> rank = new HashMap<>();
        if(limit == 0){
            ResultSet rs = SQL.query("SELECT * FROM " + table + " ORDER BY " + sort +" DESC");
            int count = 0;
            try (rs) {
                while (rs != null && rs.next()){
                    count++;
                    // Keyed by value, so a value appearing in several rows keeps only the rank of
                    // its later row, and a null value becomes the null key.
                    rank.put(rs.getString(column), count);
                }
                return rank;
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }else {
            ResultSet rs = SQL.query("SELECT * FROM " + table + " ORDER BY " + sort +" DESC LIMIT " + limit);
            int count = 0;
            try (rs) {
                while (rs != null && rs.next()){
                    count++;
                    rank.put(rs.getString(column), count);
                }
                return rank;
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
        return rank;
    }
}
