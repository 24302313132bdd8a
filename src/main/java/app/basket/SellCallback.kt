package app.basket

/**
 * What SellInfoFetcher reports to: the dialog whose sell views it fills in.
 */
interface SellCallback {
    val host: FruitDialog
}
