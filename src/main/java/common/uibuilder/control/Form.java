/*
 * Form container that accepts only form-column children: addCol forwards to add, which rejects any
 * control whose type is not formcol before handing it to the inherited add.
 */
package common.uibuilder.control;

import common.YosException;
import common.uibuilder.AppControl;

public class Form extends AppControl<Form> {
    public Form(String label) {
        super(AppControl.viewtype.form, label);
    }

    public Form addCol(FormCol formCol) throws YosException {
        return this.add(formCol);
    }

    public Form add(AppControl appControl) throws YosException {
        if (appControl.type != viewtype.formcol)
            throw new YosException("Form控件下只可添加formCol控件");
        return super.add(appControl);
    }

}
