/*
 * A JButton whose action listener is built by reflection. The given class needs a constructor
 * taking a Container and is created with the supplied container. Any failure is only printed,
 * which leaves the button without that listener.
 */
package swing.controls;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.JButton;

public class YButton extends JButton {

    public YButton(String title) {
        super(title);
    }

    public void setListener(Container container, Class listener) {
        try {
            Constructor cla = listener.getDeclaredConstructor(Container.class);
            addActionListener((ActionListener) cla.newInstance(container));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
