package com.appmysite.baselibrary.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for the maker's UI library (not to be had here): the bottom bar's badges, which only
 * keep the selected tab.
 */
class AMSNavigationBadges(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var selection = -1
        private set

    fun updateSelection(index: Int) {
        selection = index
    }
}
