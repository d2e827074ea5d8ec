/*
 * Builds small order, order-item and log tables, registers two archiving rules and runs
 * DataArchiving. Non-site rows go to a database named after the current one plus "_archive",
 * together with the matching foreign-table rows. Site rows go to "_archive_" plus the site id. A
 * column later registered in sys_objectcols must be added to the existing archive table on the
 * next run.
 */
package service;

import common.data.db.DBConnect;
import common.data.db.initialization.DataBaseInit;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataArchivingTest {

    private final DBConnect dbConnect = new DBConnect();
    /**
     * Field initializers run in order, so dbConnect is already set when the name is read.
     */
    private final String db = dbConnect.getDBName();

    @Test
    void movesMainAndSiteRowsWithForeignTablesToArchives() throws Exception {
        new DataBaseInit().init();
        // Orders 1 and 3 are done, and items 1 and 2 belong to order 1 while item 4 belongs to
        // order 3. Log rows 1 and 2 are done on sites 1 and 2. The doubled quotes yield the
        // condition status='done'.
        dbConnect.runSqlUpdate(new ArrayList<>(List.of(
                "drop database if exists " + db + "_archive", "drop database if exists " + db + "_archive_1", "drop database if exists " + db + "_archive_2",
                "drop table if exists sa_order", "drop table if exists sa_orderitems", "drop table if exists sa_log",
                "create table sa_order(sa_orderid bigint auto_increment primary key, status varchar(10))",
                "create table sa_orderitems(sa_orderitemsid bigint auto_increment primary key, sa_orderid bigint)",
                "create table sa_log(sa_logid bigint auto_increment primary key, siteid varchar(10), status varchar(10))",
                "insert into sa_order(status) values('done'),('open'),('done')",
                "insert into sa_orderitems(sa_orderid) values(1),(1),(2),(3)",
                "insert into sa_log(siteid,status) values('1','done'),('2','done'),('2','open')",
                "delete from sys_dataarchiving", "delete from sys_site", "delete from sys_datasource",
                "delete from sys_objectcols where table_name='sa_order'",
                "insert into sys_site(siteid) values(1),(2)",
                "insert into sys_dataarchiving(table_name,sqlcondition,foreign_table,issite,isopen) values"
                        + "('sa_order','status=''done''','[{\"table_name\":\"sa_orderitems\",\"sqlcondition\":\"sa_orderitems.sa_orderid=sa_order.sa_orderid\"}]',0,1),"
                        + "('sa_log','status=''done''',null,1,1)")));

        new DataArchiving().serviceRun();

        // Tracing the rules: orders 1 and 3 move and take items 1, 2 and 4 with them, leaving open
        // order 2 and its item 3. Log row 1 goes to site 1's archive and row 2 to site 2's, while
        // open row 3 stays.
        assertEquals("2", ids("sa_order"));
        assertEquals("1,3", ids(db + "_archive.sa_order"));
        assertEquals("3", ids("sa_orderitems"));
        assertEquals("1,2,4", ids(db + "_archive.sa_orderitems"));
        assertEquals("3", ids("sa_log"));
        assertEquals("1", ids(db + "_archive_1.sa_log"));
        assertEquals("2", ids(db + "_archive_2.sa_log"));
        // Each archive database used is registered in sys_datasource with isdataarchive=1.
        assertEquals(db + "_archive," + db + "_archive_1," + db + "_archive_2",
                dbConnect.runSqlQuery("select group_concat(dbname order by dbname) as dbnames from sys_datasource where isdataarchive=1").get(0).getString("dbnames"));

        // 已存在的归档表补上sys_objectcols登记的新栏位
        dbConnect.runSqlUpdate(new ArrayList<>(List.of("alter table sa_order add remark varchar(20)",
                "insert into sys_objectcols(table_name,column_name,column_type,numeric_precision) values('sa_order','remark','varchar',20)",
                "insert into sa_order(status,remark) values('done','新单')")));
        // The new order gets id 4 and is done, so it moves; reading its remark from the archive
        // proves the archive table gained the column.
        new DataArchiving().serviceRun();
        assertEquals("2", ids("sa_order"));
        assertEquals("新单", dbConnect.runSqlQuery("select remark from " + db + "_archive.sa_order where sa_orderid=4").get(0).getString("remark"));
    }

    /**
     * Takes the id column from the table name after any database prefix, so "x_archive.sa_order"
     * gives "sa_orderid".
     */
    private String ids(String table_name) throws Exception {
        String column = table_name.substring(table_name.indexOf('.') + 1) + "id";
        return dbConnect.runSqlQuery("select group_concat(" + column + " order by " + column + ") as ids from " + table_name).get(0).getString("ids");
    }
}
