package com.sylano.translator;

import android.app.Application;

/**
 * The application of every translator app; it adds nothing yet.
 */
public class BaseTranslateApp extends Application {
}
