package app.api.model;

import java.util.Locale;

public class RadioMetadata {

    /**
     * Always prints the same text: false and two literal nulls.
     */
    @Override
    public String toString() {
        return String.format(Locale.US,
                "noMetadataAvailable => %s; artist => %s; => track => %s" ,
                Boolean.FALSE, null, null);
    }
}
