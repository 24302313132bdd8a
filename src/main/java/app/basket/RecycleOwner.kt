package app.basket

/**
 * What RecycleResultFetcher reports to: the dialog it closes once the tree is recycled.
 */
interface RecycleOwner {
    val dialog: FruitDialog
}
