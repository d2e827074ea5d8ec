/*
 * Leaf table column bound to a data field, with an enabled flag; add always throws, so a column
 * never has children.
 */
package common.uibuilder.control;

import common.YosException;
import common.uibuilder.AppControl;

public class TableCol extends AppControl<TableCol> {
    public String datafield;
    /**
     * Stays false unless the three-argument constructor passes true.
     */
    public boolean enabled = false;

    public TableCol(String datafield, String label) {
        super(AppControl.viewtype.tablecol, label);
        this.datafield = datafield;
        this.ztrl = null;
    }
    public TableCol(String datafield, String label,boolean enabled) {
        super(AppControl.viewtype.tablecol, label);
        this.datafield = datafield;
        this.enabled =enabled;
        this.ztrl = null;
    }

    public TableCol add(AppControl appControl) throws YosException {

        throw new YosException("TableCol无法新增子控件");

    }
}
