/*
 * Registers the sys_datasource table, which describes more data sources: a key, a database name,
 * an archive flag, a driver, an account and a connection URL. Each varchar size is set in its
 * constructor call. DataBaseInit creates the table after sys_objectcols, with sys_datasourceid as
 * the auto-increment key, and registers every column there.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_datasource implements YosObject {

    @Override
    public String table_comment() {
        return "数据源";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("sys_datasourceid", "数据ID");
    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();
        arrayList.add(new VarcharCol("datakey", "数据源标识", 100));
        arrayList.add(new VarcharCol("dbname", "数据库名", 100));
        arrayList.add(new SmallIntCol("isdataarchive", "是否归档库", 0));
        arrayList.add(new VarcharCol("driver", "驱动", 100));
        arrayList.add(new VarcharCol("username", "账号", 50));
        arrayList.add(new VarcharCol("password", "密码", 50));
        // The URL is capped at 200 characters; the other text fields are capped at 100 or 50.
        arrayList.add(new VarcharCol("url", "连接地址", 200));
        return arrayList;
    }

    @Override
    public void DataInit() throws YosException {

    }
}
