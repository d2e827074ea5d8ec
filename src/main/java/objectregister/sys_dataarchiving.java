/*
 * Registers the sys_dataarchiving table. Each row names a table to archive and holds a text
 * condition, a JSON list of related tables, and two smallint flags that default to 0. DataBaseInit
 * creates these columns in the listed order after the sys_dataarchivingid auto-increment key and
 * registers each of them in sys_objectcols.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_dataarchiving implements YosObject {

    @Override
    public String table_comment() {
        return "数据归档设置";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("sys_dataarchivingid", "数据ID");
    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();
        arrayList.add(new VarcharCol("table_name", "归档表名", 50));
        arrayList.add(new TextCol("sqlcondition", "归档条件"));
        arrayList.add(new JsonCol("foreign_table", "关联表"));
        arrayList.add(new SmallIntCol("issite", "是否分站归档", 0));
        arrayList.add(new SmallIntCol("isopen", "是否启用", 0));
        return arrayList;
    }

    @Override
    public void DataInit() throws YosException {

    }
}
