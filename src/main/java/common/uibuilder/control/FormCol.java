/*
 * Leaf form field bound to a data field, with a width span and an enabled flag; add always throws,
 * so a FormCol can never hold children.
 */
package common.uibuilder.control;

import common.YosException;
import common.uibuilder.AppControl;

public class FormCol extends AppControl<FormCol> {
    /**
     * The default of 8 is overwritten by both constructors with their span argument.
     */
    public int span = 8;
    public String datafield;
    public boolean enabled = false;

    public FormCol(String datafield, String label, int span) {
        super(AppControl.viewtype.formcol, label);
        this.datafield = datafield;
        this.span = span;
        this.ztrl = null;
    }
    public FormCol(String datafield, String label, int span, boolean enabled) {
        super(AppControl.viewtype.formcol, label);
        this.datafield = datafield;
        this.span = span;
        this.enabled =enabled;
        this.ztrl = null;
    }

    public FormCol add(AppControl appControl) throws YosException {
        throw new YosException("FormCol无法新增子控件");
    }
}
