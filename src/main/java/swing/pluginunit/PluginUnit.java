/*
 * Sets global Swing defaults, so only components created after init() get these fonts.
 */
package swing.pluginunit;

import javax.swing.UIManager;

import swing.YUIParameter;

/**
 * 插件初始化：为setSystemStyle未设置的下拉框与表头设置字体
 */
public class PluginUnit {

    public void init() {
        UIManager.put("ComboBox.font", YUIParameter.font_Formal);
        UIManager.put("TableHeader.font", YUIParameter.font_Formal);
    }
}
