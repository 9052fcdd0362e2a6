/*
 * Contract for a form input that can reset, report validity and write its value into a Bundle
 * under an index.
 */
package app.input;

import android.os.Bundle;

public interface InputItem {

    void reset();

    boolean isValid();

    void saveState(Bundle state, int index);
}
