/*
 * Drives the login frame through the Swing event thread. The first test seeds two users, checks
 * the user table's headers and rows, and checks the dialogs raised by the login button with and
 * without a selection and by a double click. The second drops sys_users to check the load-failure
 * dialog, then reruns DataBaseInit so the table exists again.
 */
package swing.yos.login;

import common.data.db.DBConnect;
import common.data.db.initialization.DataBaseInit;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import swing.controls.YButton;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LoginTest {

    @Test
    void listsUsersAndShowsSelectedRow() throws Exception {
        new DataBaseInit().init();
        new DBConnect().runSqlUpdate(new ArrayList<>(List.of("delete from sys_users", "insert into sys_users(userid,name) values(7,'张三'),(9,'李四')")));
        login.main(new String[0]);
        // The frame opened by main is taken as the last entry of Frame.getFrames.
        login frame = (login) Frame.getFrames()[Frame.getFrames().length - 1];
        try {
            // The user table sits in a scroll pane at child index 1 of user_table.
            JTable table = (JTable) ((JScrollPane) frame.user_table.getComponent(1)).getViewport().getView();
            assertEquals("行号,id,姓名", table.getColumnName(0) + "," + table.getColumnName(1) + "," + table.getColumnName(2));
            assertEquals(2, table.getRowCount());
            // Row index 1 is the second user, and the first column holds a 1-based row number.
            assertEquals("2,9,李四", table.getValueAt(1, 0) + "," + table.getValueAt(1, 1) + "," + table.getValueAt(1, 2));

            YButton button = (YButton) frame.loginpanel.getComponent(0);
            assertEquals("错误:请先选择一行", dialogMessage(button::doClick));
            table.setRowSelectionInterval(1, 1);
            assertEquals("提示:{userid=9, name=李四}", dialogMessage(button::doClick));
            table.setRowSelectionInterval(0, 0);
            // A click count of 2 at (5,5) sends a double click on the selected first row.
            assertEquals("提示:{userid=7, name=张三}", dialogMessage(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false))));
        } finally {
            frame.dispose();
        }
    }

    @Test
    void showsWhyAccountsFailToLoad() throws Exception {
        new DBConnect().runSqlUpdate(new ArrayList<>(List.of("drop table if exists sys_users")));
        login[] frame = new login[1];
        try {
            // The constructor runs on the event thread inside dialogMessage, so the frame is
            // passed out through an array. replaceFirst strips the driver's "(conn=N) " prefix,
            // whose number differs between connections.
            assertEquals("错误:账号列表加载失败：Table 'yos_test.sys_users' doesn't exist", dialogMessage(() -> frame[0] = new login()).replaceFirst("\\(conn=\\d+\\) ", ""));
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        } finally {
            // Recreates sys_users so later tests find the table.
            new DataBaseInit().init();
        }
    }

    // 在事件线程上执行，读出弹出的提示框并关闭它
    private static String dialogMessage(Runnable action) throws Exception {
        // invokeLater is used because the modal dialog blocks the action until closed;
        // invokeAndWait would never return.
        SwingUtilities.invokeLater(action);
        // Polls up to 100 times, 100 ms apart, for about ten seconds in all.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JDialog dialog = (JDialog) window;
                    JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(dialog::dispose);
                    // Title and message are joined with ":", for example "错误:请先选择一行".
                    return dialog.getTitle() + ":" + pane.getMessage();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("没有弹出提示框");
    }
}
