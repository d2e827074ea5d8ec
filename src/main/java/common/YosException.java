/*
 * Checked exception that carries only a message, used for database and service failures.
 */
package common;

public class YosException extends Exception {

    public YosException(String message) {
        super(message);
    }
}
