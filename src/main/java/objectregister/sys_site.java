/*
 * Registers the sys_site table with only its siteid auto-increment key. table_cols returns an
 * empty list, so the created table and its sys_objectcols registration hold just that column.
 */
package objectregister;

import common.YosException;
import common.data.db.initialization.base.YosObject;
import common.data.db.initialization.base.YosObjectCol;

import java.util.ArrayList;

public class sys_site implements YosObject {

    @Override
    public String table_comment() {
        return "站点";
    }

    @Override
    public UniqueCol uniquecolumn() {
        return new UniqueCol("siteid", "站点ID");
    }

    @Override
    public ArrayList<YosObjectCol> table_cols() {
        ArrayList<YosObjectCol> arrayList = new ArrayList<>();
        return arrayList;
    }

    @Override
    public void DataInit() throws YosException {

    }
}
