/*
 * Sets up application-wide Swing styling, then starts the plugin unit. init applies the Metal look
 * and feel and default fonts before PluginUnit.init runs, so components created afterwards use
 * these defaults.
 */
package swing;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import swing.pluginunit.PluginUnit;

public class SystemInit{

    // 运行系统初始化
    public void init(){

        setSystemStyle();   // 设置风格

        PluginUnit pluginUnit = new PluginUnit();
        pluginUnit.init();

    }

    // 设置系统风格
    public void setSystemStyle(){

        String lookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (ClassNotFoundException | UnsupportedLookAndFeelException | IllegalAccessException | InstantiationException e1) {
            e1.printStackTrace();
        }

        // These keys change only the defaults, so components that already exist keep their old
        // font.
        UIManager.put("Button.font"       , YUIParameter.font_Formal);
        UIManager.put("Label.font"        , YUIParameter.font_Formal);
        UIManager.put("TextField.font"    , YUIParameter.font_Formal);
        UIManager.put("PasswordField.font", YUIParameter.font_Formal);
        UIManager.put("Table.font"        , YUIParameter.font_Formal);

    }
}
