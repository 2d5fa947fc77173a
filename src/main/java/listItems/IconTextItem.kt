package listItems

/** One intro page: its picture for phones and for tablets, its title and its text. */
data class IconTextItem(val iconRes: Int, val tabletIconRes: Int, val title: String, val subtitle: String)
