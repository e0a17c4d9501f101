/*
 * Holds one activity result, a result code and an optional Intent, as a value whose equality and
 * hash both cover the two fields, with a readable string form.
 */
package app.result;

import android.content.Intent;

public class ActivityResult {

    public int resultCode;
    public Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActivityResult)) return false;

        ActivityResult that = (ActivityResult) o;

        if (resultCode != that.resultCode) return false;
        // Null data equals only null data; otherwise Intent.equals decides.
        return data != null ? data.equals(that.data) : that.data == null;

    }

    @Override
    public int hashCode() {
        int result = resultCode;
        // Example: resultCode 1 with null data gives 31 * 1 + 0 = 31; both fields are public and
        // mutable, so changing one changes the hash.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActivityResult{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }
}
