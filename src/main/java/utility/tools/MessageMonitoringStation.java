/*
 * Prints each message to standard error, prefixed with the current local time as yyyy-MM-dd
 * HH:mm:ss.
 */
package utility.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息监控站的替身：本机没有监控站的消息服务器，消息连同发送时间写到程序的错误输出
 */
public class MessageMonitoringStation {

    public static void send(String message) {
        System.err.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message);
    }
}
