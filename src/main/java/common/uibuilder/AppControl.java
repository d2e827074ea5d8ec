/*
 * Tree node for a UI description: each control has a view type, a label, and child controls in
 * ztrl.
 */
package common.uibuilder;

import common.YosException;

import java.util.ArrayList;

/**
 * 界面控件的基类
 */
public class AppControl<T> {

    public enum viewtype {
        tabgroup, tab, table, tablecol, form, formcol
    }

    public viewtype type;
    public String label;
    public ArrayList<AppControl> ztrl = new ArrayList<>();   //子控件

    public AppControl(viewtype type, String label) {
        this.type = type;
        this.label = label;
    }

    // 添加子控件，返回当前控件
    public T add(AppControl appControl) throws YosException {
        ztrl.add(appControl);
        // Returns this cast to T so subclass calls can chain; T must be the subclass's own type.
        return (T) this;
    }
}
