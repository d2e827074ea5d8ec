/*
 * A titled table component: a label above a scrolled JTable whose model is a YTableData. setData
 * installs the model and applies its column widths. setListener attaches a mouse listener built by
 * reflection that receives the owning container. getSelectedRow maps the selection back to its
 * Row.
 */
package swing.controls;

import common.data.Row;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.lang.reflect.Constructor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import swing.YUIParameter;

public class YTable extends JComponent {

    private Container container;
    private JLabel titleLable;      //控件标题标签
    private JTable valueTable;      //控件值
    private YTableData tableData;

    public YTable(Container container, String title) {
        this.container = container;
        // A colon is added only to a non-empty title, e.g. "Users" shows "Users:".
        titleLable = new JLabel(title.equals("") ? "" : title + ":");
        valueTable = new JTable();
        JScrollPane scrollPane = new JScrollPane(valueTable);
        // Sets the size of the scroll area, not the table, so long lists scroll inside 400 by 200.
        scrollPane.setPreferredSize(new Dimension(400, 200));

        this.setLayout(new BorderLayout());
        add(titleLable, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);

        if (YUIParameter.isdebug)
            this.setBorder(BorderFactory.createLineBorder(YUIParameter.bordercolor));
    }

    public void setListener(Class listener) {
        try {
            Constructor cla = listener.getDeclaredConstructor(Container.class);
            // The listener class needs a constructor taking a Container; if that fails, the error
            // is printed and no listener is added.
            valueTable.addMouseListener((MouseListener) cla.newInstance(container));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(YTableData tableData) {
        this.tableData = tableData;
        valueTable.setModel(tableData);
        // Must come after setModel, because setting the model rebuilds the columns from
        // getColumnCount.
        for (int i = 0; i < tableData.getColumnCount(); i++) {
            valueTable.getColumnModel().getColumn(i).setPreferredWidth(tableData.getColumnWidth(i));
        }
    }

    // 选中的行，未选中时为null
    public Row getSelectedRow() {
        int index = valueTable.getSelectedRow();
        // The view index is used directly as a model index, which holds while the table is neither
        // sorted nor filtered.
        return index < 0 ? null : tableData.getRow(index);
    }
}
