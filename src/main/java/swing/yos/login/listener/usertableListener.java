/*
 * Mouse listener for the user table, created by reflection with the owning container, that hands
 * off to getSelectRowButton.showSelectRow.
 */
package swing.yos.login.listener;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 账号列表：双击一行显示该行
 */
public class usertableListener extends MouseAdapter {

    protected Container container;

    public usertableListener(Container container) {
        this.container = container;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The test is for exactly 2, so a triple click shows the row once.
        if (e.getClickCount() == 2) {
            getSelectRowButton.showSelectRow(container);
        }
    }
}
