/*
 * Button action that reports the row selected in the login window's user table. The work is in a
 * static method so the table's double-click listener shows the same result.
 */
package swing.yos.login.listener;

import common.data.Row;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import swing.controls.YMessageDialog;
import swing.yos.login.login;

/**
 * 获取选择行：显示账号列表中选中的行
 */
public class getSelectRowButton implements ActionListener {

    protected Container container;

    public getSelectRowButton(Container container) {
        this.container = container;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showSelectRow(container);
    }

    public static void showSelectRow(Container container) {
        // The container must be a login window; any other type fails with ClassCastException.
        Row row = ((login) container).user_table.getSelectedRow();
        if (row == null) {
            YMessageDialog.showErrMessage(container, "请先选择一行");
        } else {
            YMessageDialog.showInfoMessage(container, row.toString());
        }
    }
}
