/*
 * Plain JPanel subclass that adds no behaviour of its own.
 */
package swing.controls;

import javax.swing.JPanel;

public class YPanel extends JPanel {
}
