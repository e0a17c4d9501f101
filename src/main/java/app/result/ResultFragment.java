package app.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ResultFragment extends Fragment {

    public u.d.e0.b<r.i.k.a<Integer, ActivityResult>> results;

    public ResultFragment() {
        results = new u.d.e0.b<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so results keeps its subscribers when the
        // activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every callback is wrapped whatever its request code, and data may be null.
        results.c(
                new r.i.k.a<>(
                        requestCode,
                        new ActivityResult(resultCode, data)
                )
        );
    }
}
