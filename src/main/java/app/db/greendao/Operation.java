package app.db.greendao;

import java.io.Serializable;

/**
 * A pending change kept until the server has it: objectId holds the object (or its data as JSON),
 * operationType what was done to it.
 */
public class Operation implements Serializable {
    public String objectId;
    public Integer operationType;
    public Integer objectType;
    public Long timestamp;

    public Operation() {
    }

    public Operation(String objectId, Integer operationType, Integer objectType, Long timestamp) {
        this.objectId = objectId;
        this.operationType = operationType;
        this.objectType = objectType;
        this.timestamp = timestamp;
    }
}
