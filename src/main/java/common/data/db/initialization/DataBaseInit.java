/*
 * Brings the database in line with the registered objects at startup. For each YosObject in array
 * order, it creates the table named after the class when INFORMATION_SCHEMA lists none. It runs
 * DataInit only right after that creation. It then inserts into sys_objectcols each column not yet
 * recorded for that table. The key column is put at the front of the column list, so it is created
 * first and also registered.
 */
package common.data.db.initialization;

import common.YosException;
import common.data.InsertSQL;
import common.data.SQLFactory;
import common.data.db.DBConnect;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;
import objectregister.sys_dataarchiving;
import objectregister.sys_datasource;
import objectregister.sys_objectcols;
import objectregister.sys_parameter;
import objectregister.sys_site;
import objectregister.sys_systemapp_formcols;
import objectregister.sys_users;

import java.util.ArrayList;

/**
 * 数据库初始化：创建注册对象中缺少的表，并将其栏位登记到sys_objectcols
 */
public class DataBaseInit {

    // 注册对象，sys_objectcols须在最前
    public static final YosObject[] objects = {new sys_objectcols(), new sys_parameter(), new sys_systemapp_formcols(),
            new sys_dataarchiving(), new sys_site(), new sys_datasource(), new sys_users()};

    public void init() throws YosException {
        DBConnect dbConnect = new DBConnect();
        // sys_objectcols must come first because every pass, including its own, queries and
        // inserts into that table right after the create step.
        for (YosObject object : objects) {
            String table_name = object.getClass().getSimpleName();
            ArrayList<YosObjectCol> cols = object.table_cols();
            cols.add(0, object.uniquecolumn());
            if (dbConnect.runSqlQuery("SELECT * FROM INFORMATION_SCHEMA.TABLES WHERE table_schema = '" + dbConnect.getDBName() + "' AND table_name = '" + table_name + "'").isEmpty()) {
                ArrayList<String> definitions = new ArrayList<>();
                for (YosObjectCol col : cols) {
                    definitions.add(col.getDefinition());
                }
                dbConnect.runSqlUpdate("create table " + table_name + "(" + String.join(",", definitions) + ") comment '" + object.table_comment() + "'");
                // Runs only when the table was just created, so seed data is not inserted again on
                // later starts.
                object.DataInit();
            }
            //登记栏位
            ArrayList<String> registered = dbConnect.runSqlQuery("select column_name from sys_objectcols where table_name='" + table_name + "'").toArrayList("column_name");
            for (YosObjectCol col : cols) {
                if (!registered.contains(col.name)) {
                    InsertSQL insertSQL = SQLFactory.createInsertSQL(dbConnect, "sys_objectcols");
                    insertSQL.setValue("table_name", table_name);
                    insertSQL.setValue("column_name", col.name);
                    insertSQL.setValue("column_type", col.column_type);
                    insertSQL.setValue("numeric_precision", col.numeric_precision);
                    insertSQL.insert();
                }
            }
        }
    }
}
