/*
 * Filters InstalledAppsAdapter's list by app name. performFiltering reads only adapter.allItems
 * and returns the matching sublist; publishResults then replaces the contents of adapter.items
 * with it and refreshes the adapter, with android.widget.Filter running the first on a worker
 * thread and the second on the UI thread.
 */
package unnamed

import android.widget.Filter

import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel

import java.util.Locale

/**
 * Filtro de texto para o InstalledAppsAdapter.
 * Filtra pelo nome do app (app_name) de forma case-insensitive.
 * Usa adapter.items (lista filtrável) e adapter.allItems (lista completa de backup).
 */
public class InstalledAppsFilter(
    public val adapter: InstalledAppsAdapter
) : android.widget.Filter() {
    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        val adapter = adapter
        // Query and names are both lowercased with Locale.ROOT, and the query is trimmed, so "
        // you" matches "YouTube"; a null or blank query returns allItems unchanged, and apps whose
        // app_name is null never match.
        val charSequence = constraint?.toString()?.lowercase(Locale.ROOT)?.trim() ?: ""
        if (charSequence.length == 0) {
            val filteredList = adapter.allItems
            val filterResults = Filter.FilterResults()
            filterResults.values = filteredList
            return filterResults
        }
        val arrayList = ArrayList<InstalledAppsModel>()
        val allItems = adapter.allItems
        for (item in allItems) {
            val appName = item.app_name
            if (appName == null || !appName.lowercase(Locale.ROOT).contains(charSequence)) {
                continue
            }
            arrayList.add(item)
        }
        val filterResults = Filter.FilterResults()
        filterResults.values = arrayList
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
        adapter.items.clear()
        if (filterResults?.values is List<*>) {
            adapter.items.addAll(filterResults?.values as List<InstalledAppsModel>)
        }
        adapter.notifyDataSetChanged()
    }
}
