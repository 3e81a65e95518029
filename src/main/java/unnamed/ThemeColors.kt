package unnamed

import android.graphics.Color

object ThemeColors {
    // The colours are hidden strings; one that does not parse as a colour falls back to the given one.
    fun colorOf(id: Long, fallback: Int = Color.WHITE): Int =
        runCatching { Color.parseColor(StringDecoder.decode(id)) }.getOrDefault(fallback)

    /** All these colors are parsed when the object is first used. */
    private val selectedColor = colorOf(-281559570768944L)

    fun getDefaultBackground() = Color.WHITE

    /**
     * An alpha of 0x99 is 153 of 255, about 60% opaque white. toInt() is needed because the
     * literal exceeds Int range.
     */
    fun getTranslucentWhite() = 0x99FFFFFF.toInt()

    fun getDefaultTint() = Color.WHITE

    fun getTertiaryColor() = this.tertiaryColor

    fun getHighlightColor() = this.highlightColor

    fun getSelectedColor() = this.selectedColor

    private val disabledColor = Color.WHITE

    fun getDisabledColor() = this.disabledColor

    fun getSecondaryColor() = this.secondaryColor

    fun getPrimaryColor() = primaryColor

    private val primaryColor = colorOf(-281593930507312L)

    private val secondaryColor = colorOf(-281628290245680L)

    private val tertiaryColor = colorOf(-281662649984048L)

    private val highlightColor = colorOf(-281697009722416L)
}
