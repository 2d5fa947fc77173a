package app.usage.adapters

import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.databinding.AppLimitListItemsBinding
import app.dalnono.parental.control.parent.databinding.AppUsageListItemsBinding
import app.dalnono.parental.control.parent.databinding.CategoryListItemsBinding

/** Row holder of AppUsageAdapter (an app with its usage and daily-limit badge). */
class AlertResultSwitchMap(val binding: AppLimitListItemsBinding) : RecyclerView.ViewHolder(binding.root)

/** Row holder of CategoryColorAdapter (a category with its chart colour). */
class FragmentObserver(val binding: CategoryListItemsBinding) : RecyclerView.ViewHolder(binding.root)

/** Row holder of CategoryIconAdapter (a category that opens its apps). */
class ApiClient(val binding: CategoryListItemsBinding) : RecyclerView.ViewHolder(binding.root)

/** Row holder of UsageColorAdapter (a category of the home usage card). */
class ItemClickListener(val binding: AppUsageListItemsBinding) : RecyclerView.ViewHolder(binding.root)
