package com.appmysite.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * Stand-in for the maker's UI library (not to be had here): a plain button.
 */
class AMSButtonView(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    fun a(text: String) {
        setText(text)
    }
}
