/*
 * A no-op base listener for YComboBox.setListener. Its Container constructor matches the
 * reflective lookup there. Subclasses override the handlers and can use the protected container.
 */
package swing.listener;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class YComboBoxListener implements ActionListener, ItemListener {

    protected Container container;
    public YComboBoxListener(Container container){
        this.container = container;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {}

    @Override
    public void actionPerformed(ActionEvent e) {

    }

}
