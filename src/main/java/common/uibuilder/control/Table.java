/*
 * Table container that accepts only table-column children: addCol goes through add, which throws
 * YosException for any control whose type is not tablecol.
 */
package common.uibuilder.control;

import common.YosException;
import common.uibuilder.AppControl;

public class Table extends AppControl<Table> {
    public Table(String label) {
        super(AppControl.viewtype.table, label);
    }

    public Table addCol(TableCol tableCol) throws YosException {
        return this.add(tableCol);
    }


    public Table add(AppControl appControl) throws YosException {
        if (appControl.type != viewtype.tablecol)
            throw new YosException("tables控件下只可添加tablecol控件");
        return super.add(appControl);
    }


}
