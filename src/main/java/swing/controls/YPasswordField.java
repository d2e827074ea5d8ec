/*
 * A titled password input that puts a right-aligned label beside a JPasswordField in one
 * FlowLayout component. Its setters return this, so calls can be chained. The typed text is read
 * back as a String through getPassword.
 */
package swing.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import swing.YUIParameter;

public class YPasswordField extends JComponent {

    private JLabel titleLable;      //控件标题标签
    private JPasswordField valuePasswordField; //控件值


    public YPasswordField(String title){
        // An empty title stays empty, and any other title gets a colon. A null title throws
        // NullPointerException. Unlike YComboBox, no maximum size is set.
        titleLable = new JLabel(title.equals("")?"":title+":",SwingConstants.RIGHT);
        titleLable.setPreferredSize(new Dimension(50,25));
        titleLable.setOpaque(false);
        valuePasswordField = new JPasswordField();
        valuePasswordField.setPreferredSize(new Dimension(150,25));

        this.setLayout(new FlowLayout());
        add(titleLable);
        add(valuePasswordField);

        // Drawn only if isdebug is true when the field is built.
        if (YUIParameter.isdebug)
            this.setBorder(BorderFactory.createLineBorder(YUIParameter.bordercolor));
    }

    public YPasswordField setTitle(String title) {
        titleLable.setText(title.equals("")?"":title+":");
        return this;
    }
    public String getTitle() {
        return titleLable.getText();
    }
    public YPasswordField setTitleTip(String tip) {
        titleLable.setToolTipText(tip);
        return this;
    }
    public String getTitleTip() {
        return titleLable.getToolTipText();
    }
    public YPasswordField setTitleFontColor(Color color) {
        titleLable.setForeground(color);
        return this;
    }
    public YPasswordField setTitleFont(Font font) {
        titleLable.setFont(font);
        return this;
    }

    /**
     * Replaces the whole content, which getPassword then returns until the user edits the field.
     */
    public YPasswordField setValue(String value){
        valuePasswordField.setText(value);
        return this;
    }
    /**
     * Turns the char array from JPasswordField into a String.
     */
    public String getPassword(){
        return String.valueOf(valuePasswordField.getPassword());
    }

}
