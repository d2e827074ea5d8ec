/*
 * Tab group that admits only Tab children: addTab forwards to add, which throws YosException for
 * any other control type before calling the inherited add.
 */
package common.uibuilder.control;

import common.YosException;
import common.uibuilder.AppControl;

public class Tabs extends AppControl<Tabs> {
    public Tabs(String label) {
        super(AppControl.viewtype.tabgroup, label);
    }
    public Tabs addTab(Tab tab) throws YosException {
        return this.add(tab);
    }
    public Tabs add(AppControl appControl) throws YosException {
        if (appControl.type != viewtype.tab)
            throw new YosException("tabs控件下只可添加tab控件");
        return super.add(appControl);
    }
}
