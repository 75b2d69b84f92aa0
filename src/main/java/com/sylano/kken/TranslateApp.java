/*
 * The application class; it adds nothing to BaseTranslateApp.
 */
package com.sylano.kken;

import com.sylano.translator.BaseTranslateApp;

public class TranslateApp extends BaseTranslateApp {

}
