/*
 * Exercises DBConnect against a live database. A batch of updates must be undone entirely when one
 * statement fails. Row getters must turn SQL null into empty or zero values, parse JSON text into
 * arrays, and read a binary group_concat result back as text.
 */
package common.data.db;

import common.YosException;
import common.data.Row;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DBConnectTest {

    private final DBConnect dbConnect = new DBConnect();

    @Test
    void updateListIsAllOrNothing() throws Exception {
        dbConnect.runSqlUpdate(new ArrayList<>(List.of("drop table if exists t_tx", "create table t_tx(id int primary key)")));
        // The second insert repeats primary key 1, so the batch throws; the empty query afterwards
        // shows the first insert was rolled back as well.
        YosException e = assertThrows(YosException.class, () -> dbConnect.runSqlUpdate(new ArrayList<>(List.of("insert into t_tx values(1)", "insert into t_tx values(1)"))));
        assertTrue(e.getMessage().contains("Duplicate entry"), e.getMessage());
        assertTrue(dbConnect.runSqlQuery("select id from t_tx").isEmpty());
    }

    @Test
    void rowReadsNullsJsonAndGroupConcat() throws Exception {
        dbConnect.setGroup_concat_max_len(1000000000000000L);
        Row row = dbConnect.runSqlQuery("select null as n, '[{\"a\":1}]' as j, 1 as b, cast(group_concat(x) as binary) as ids from (select 1 as x union select 2) as t").get(0);
        // A null column reads as "" through getString, 0 through getInteger and an empty array
        // through getJSONArray.
        assertEquals("", row.getString("n"));
        assertEquals(0, row.getInteger("n"));
        assertEquals(0, row.getJSONArray("n").size());
        assertEquals(1, row.getJSONArray("j").getJSONObject(0).getIntValue("a"));
        assertTrue(row.getBoolean("b"));
        // The cast to binary makes the column come back as bytes, and getString must still decode
        // them to "1,2".
        assertEquals("1,2", row.getString("ids"));
    }
}
