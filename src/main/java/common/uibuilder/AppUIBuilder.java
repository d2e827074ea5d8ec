/*
 * Builds an AppUI for a system app id; main assembles a sample tree, a tab group whose first tab
 * holds a two-column table and whose second holds an empty form, then prints the generated UI to
 * standard error.
 */
package common.uibuilder;

import common.YosException;
import common.uibuilder.control.Form;
import common.uibuilder.control.Tab;
import common.uibuilder.control.Table;
import common.uibuilder.control.TableCol;
import common.uibuilder.control.Tabs;

public class AppUIBuilder {

    public static AppUI create(long systemappid) {
        return new AppUI(systemappid);
    }

    public static void main(String args[]) throws YosException {
        AppUI appUI = AppUIBuilder.create(147L);
        appUI.setApiID(123123123L, 1);
        appUI.setMainTable("sa_order");
        Tabs tabs=new Tabs("标签组");
        Tab tab=new Tab("列表");
        // addCol returns the table itself, so column calls chain, and each call throws
        // YosException if the child is not a tablecol.
        Table table=new Table("查询列表").addCol(new TableCol("orderno","订单号")).addCol(new TableCol("amount","金额"));
        tab.add(table);
        tabs.addTab(tab);
        tabs.addTab(new Tab("详情页").add(new Form("表单1")));
        appUI.addView(tabs);
        System.err.println(appUI.getUI());

    }
}
