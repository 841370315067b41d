/*
 * Shape of each entry that getPaginatedPages and fetchPosts return; TitleListAdapter shows
 * title.rendered as HTML.
 */
package app.siam.android.network.models

/**
 * One post or page of the store's paged lists.
 */
data class ListItem(val id: Int, val title: Title?) {
    data class Title(val rendered: String)
}
