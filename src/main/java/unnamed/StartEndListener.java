/*
 * Paired hooks with no arguments; the caller decides what start and end mean.
 */
package unnamed;

/**
 * Told when something starts and when it ends, e.g. a share popup being shown and dismissed.
 */
public interface StartEndListener {

    void onStart();

    void onEnd();
}
