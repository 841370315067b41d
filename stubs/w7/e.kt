package w7

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * Stand-in for the maker's UI library (not to be had here): the title bar's listener.
 */
interface e {
    fun R()
    fun Y(eventToFire: String)
    fun a(type: AMSTitleBar.b)
    fun i(type: AMSTitleBar.c)
    fun m()
}
