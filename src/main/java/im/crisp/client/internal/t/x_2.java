package im.crisp.client.internal.t;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Carries the activity into the posted work. The constructor requires a FragmentActivity, but the
 * field holds it as a plain Activity.
 */
public final class x_2 implements Runnable {
  public final int d;
  public final Activity f;
  public final e_2$a e;

  public x_2(e_2$a e, FragmentActivity f, int d) {
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  public final void run() {
    int action = d;
    Activity activity = f;
    e_2$a target = e;
    // Code 0 calls e_2$a.c and code 1 calls e_2$a.b. Every other value calls e_2$a.a with the same
    // activity.
    switch (action) {
      case 0:
        e_2$a.c(target, activity);
        return;
      case 1:
        e_2$a.b(target, activity);
        return;
      default:
        e_2$a.a(target, activity);
        return;
    }
  }
}
