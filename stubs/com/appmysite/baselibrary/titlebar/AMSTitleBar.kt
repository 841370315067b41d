package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import w7.e

/**
 * Stand-in for the maker's UI library (not to be had here): a title bar whose left button is a
 * back button that tells the listener.
 */
class AMSTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** The left button's kinds. */
    enum class b { BACK }

    /** The right button's kinds. */
    enum class c { MENU }

    private var listener: e? = null

    init {
        addView(Button(context).apply {
            text = "Back"
            setOnClickListener { listener?.a(b.BACK) }
        })
    }

    fun setTitleBarListener(listener: e) {
        this.listener = listener
    }
}
