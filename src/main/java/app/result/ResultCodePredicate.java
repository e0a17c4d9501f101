/*
 * Filters (request code, result) pairs, passing only those whose request code equals the code
 * given at construction.
 */
package app.result;

import androidx.core.util.Pair;

import io.reactivex.functions.Predicate;

public class ResultCodePredicate implements Predicate<Pair<Integer, ActivityResult>> {

    public final int expectedCode;

    public ResultCodePredicate(ResultFragment fragment, int expectedCode) {
        this.expectedCode = expectedCode;
    }

    @Override
    public boolean test(Pair<Integer, ActivityResult> pair) {
        // pair.first is unboxed here, so a null request code throws NullPointerException.
        return pair.first == expectedCode;
    }
}
