/*
 * Holds a SELECT of the given columns from one table, built once in the constructor; query() runs
 * it through DBConnect and returns every row.
 */
package common.data;

import common.YosException;
import common.data.db.DBConnect;

public class QuerySQL {
    private final DBConnect dbConnect;
    private final String sql;

    QuerySQL(DBConnect dbConnect, String tablename, String... fieldnames) {
        this.dbConnect = dbConnect;
        this.sql = "select " + String.join(",", fieldnames) + " from " + tablename;
    }

    public Rows query() throws YosException {
        return dbConnect.runSqlQuery(sql);
    }
}
