// Stand-in for the MVP library's activity base: makes the presenter named by the class's @e once,
// attaches the activity to it on resume, detaches it on pause and destroys it with the activity.
package b.c;

import android.app.Activity;
import android.os.Bundle;

import b.a.e;

public class a_2<P extends b.b.a_2> extends Activity {
    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            presenter = (P) getClass().getAnnotation(e.class).a().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
        presenter.create(savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume() {
        super.onResume();
        presenter.takeView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.dropView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
