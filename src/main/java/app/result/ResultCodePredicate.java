package app.result;

import u.d.y.f;

/**
 * Tests each pair against a fixed expectedCode chosen at construction.
 */
public class ResultCodePredicate implements f<r.i.k.a<Integer, ActivityResult>> {

    public final int expectedCode;

    public ResultCodePredicate(ResultFragment fragment, int expectedCode) {
        this.expectedCode = expectedCode;
    }

    @Override
    public boolean test(r.i.k.a<Integer, ActivityResult> pair) {
        return pair.a_4 == expectedCode;
    }
}
