/*
 * Gives a Text composable that forwards to the Material 3 Text with the app's regular font,
 * centred alignment and a fixed -0.02 sp letter spacing. Its defaults are 14 sp, normal weight and
 * the palette black, and the default modifier adds 10 dp horizontal and 6 dp vertical padding. A
 * modifier from the caller replaces that padding rather than adding to it.
 */
package co.talvelin.dvgdi.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.talvelin.dvgdi.presentation.theme.AppTypography
import co.talvelin.dvgdi.presentation.theme.ColorPalette

@Composable
fun Text(
    text: String = "",
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    modifier: Modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
    color: Color = ColorPalette.getBlack(),
) {
    // Resolves to the Material 3 overload, not to this function, because fontFamily, letterSpacing
    // and textAlign are not parameters here.
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontFamily = AppTypography.getRegular(),
        letterSpacing = (-0.02f).sp,
        textAlign = TextAlign.Center,
        fontWeight = fontWeight,
        modifier = modifier
        )
}
