/*
 * Builds a small window that lists user accounts from the sys_users table, with a button for
 * reading the selected row. view creates the panel, button and table; control attaches the table
 * listener; data fills the table with the userid and name columns. Both control and data use
 * user_table, so view must run before either of them.
 */
package swing.yos.login;

import common.data.QuerySQL;
import common.data.SQLFactory;
import common.data.db.DBConnect;

import swing.SystemInit;
import swing.controls.YButton;
import swing.controls.YComboBox;
import swing.controls.YFrame;
import swing.controls.YMessageDialog;
import swing.controls.YPanel;
import swing.controls.YPasswordField;
import swing.controls.YTable;
import swing.controls.YTableData;
import swing.yos.login.listener.getSelectRowButton;
import swing.yos.login.listener.usertableListener;

public class login extends YFrame {

    public  YPanel loginpanel;
    public YComboBox user_ComboBox;
    public YButton login_button;
    public YPasswordField passwordField;
    public YTable user_table;

    public static void main(String[] args) {
        // System setup runs before any frame is constructed.
        new SystemInit().init();
        login login1 = new login();
        login1.setVisible(true);
    }

    @Override
    public void init() {

    }

    @Override
    public void view() {

        this.setBoundsType(BoundsType.small);

        loginpanel = new YPanel();

        YButton button = new YButton("获取选择行");
        button.setListener(this, getSelectRowButton.class);
        loginpanel.add(button);

        user_table = new YTable(this,"账号列表");
        loginpanel.add(user_table);

        this.add(loginpanel);
    }

    @Override
    public void control() {
        // Throws NullPointerException if view has not yet created user_table.
        user_table.setListener(usertableListener.class);
    }

    @Override
    public void data() {
        try {
            DBConnect dbConnect = new DBConnect(); // 创建数据库连接会话
            // Only userid and name are selected, and the three setColumn calls below give their
            // keys, headers and widths.
            QuerySQL querySQL = SQLFactory.createQuerySQL(dbConnect, "sys_users", "userid", "name");
            YTableData tableData = new YTableData(querySQL);
            tableData.setColumn("rowindex","行号",10);
            tableData.setColumn("userid" ,"id",10);
            tableData.setColumn("name"   ,"姓名",20);
            user_table.setData(tableData);
        } catch (Exception e) {
            e.printStackTrace();
            YMessageDialog.showErrMessage(this, "账号列表加载失败：" + e.getMessage());
        }
    }
}
