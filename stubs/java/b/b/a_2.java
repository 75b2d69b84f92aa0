// Stand-in for the MVP library's presenter base: it holds the attached view, null while none is,
// until the activity destroys it.
package b.b;

import android.os.Bundle;

public class a_2<View> {
    private View view;

    protected void onCreate(Bundle savedState) {
    }

    protected void onTakeView(View view) {
    }

    protected void onDestroy() {
    }

    public View getView() {
        return view;
    }

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        view = null;
    }

    public void destroy() {
        onDestroy();
    }
}
