/*
 * Immutable holder for four Double values, visible only within this module.
 */
package app.ui.scale

internal class DoubleQuad(
    val first: Double,
    val second: Double,
    val third: Double,
    val fourth: Double,
)
