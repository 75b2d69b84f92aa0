/*
 * An EditText whose input-connection setup rewrites the IME options so the keyboard offers a Done
 * action key instead of a bare Enter. The three constructors only pass through to EditText, so the
 * view can be built from code or from XML layouts.
 */
package com.sylano.translator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MyEditText extends EditText {
	
	public MyEditText(Context context) {
        super(context);
    }
	
	public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {  
        // clear the EditorInfo.IME_FLAG_NO_ENTER_ACTION flag  
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        int imeActions = outAttrs.imeOptions&EditorInfo.IME_MASK_ACTION;
        // The test is bitwise, not an equality check: any action that shares a bit with DONE (6)
        // passes. For example, SEARCH (3) & 6 = 2, so SEARCH is also replaced with DONE.
        if((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            // clear the existing action  
            outAttrs.imeOptions ^= imeActions;  
            // set the DONE action  
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;  
        }
        // Multiline text fields get this flag by default, and it hides the action key. Clearing it
        // lets the keyboard show Done.
        if((outAttrs.imeOptions&EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;  
        }  
        return connection;
    }  

}
