/*
 * Maps each (request code, result) pair to its ActivityResult, discarding the request code.
 */
package app.result;

import androidx.core.util.Pair;

import io.reactivex.functions.Function;

public class ResultDataMapper implements Function<Pair<Integer, ActivityResult>, ActivityResult> {

    public ResultDataMapper(ResultFragment fragment) {
    }

    @Override
    public ActivityResult apply(Pair<Integer, ActivityResult> pair) {
        return pair.second;
    }
}
