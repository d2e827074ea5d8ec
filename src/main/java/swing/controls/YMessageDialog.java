/*
 * Static helpers that show modal JOptionPane dialogs with fixed titles for errors, information,
 * and yes/no/cancel questions.
 */
package swing.controls;

import java.awt.Component;

import javax.swing.JOptionPane;

public class YMessageDialog {

    /**
     * 信息提示显示  错误消息提示
     */
    public static void showErrMessage(Component container, String message) {
        JOptionPane.showMessageDialog(container, message, "错误", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * 信息提示显示  消息提示
     */
    public static void showInfoMessage(Component container,String message) {
        JOptionPane.showMessageDialog(container, message, "提示", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * 操作信息提示显示 带“是”、“否”、“取消”选项
     */
    public static int showQuestionMessage(Component container,String message){
        int i = JOptionPane.showConfirmDialog(container, message, "提示", JOptionPane.YES_NO_CANCEL_OPTION);
        // Yes gives 1, Cancel gives 0, and No or closing the dialog (CLOSED_OPTION) gives -1.
        return i==JOptionPane.YES_OPTION?1:(i==JOptionPane.CANCEL_OPTION?0:-1);
    }
}
