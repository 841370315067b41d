/*
 * Binds paged rows of Any by casting each one to ListItem and showing its title.rendered, parsed
 * as HTML, in the TextView that item_title inflates to. So the paging data must hold only
 * ListItem, and the root of item_title must be a TextView.
 */
package fragments

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.siam.android.R
import app.siam.android.network.models.ListItem

/**
 * The rows of the page and blog lists: each item's title.
 */
class TitleListAdapter : PagingDataAdapter<Any, TitleListAdapter.Holder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Both checks use equals, which for the ListItem data class compares id and title. So an item
     * whose title changed counts as a new item rather than an updated one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {
    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = Html.fromHtml((getItem(position) as ListItem).title?.rendered ?: "", Html.FROM_HTML_MODE_COMPACT)
    }
}
