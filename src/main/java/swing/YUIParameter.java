/*
 * Holds shared, mutable static UI settings that the Y controls read: screen size and its halves,
 * three font sizes, a debug flag and a border color.
 */
package swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

public class YUIParameter {

    public static int screen_width      = Toolkit.getDefaultToolkit().getScreenSize().width;     //取出屏幕的宽度
    public static int screen_height     = Toolkit.getDefaultToolkit().getScreenSize().height;    //取出屏幕的高度
    /**
     * Integer division, so a width of 1367 gives 683.
     */
    public static int screen_width_half = screen_width/2;
    public static int screen_height_half= screen_height/2;
    public static Font font_Big = new Font("宋体", Font.PLAIN, 18);
    public static Font font_Formal = new Font("宋体", Font.PLAIN, 14);
    public static Font font_Little = new Font("宋体", Font.PLAIN, 12);
    /**
     * When true, YComboBox and YPasswordField outline themselves in bordercolor.
     */
    public static Boolean isdebug = true;
    public static Color bordercolor = Color.ORANGE;

}
