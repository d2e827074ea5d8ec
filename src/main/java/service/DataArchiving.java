/*
 * Moves rows that match configured conditions from the live database into archive databases by
 * copying them and then deleting them. serviceRun raises the GROUP_CONCAT limit, then databaseinit
 * makes sure each archive schema and table exists with matching columns, and only after that
 * archiveData and archiveSiteData copy up to 1000 rows per configured table plus their joined rows
 * from the configured foreign tables. Settings come from sys_dataarchiving rows with isopen=1:
 * issite=0 rows go to one schema named after the live database plus _archive, issite=1 rows go to
 * one schema per sys_site row, filtered by siteid.
 */
package service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import common.ServiceController;
import common.YosException;
import common.data.InsertSQL;
import common.data.Row;
import common.data.Rows;
import common.data.SQLFactory;
import common.data.db.DBConnect;

import java.util.ArrayList;

/**
 * dbConnect is inherited from ServiceController; its database name is the base for every archive
 * schema name and INFORMATION_SCHEMA lookup here.
 */
public class DataArchiving extends ServiceController {

    @Override
    public void serviceRun() throws YosException {
        // Sets group_concat_max_len so the GROUP_CONCAT column lists and key lists built below are
        // not cut short.
        dbConnect.setGroup_concat_max_len(1000000000000000L);
        //数据库初始化
        databaseinit();
        //主站数据归档
        archiveData();
        //分站数据归档
        archiveSiteData();
    }
    //主站数据归档
    private void archiveData() throws YosException {
        // foreign_table holds a JSON array of objects, each with table_name and sqlcondition.
        Rows rows=dbConnect.runSqlQuery("select table_name,sqlcondition,foreign_table from sys_dataarchiving where issite=0 and isopen=1");
        for(Row row:rows) {
            String table_name = row.getString("table_name");
            //先拼字段
            String fieldstr = dbConnect.runSqlQuery("SELECT GROUP_CONCAT(COLUMN_NAME) as fieldstr FROM INFORMATION_SCHEMA.`COLUMNS` WHERE TABLE_SCHEMA = '" + dbConnect.getDBName() + "' and TABLE_NAME='" + table_name + "'").get(0).getString("fieldstr");
            // sqlcondition is pasted as raw SQL into the where clause; an empty one becomes 1=2,
            // which matches nothing, so that table archives no rows.
            String sqlcondition = row.getString("sqlcondition").trim();
            sqlcondition = sqlcondition.equals("") ? " 1=2 " : sqlcondition;
            JSONArray foreign_tables = row.getJSONArray("foreign_table");
            ArrayList<String> sqllist = new ArrayList<>();
            // For a live database named erp the target is erp_archive, which databaseinit has
            // already created along with the table.
            String database = dbConnect.getDBName() + "_archive";
            // Takes at most 1000 matching primary keys in ascending order and joins them into one
            // comma list, so one run moves one batch per table; keys 3, 7 and 9 give datacount 3
            // and dataidsstr 3,7,9.
            Row datarow = dbConnect.runSqlQuery("select count(0)as datacount, GROUP_CONCAT(" + getuniquecolumnname(table_name) + ") as dataidsstr from ( select " + getuniquecolumnname(table_name) + " from " + table_name + " where (" + sqlcondition + ") order by " + getuniquecolumnname(table_name) + " limit 1000) as " + table_name).get(0);
            long datacount = datarow.getLong("datacount");
            if (datacount > 0) {
                String dataidsstr = datarow.getString("dataidsstr");
                // Trailing commas are stripped so the list can sit inside in(...).
                while (dataidsstr.endsWith(",")) {
                    dataidsstr = dataidsstr.substring(0, dataidsstr.length() - 1);
                }
                // Whole rows are copied using the column list read from the live table, so the
                // archive table must have every one of those columns.
                String InsertSqlBuffer = "insert into " + database + "." + table_name + "(" + fieldstr + ")select " + fieldstr + " from " + table_name + " where " + getuniquecolumnname(table_name) + " in (" + dataidsstr + ")";
                sqllist.add(InsertSqlBuffer);
                for (int i = 0; i < foreign_tables.size(); i++) {
                    JSONObject foreign_table = foreign_tables.getJSONObject(i);
                    String foreign_table_name = foreign_table.getString("table_name");
                    String foreign_sqlcondition = foreign_table.getString("sqlcondition").trim();
                    foreign_sqlcondition = foreign_sqlcondition.equals("") ? " 1=2 " : foreign_sqlcondition;
                    String foreign_fieldstr = dbConnect.runSqlQuery("SELECT GROUP_CONCAT(COLUMN_NAME) as fieldstr FROM INFORMATION_SCHEMA.`COLUMNS` WHERE TABLE_SCHEMA = '" + dbConnect.getDBName() + "' and TABLE_NAME='" + foreign_table_name + "'").get(0).getString("fieldstr");
                    // foreign_sqlcondition is the join condition between the foreign table and the
                    // main table; distinct keeps a foreign row joined to several main rows from
                    // being listed twice.
                    Row foreign_datarow = dbConnect.runSqlQuery("select count(0) as datacount,GROUP_CONCAT(distinct " + foreign_table_name + "." + getuniquecolumnname(foreign_table_name) + ") as dataidsstr from " + foreign_table_name + " inner join " + table_name + " on " + foreign_sqlcondition + " where " + table_name + "." + getuniquecolumnname(table_name) + " in (" + dataidsstr + ")").get(0);
                    long foreign_datacount = foreign_datarow.getLong("datacount");
                    if (foreign_datacount > 0) {
                        String foreign_dataidsstr = foreign_datarow.getString("dataidsstr");
                        while (foreign_dataidsstr.endsWith(",")) {
                            foreign_dataidsstr = foreign_dataidsstr.substring(0, foreign_dataidsstr.length() - 1);
                        }
                        String foreign_InsertSqlBuffer = "insert into " + database + "." + foreign_table_name + "(" + foreign_fieldstr + ")select " + foreign_fieldstr + " from " + foreign_table_name + " where " + getuniquecolumnname(foreign_table_name) + " in (" + foreign_dataidsstr + ")";
                        sqllist.add(foreign_InsertSqlBuffer);
                        // Each foreign table's delete follows its own copy in the list.
                        sqllist.add("delete from " + foreign_table_name + " where " + getuniquecolumnname(foreign_table_name) + " in (" + foreign_dataidsstr + ")");
                    }
                }
                // The main table's delete is added last, after every foreign copy and delete, so
                // dependent rows leave before the main rows they join to.
                sqllist.add("delete from " + table_name + " where " + getuniquecolumnname(table_name) + " in (" + dataidsstr + ")");
                // All statements for this table go to runSqlUpdate as one list; when datacount is
                // 0 nothing is written.
                dbConnect.runSqlUpdate(sqllist);
            }
        }
    }
    //分站数据归档
    private  void archiveSiteData() throws YosException {
        // The site list is read once per run, and every issite=1 setting is archived separately
        // for each site.
        ArrayList<String> siteids = dbConnect.runSqlQuery("select siteid from sys_site").toArrayList("siteid");
        Rows rows = dbConnect.runSqlQuery("select table_name,sqlcondition,foreign_table from sys_dataarchiving where issite=1 and isopen=1");
        for (Row row : rows) {
            String table_name = row.getString("table_name");
            //先拼字段
            String fieldstr = dbConnect.runSqlQuery("SELECT GROUP_CONCAT(COLUMN_NAME) as fieldstr FROM INFORMATION_SCHEMA.`COLUMNS` WHERE TABLE_SCHEMA = '" + dbConnect.getDBName() + "' and TABLE_NAME='" + table_name + "'").get(0).getString("fieldstr");
            String sqlcondition = row.getString("sqlcondition").trim();
            sqlcondition=sqlcondition.equals("")?" 1=2 ":sqlcondition;
            JSONArray foreign_tables = row.getJSONArray("foreign_table");
            // A fresh statement list per site keeps each site's batch apart; site s01 writes into
            // the live database name plus _archive_s01.
            for (String siteid : siteids) {
                ArrayList<String> sqllist = new ArrayList<>();
                String database = dbConnect.getDBName() + "_archive_" + siteid;
                // Same 1000-key batch as the main-site path, limited to rows whose siteid equals
                // the current site.
                Row datarow = dbConnect.runSqlQuery("select count(0)as datacount, GROUP_CONCAT(" + getuniquecolumnname(table_name) + ") as dataidsstr from ( select " + getuniquecolumnname(table_name) + " from " + table_name + " where siteid='" + siteid + "' and (" + sqlcondition + ") order by " + getuniquecolumnname(table_name) + " limit 1000) as " + table_name).get(0);
                long datacount = datarow.getLong("datacount");
                if (datacount > 0) {
                    String dataidsstr = datarow.getString("dataidsstr");
                    while (dataidsstr.endsWith(",")) {
                        dataidsstr = dataidsstr.substring(0, dataidsstr.length() - 1);
                    }
                    String InsertSqlBuffer = "insert into " + database + "." + table_name + "(" + fieldstr + ")select " + fieldstr + " from " + table_name + " where " + getuniquecolumnname(table_name) + " in (" + dataidsstr + ")";
                    sqllist.add(InsertSqlBuffer);
                    for (int i = 0; i < foreign_tables.size(); i++) {
                        JSONObject foreign_table = foreign_tables.getJSONObject(i);
                        String foreign_table_name = foreign_table.getString("table_name");
                        String foreign_sqlcondition = foreign_table.getString("sqlcondition").trim();
                        foreign_sqlcondition = foreign_sqlcondition.equals("") ? " 1=2 " : foreign_sqlcondition;
                        String foreign_fieldstr = dbConnect.runSqlQuery("SELECT GROUP_CONCAT(COLUMN_NAME) as fieldstr FROM INFORMATION_SCHEMA.`COLUMNS` WHERE TABLE_SCHEMA = '" + dbConnect.getDBName() + "' and TABLE_NAME='" + foreign_table_name + "'").get(0).getString("fieldstr");
                        // The foreign rows are not filtered by siteid themselves; they are reached
                        // only through this site's main keys.
                        Row foreign_datarow = dbConnect.runSqlQuery("select count(0) as datacount,GROUP_CONCAT(distinct " + foreign_table_name + "." + getuniquecolumnname(foreign_table_name) + ") as dataidsstr from " + foreign_table_name + " inner join " + table_name + " on " + foreign_sqlcondition + " where " + table_name + "." + getuniquecolumnname(table_name) + " in (" + dataidsstr + ")").get(0);
                        long foreign_datacount = foreign_datarow.getLong("datacount");
                        if (foreign_datacount > 0) {
                            String foreign_dataidsstr = foreign_datarow.getString("dataidsstr");
                            while (foreign_dataidsstr.endsWith(",")) {
                                foreign_dataidsstr = foreign_dataidsstr.substring(0, foreign_dataidsstr.length() - 1);
                            }
                            String foreign_InsertSqlBuffer = "insert into " + database + "." + foreign_table_name + "(" + foreign_fieldstr + ")select " + foreign_fieldstr + " from " + foreign_table_name + " where " + getuniquecolumnname(foreign_table_name) + " in (" + foreign_dataidsstr + ")";
                            sqllist.add(foreign_InsertSqlBuffer);
                            sqllist.add("delete from " + foreign_table_name + " where " + getuniquecolumnname(foreign_table_name) + " in (" + foreign_dataidsstr + ")");
                        }
                    }
                    sqllist.add("delete from " + table_name + " where " + getuniquecolumnname(table_name) + " in (" + dataidsstr + ")");
                    // One site's statements are sent together, so a site with no matching rows
                    // sends nothing.
                    dbConnect.runSqlUpdate(sqllist);
                }
            }
        }
    }
    //数据库初始化
    private void databaseinit() throws YosException {
        ArrayList<String> siteids = dbConnect.runSqlQuery("select siteid from sys_site").toArrayList("siteid");
        // Covers both kinds of settings, so archive tables exist before either archiving method
        // runs.
        Rows rows = dbConnect.runSqlQuery("select issite,table_name,foreign_table from sys_dataarchiving where isopen=1");
        for (Row row : rows) {
            String table_name = row.getString("table_name");
            JSONArray foreign_tables = row.getJSONArray("foreign_table");
            ArrayList<String> databaseList=new ArrayList<>();
            // issite decides the targets: one schema per site, or the single main archive schema.
            if(row.getBoolean("issite")){
                for (String siteid : siteids) {
                    databaseList.add(dbConnect.getDBName() + "_archive_" + siteid);
                }
            }else{
                databaseList.add(dbConnect.getDBName() + "_archive");
            }
            //第一步创建数据库、
            for (String database : databaseList) {
                // The main table and each foreign table are prepared in every target schema.
                createDataBase(database,table_name);
                for (int i = 0; i < foreign_tables.size(); i++) {
                    JSONObject foreign_table = foreign_tables.getJSONObject(i);
                    createDataBase(database,foreign_table.getString("table_name"));
                }
            }
        }
    }
    /**
     * Ensures schema database exists and holds table_name: a new schema is created and registered,
     * a missing table is copied from the live definition, and an existing table gets columns added
     * or retyped to match sys_objectcols.
     */
    private void createDataBase(String database,String table_name) throws YosException {
        if (dbConnect.runSqlQuery("SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = '" + database + "'").isEmpty()) {
            dbConnect.runSqlUpdate("CREATE DATABASE `" + database + "` /*!40100 DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_0900_ai_ci */ /*!80016 DEFAULT ENCRYPTION='N' */");
            // Registers the new schema in sys_datasource with isdataarchive=1, using the schema
            // name as both datakey and dbname and leaving the connection fields empty.
            InsertSQL insertSQL=SQLFactory.createInsertSQL(dbConnect, "sys_datasource");
            insertSQL.setValue("datakey", database);
            insertSQL.setValue("dbname", database);
            insertSQL.setValue("isdataarchive", 1);
            insertSQL.setValue("driver", "");
            insertSQL.setValue("username", "");
            insertSQL.setValue("password", "");
            insertSQL.setValue("url", "");
            insertSQL.insert();
        }
        ArrayList<String> sqllist=new ArrayList<>();
        if (dbConnect.runSqlQuery("SELECT * FROM INFORMATION_SCHEMA.TABLES WHERE table_schema = '" + database + "' AND table_name = '" + table_name + "'").isEmpty()) {
            // SHOW CREATE TABLE returns the live table's DDL with an unqualified name, so running
            // it through a connection to the archive schema creates the table there.
            sqllist.add(dbConnect.runSqlQuery("SHOW CREATE table " + table_name).get(0).getString("Create Table"));
        } else {
            // For an existing archive table, each column listed in sys_objectcols is compared with
            // INFORMATION_SCHEMA for that schema.
            Rows tablecolrows = dbConnect.runSqlQuery("select * from sys_objectcols where table_name='" + table_name + "'");
            for (Row tablecolrow : tablecolrows) {
                String column_name = tablecolrow.getString("column_name");
                String column_type = tablecolrow.getString("column_type");
                int numeric_precision = tablecolrow.getInteger("numeric_precision");
                int numeric_scale = tablecolrow.getInteger("numeric_scale");
                String type = getColumn_type(column_type, numeric_precision, numeric_scale);
                Rows cr = dbConnect.runSqlQuery("SELECT COLUMN_TYPE FROM INFORMATION_SCHEMA.`COLUMNS` WHERE TABLE_SCHEMA = '" + database + "' and TABLE_NAME='" + table_name + "' and COLUMN_NAME='" + column_name + "'");
                if (cr.isEmpty()) {
                    // Missing columns are added as nullable, so rows copied in later do not need
                    // values for them.
                    sqllist.add("alter table " + table_name + " add " + column_name + " " + type + " null;");
                } else {
                    // The compare ignores case; varchar with precision 50 gives varchar(50), and a
                    // differing archive type is changed to it.
                    if (!cr.get(0).getString("COLUMN_TYPE").equalsIgnoreCase(type)) {
                        sqllist.add("alter table " + table_name + " modify " + column_name + " " + type + " null;");
                    }
                }
            }
        }
        if(!sqllist.isEmpty()){
            // Statements run through a connection to the archive schema, so the unqualified table
            // names resolve there; nothing runs when no change is needed.
            new DBConnect(database).runSqlUpdate(sqllist);
        }
    }
    //表的主键字段名
    private String getuniquecolumnname(String table_name) throws YosException {
        // Reads the live table's PRI column; for a composite key only the first row returned is
        // used.
        return dbConnect.runSqlQuery("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.`COLUMNS` WHERE TABLE_SCHEMA = '" + dbConnect.getDBName() + "' and TABLE_NAME='" + table_name + "' and COLUMN_KEY='PRI'").get(0).getString("COLUMN_NAME");
    }
    /**
     * Builds a column type from sys_objectcols values: varchar with 100 gives varchar(100),
     * decimal with 10 and 2 gives decimal(10,2), integer gives int, and any other type passes
     * through unchanged.
     */
    private String getColumn_type(String column_type,  int numeric_precision, int numeric_scale) {
        if (column_type.equals("varchar")) {
            return "varchar(" + numeric_precision + ")";
        } else if (column_type.equals("decimal")) {
            return "decimal(" + numeric_precision + "," + numeric_scale + ")";
        } else if (column_type.equals("integer")) {
            return "int";
        } else {
            return column_type;
        }
    }
}
