/*
 * Registers the column registry that DataBaseInit fills, one row per table column, holding table
 * name, column name, type and length. Because every object's registration writes here, this table
 * must exist before any other is processed.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_objectcols implements YosObject {

    @Override
    public String table_comment() {
        return "对象栏位登记表";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("sys_objectcolsid", "数据ID");
    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();
        arrayList.add(new VarcharCol("table_name", "表名", 50));
        arrayList.add(new VarcharCol("column_name", "字段名", 50));
        arrayList.add(new VarcharCol("column_type", "字段类型", 20));
        arrayList.add(new IntCol("numeric_precision", "长度", 0L));
        // DataBaseInit never sets numeric_scale, so registered rows take the default 0.
        arrayList.add(new IntCol("numeric_scale", "小数位", 0L));
        return arrayList;
    }

    @Override
    public void DataInit() throws YosException {

    }
}
