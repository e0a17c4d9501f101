package app.result;

public class ResultDataMapper implements u.d.y.e_2<r.i.k.a<Integer, ActivityResult>, ActivityResult> {

    public ResultDataMapper(ResultFragment fragment) {
    }

    @Override
    public ActivityResult apply(r.i.k.a<Integer, ActivityResult> pair) {
        // Drops the pair's key and passes on only its ActivityResult.
        return pair.b;
    }
}
