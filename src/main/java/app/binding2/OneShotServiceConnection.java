/*
 * Passes the binder from a service connection callback to one waiting caller. onServiceConnected
 * puts the binder into a one-slot queue, and takeBinder blocks until it arrives.
 */
package app.binding2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class OneShotServiceConnection implements ServiceConnection {
   public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
   public boolean bound = false;

   public OneShotServiceConnection(ServiceToken token) {
   }

   public IBinder takeBinder() throws InterruptedException {
      // Only one take is allowed. The flag is set before blocking, so later calls throw even if
      // this take is interrupted.
      if (bound) throw new IllegalStateException();
      bound = true;

      return binderQueue.take();
   }

   @Override public void onServiceConnected(ComponentName className, IBinder service) {
      try {
         binderQueue.put(service);
      } catch (InterruptedException ignored) {

      }
   }

   @Override public void onServiceDisconnected(ComponentName className) {

   }
}
