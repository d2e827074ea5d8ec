/*
 * A titled combo box that puts a right-aligned label beside a JComboBox in one FlowLayout
 * component. Its setters return this, so calls can be chained. Items can come from varargs, a list
 * or Rows. setListener builds one listener object by reflection and registers it as both the
 * action and the item listener.
 */
package swing.controls;

import common.data.Row;
import common.data.Rows;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import swing.YUIParameter;

public class YComboBox extends JComponent {

    private JLabel titleLable;      //控件标题标签
    private JComboBox<Object> valueComboBox; //控件值


    public YComboBox(String title){
        // An empty title stays empty, and any other title gets a colon, so "Name" shows as
        // "Name:". A null title throws NullPointerException.
        titleLable = new JLabel(title.equals("")?"":title+":",SwingConstants.RIGHT);
        titleLable.setPreferredSize(new Dimension(50,25));
        titleLable.setOpaque(false);
        valueComboBox = new JComboBox();
        valueComboBox.setPreferredSize(new Dimension(150,25));

        //设置当前控件的大小
        setMaximumSize(new Dimension(220,38));
        // The layout is FlowLayout, so the label and box keep their preferred 50 and 150 pixel
        // widths.
        this.setLayout(new FlowLayout());
        add(titleLable);
        add(valueComboBox);

        // isdebug is checked only here, so changing it later does not change controls that already
        // exist.
        if (YUIParameter.isdebug)
            this.setBorder(BorderFactory.createLineBorder(YUIParameter.bordercolor));
    }

    public YComboBox setTitle(String title) {
        titleLable.setText(title.equals("")?"":title+":");
        return this;
    }

    public String getTitle() { return titleLable.getText(); }


    public YComboBox setTitleFontColor(Color color) {
        titleLable.setForeground(color);
        return this;
    }


    public YComboBox setTitleFont(Font font) {
        titleLable.setFont(font);
        return this;
    }

    public YComboBox setTitleTip(String tip) {
        titleLable.setToolTipText(tip);
        return this;
    }
    public String getTitleTip() {
        return titleLable.getToolTipText();
    }

    public YComboBox setSelectedItem(Object item){
        valueComboBox.setSelectedItem(item);
        return this;
    }

    public Object getSelectedItem(){
        return valueComboBox.getSelectedItem();
    }

    public YComboBox addItems(Object ... items){
        for (Object item:items) {
            valueComboBox.addItem(item);
        }
        return this;
    }
    public YComboBox addItems(ArrayList<Object> items){
        for (Object item:items) {
            valueComboBox.addItem(item);
        }
        return this;
    }
    /**
     * Each row adds one item, the value its setToStringValue returns for the given field names.
     */
    public YComboBox addItems(Rows rows,String ... fieldnames){
        for (Row row:rows) {
            valueComboBox.addItem(row.setToStringValue(fieldnames));
        }
        return this;
    }

    /**
     * The class must declare a constructor that takes one Container and must implement both
     * listener interfaces. Otherwise the exception is printed, and if only the ItemListener cast
     * fails, the ActionListener is already registered.
     */
    public void setListener(Container container, Class listener) {
        try {
            Constructor cla = listener.getDeclaredConstructor(Container.class);
            Object obj = cla.newInstance(container);
            valueComboBox.addActionListener((ActionListener) obj);
            valueComboBox.addItemListener((ItemListener) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
