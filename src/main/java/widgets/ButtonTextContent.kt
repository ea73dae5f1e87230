package widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen

/**
 * Content of a button: its title styled from the screen's style.
 */
fun buttonTextContent(
    screen: Screen
): @Composable RowScope.() -> Unit = {
    val textColor = screen.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Black
    val title = screen.data?.title ?: ""
    val boldTextTitle = screen.style?.platformStyle?.android?.style?.textSize ?: 17
    val textOverflow = parseTextOverflow(screen.style?.platformStyle?.android?.style?.overflow)
    val fontWeightTitle = parseFontWeight(screen.style?.platformStyle?.android?.style?.fontWeight)
    Text(
        text = title,
        color = textColor,
        fontSize = boldTextTitle.sp,
        fontWeight = fontWeightTitle,
        fontFamily = parseFontFamily(screen.style?.platformStyle?.android?.style?.fontFamily),
        letterSpacing = TextUnit.Unspecified,
        textAlign = parseTextAlign(screen.style?.platformStyle?.android?.style?.textAlign),
        lineHeight = TextUnit.Unspecified,
        overflow = textOverflow,
        maxLines = screen.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE,
        )
}
