/*
 * Immutable holder for three Float values, visible only within this module.
 */
package app.ui.scale

internal class FloatTriple(
    val first: Float,
    val second: Float,
    val third: Float,
)
