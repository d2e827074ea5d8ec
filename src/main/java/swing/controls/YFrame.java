/*
 * Base JFrame that runs the subclass's setup steps from its constructor and can size itself to
 * half the screen, centred.
 */
package swing.controls;

import javax.swing.JFrame;

import swing.YUIParameter;

/**
 * 窗口：构造时依次运行init()、view()、control()、data()
 */
public abstract class YFrame extends JFrame implements Yui {

    public enum BoundsType {
        small   //屏幕的一半大小
    }

    public YFrame() {
        // Closing this window exits the whole JVM.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // These run inside the superclass constructor, before subclass field initializers, so they
        // cannot rely on subclass fields set in declarations.
        init();
        view();
        control();
        data();
    }

    // 设置窗口大小并居中
    public void setBoundsType(BoundsType boundsType) {
        int width = YUIParameter.screen_width_half;
        int height = YUIParameter.screen_height_half;
        setBounds((YUIParameter.screen_width - width) / 2, (YUIParameter.screen_height - height) / 2, width, height);
    }
}
