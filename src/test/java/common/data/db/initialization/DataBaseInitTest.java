/*
 * Drops three system tables, runs DataBaseInit, and checks that the recreated DDL carries the
 * registered types, defaults, comments and primary key. It checks that sys_objectcols records
 * every column of sys_systemapp_formcols. A second init run must leave both the record count and
 * the table definition unchanged.
 */
package common.data.db.initialization;

import common.data.Row;
import common.data.db.DBConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DataBaseInitTest {

    private final DBConnect dbConnect = new DBConnect();

    @Test
    void createsRegisteredTablesOnceAndRecordsColumns() throws Exception {
        // sys_objectcols is dropped too, so the column records checked below come only from this
        // init run.
        dbConnect.runSqlUpdate(new ArrayList<>(List.of("drop table if exists sys_objectcols", "drop table if exists sys_parameter", "drop table if exists sys_systemapp_formcols")));
        new DataBaseInit().init();

        String parameter = showCreate("sys_parameter");
        assertTrue(parameter.contains("`sys_parameterid` bigint(20) NOT NULL AUTO_INCREMENT COMMENT '数据ID'"), parameter);
        assertTrue(parameter.contains("`type` varchar(50) DEFAULT 'varchar' COMMENT '参数值字段类型(varchar、boolean、number)'"), parameter);
        assertTrue(parameter.contains("PRIMARY KEY (`sys_parameterid`)") && parameter.contains("COMMENT='系统参数设置'"), parameter);
        String formcols = showCreate("sys_systemapp_formcols");
        assertTrue(formcols.contains("`span` int(11) DEFAULT 1 COMMENT '占用宽度'"), formcols);
        assertTrue(formcols.contains("`select_valuefield` varchar(50) DEFAULT 'value' COMMENT '选择器取值字段'"), formcols);

        HashMap<String, String> types = new HashMap<>();
        for (Row row : dbConnect.runSqlQuery("select column_name,column_type,numeric_precision from sys_objectcols where table_name='sys_systemapp_formcols'")) {
            // Each entry joins the type and the precision, so "varchar" with 50 gives "varchar50".
            // A precision of 0 or null reads as 0 through getInteger, which gives values like
            // "bigint0".
            types.put(row.getString("column_name"), row.getString("column_type") + row.getInteger("numeric_precision"));
        }
        // 17 is the number of columns recorded for sys_systemapp_formcols.
        assertEquals(17, types.size());
        assertEquals("bigint0", types.get("formcolid"));
        assertEquals("varchar50", types.get("columnname"));
        assertEquals("integer0", types.get("span"));
        assertEquals("smallint0", types.get("required"));
        assertEquals("json0", types.get("dataformat"));

        // The count is kept as a string so it can be compared directly after the second init;
        // equal counts show that init adds no duplicate records for tables that already exist.
        String objectcols = dbConnect.runSqlQuery("select count(0) as datacount from sys_objectcols").get(0).getString("datacount");
        new DataBaseInit().init();
        assertEquals(objectcols, dbConnect.runSqlQuery("select count(0) as datacount from sys_objectcols").get(0).getString("datacount"));
        assertEquals(formcols, showCreate("sys_systemapp_formcols"));
    }

    /**
     * Returns the full DDL that MySQL reports in the "Create Table" column of SHOW CREATE TABLE.
     */
    private String showCreate(String table_name) throws Exception {
        return dbConnect.runSqlQuery("SHOW CREATE table " + table_name).get(0).getString("Create Table");
    }
}
