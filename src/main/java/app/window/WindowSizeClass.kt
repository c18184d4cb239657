/*
 * Classifies a window by pairing a width class with a height class, both taken from one packed
 * size value. calculateFromSize unpacks the width and height through SizeUnpacker and maps each
 * against its breakpoint set. By default it uses each class's defaultSizeClasses. The private
 * constructor leaves this factory as the only way to create an instance.
 */
package app.window

import app.geometry.SizeUnpacker

class WindowSizeClass private constructor(
    private val width: WindowWidthSizeClass,
    val height: WindowHeightSizeClass
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowSizeClass
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields, which matches equals comparing width and height.
        return width.hashCode() * 31 + height.hashCode()
    }

    override fun toString(): String {
        return "WindowSizeClass($width, $height)"
    }

    companion object {
        fun calculateFromSize(
            windowSize: Long,
            widthDimensionBreakpoints: Set<WindowWidthSizeClass> = WindowWidthSizeClass.defaultSizeClasses,
            heightDimensionBreakpoints: Set<WindowHeightSizeClass> = WindowHeightSizeClass.defaultSizeClasses
        ): WindowSizeClass = WindowSizeClass(
            WindowWidthSizeClass.fromWidth(SizeUnpacker.width(windowSize), widthDimensionBreakpoints),
            WindowHeightSizeClass.fromHeight(SizeUnpacker.height(windowSize), heightDimensionBreakpoints)
        )
    }
}
