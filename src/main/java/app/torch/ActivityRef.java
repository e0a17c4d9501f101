package app.torch;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityRef implements ActivityAware {

   /**
    * Implements ActivityAware but stores nothing, so the object holds no state.
    */
   public ActivityRef(Activity activity) {
       // The reference is created but not kept.
       new WeakReference<>(activity);
   }


}
