/*
 * Immutable holder for two Int values, visible only within this module.
 */
package app.ui.scale

internal class IntPair(
    val first: Int,
    val second: Int,
)
