/*
 * Describes the system parameter settings table through the YosObject methods. It gives a table
 * comment, sys_parameterid as the unique data ID column, and one extra column, and DataInit adds
 * no rows.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_parameter implements YosObject {

    @Override
    public String table_comment() {
        return "系统参数设置";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("sys_parameterid", "数据ID");
    }

    @Override
    public void DataInit() throws YosException {


    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();

        // The type column records the field type of a parameter's value, with varchar, boolean and
        // number listed as its options.
        arrayList.add(new VarcharCol("type", "参数值字段类型", "varchar、boolean、number", 50, "varchar"));

        return arrayList;
    }

}
