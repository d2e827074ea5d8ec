/*
 * Declares four hooks, init, view, control and data, but does not enforce any order of calls.
 */
package swing.controls;

public interface Yui {

    void init();

    void view();

    void control();

    void data();

}
