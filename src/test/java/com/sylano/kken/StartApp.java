package com.sylano.kken;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylano.translator.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: TranslateApp and MainActivity, pointed at the
 * server that -Dtranslate.host names, else at the translate stand-in started here. It types -Dtext,
 * presses Translate and prints what the main screen shows. README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("translate.host") == null) {
            TestSupport.useTranslateServer();
        }
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etInput)).setText(System.getProperty("text", "good morning"));
        activity.findViewById(R.id.btnTranslate).performClick();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        System.out.println("Main screen, translating through " + System.getProperty("translate.host") + ":");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
