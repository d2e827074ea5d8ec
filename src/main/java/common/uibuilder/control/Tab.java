/*
 * Single tab page that keeps the inherited add, so its children get no type check here.
 */
package common.uibuilder.control;

import common.uibuilder.AppControl;

public class Tab extends AppControl<Tab> {

    public Tab(String label) {
        super(AppControl.viewtype.tab, label);
    }
}
