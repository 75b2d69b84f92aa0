// Stand-in for the background task library; hands on to androidannotations' BackgroundExecutor.
package c.a.a;

import org.androidannotations.api.BackgroundExecutor;

public class a_2 {
    public static void a(String id, boolean mayInterruptIfRunning) {
        BackgroundExecutor.cancelAll(id, mayInterruptIfRunning);
    }

    public static void a(a_3 task) {
        BackgroundExecutor.execute(task);
    }

    public abstract static class a_3 extends BackgroundExecutor.Task {
        public a_3(String id, long delay, String serial) {
            super(id, delay, serial);
        }
    }
}
