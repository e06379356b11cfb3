/*
 * Callback through which a selection is reported as one int option.
 */
package com.cynetor.perappmodes;

public interface FrequencyCallback {

    public void onSelected(int option);

}
