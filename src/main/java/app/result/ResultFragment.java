/*
 * Turns each onActivityResult callback into a (request code, ActivityResult) pair emitted on a
 * subject, which observers can filter by request code.
 */
package app.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class ResultFragment extends Fragment {

    /**
     * A PublishSubject delivers only to current subscribers, so results arriving before anyone
     * subscribes are lost.
     */
    public PublishSubject<Pair<Integer, ActivityResult>> results;

    public ResultFragment() {
        results = PublishSubject.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subject and its subscribers across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        results.onNext(
                new Pair<>(
                        requestCode,
                        new ActivityResult(resultCode, data)
                )
        );
    }
}
