package com.appmysite.baselibrary.bottombar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for the maker's UI library (not to be had here): a bottom bar of text tabs, the
 * selected one shaded.
 */
class AMSBottomNavigation(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setItems(titles: List<String>, onSelect: (Int) -> Unit) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(0, 32, 0, 32)
                setOnClickListener { onSelect(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun selectItem(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
            getChildAt(i).setBackgroundColor(if (i == index) Color.rgb(200, 225, 255) else Color.TRANSPARENT)
        }
    }
}
