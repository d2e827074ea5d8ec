/*
 * Registers the sys_users table with a userid auto-increment key and a varchar(50) name column.
 * DataBaseInit creates it last in its array and registers both columns in sys_objectcols.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_users implements YosObject {

    @Override
    public String table_comment() {
        return "用户";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("userid", "用户ID");
    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();
        arrayList.add(new VarcharCol("name", "姓名", 50));
        return arrayList;
    }

    @Override
    public void DataInit() throws YosException {

    }
}
