/*
 * Builds and runs one INSERT statement. setValue collects column and value pairs in call order.
 * insert() turns each value into a quoted string literal and sends the statement through
 * DBConnect, which commits it in its own transaction.
 */
package common.data;

import common.YosException;
import common.data.db.DBConnect;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InsertSQL {
    private final DBConnect dbConnect;
    private final String tablename;
    /**
     * The LinkedHashMap keeps column names and values in the same order; setting a field twice
     * replaces its value but keeps its first position.
     */
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    InsertSQL(DBConnect dbConnect, String tablename) {
        this.dbConnect = dbConnect;
        this.tablename = tablename;
    }

    public InsertSQL setValue(String fieldname, Object value) {
        values.put(fieldname, value);
        return this;
    }

    public void insert() throws YosException {
        ArrayList<String> sqlvalues = new ArrayList<>();
        for (Object value : values.values()) {
            // A null value becomes SQL null. Every other value is quoted as text, with backslashes
            // doubled and single quotes doubled, e.g. it's becomes 'it''s'.
            sqlvalues.add(value == null ? "null" : "'" + value.toString().replace("\\", "\\\\").replace("'", "''") + "'");
        }
        dbConnect.runSqlUpdate("insert into " + tablename + "(" + String.join(",", values.keySet()) + ") values(" + String.join(",", sqlvalues) + ")");
    }
}
