/*
 * Named integer and boolean settings; a boolean flag counts as set only when present and true.
 */
package ads.mraid.view;

import java.util.HashMap;

public class ConfigFlags {
    public HashMap<String, Integer> intFlags = new HashMap<>();
    public HashMap<String, Boolean> boolFlags = new HashMap<>();

    public boolean isFlagSet(String flag) {
        return boolFlags.containsKey(flag) && boolFlags.get(flag);
    }
}
