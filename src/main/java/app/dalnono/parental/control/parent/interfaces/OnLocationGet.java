/*
 * Callback delivering a location as a HashMap of string keys to string values.
 */
package app.dalnono.parental.control.parent.interfaces;

import java.util.HashMap;

public interface OnLocationGet {
    void onLocationGet(HashMap<String, String> locationHashMap);
}
