// Stand-in for the helper library's toast: shows a string resource briefly.
package a.a.a.a.a;

import android.content.Context;
import android.widget.Toast;

public class b_2 {
    public static void a(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
