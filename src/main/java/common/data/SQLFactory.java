/*
 * Static entry points for InsertSQL and QuerySQL, whose constructors are package-private, each
 * bound to the given DBConnect session.
 */
package common.data;

import common.data.db.DBConnect;

public class SQLFactory {

    public static InsertSQL createInsertSQL(DBConnect dbConnect, String tablename) {
        return new InsertSQL(dbConnect, tablename);
    }

    public static QuerySQL createQuerySQL(DBConnect dbConnect, String tablename, String... fieldnames) {
        return new QuerySQL(dbConnect, tablename, fieldnames);
    }
}
