package renmelix.interactor

// Selection of the selected user's business link; [isSelected] forces it to be loaded again.
fun UserSelection(isSelected: Boolean): v4.UserSelection = v4.UserSelection(isSelected = isSelected)
