/*
 * Renders a Screen's text, or a single icon in its place, as one styled Compose Text inside a Box.
 * Every style value comes from the Android style block, and each missing value falls back to a
 * default. An icon name that isn't one of the three known keys leaves the inline content map
 * empty.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.material.icons.sharp.ArrowForwardIos
import androidx.compose.material.icons.sharp.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

@Composable
fun TextWidget(
    viewObject: Screen
) {
    val style = viewObject.platform?.android?.style

    val modifier = Modifier
        .marginPadding(style)

    // The title takes priority over the value, and the text is empty when both are null.
    val text = viewObject.data?.title ?: viewObject.data?.value ?: ""

    val iconName = style?.iconName

    // Any icon name replaces the text with a single inline content slot.
    val annotatedString = if (iconName != null) {
        buildAnnotatedString {
            appendInlineContent(iconName, "[icon]")
        }
    } else {
        AnnotatedString(text)
    }

    val iconMap = mapOf(
        "Icons.Sharp.ArrowForwardIos" to Icons.Sharp.ArrowForwardIos,
        "Icons.Sharp.ArrowBack" to Icons.Sharp.ArrowBack,
        "Icons.Sharp.Close" to Icons.Sharp.Close
    )

    val inlineContent: Map<String, InlineTextContent> = if (iconName != null) {
        // The lookup matches the exact string, such as "Icons.Sharp.Close", so any other spelling
        // finds no icon.
        val icon = iconMap[iconName]
        if (icon != null) {
            // The placeholder is square and follows the font size: a textSize of 20 gives 20.sp by
            // 20.sp, and without one both it and the font use 17.
            val size = style?.textSize ?: 17
            // The icon name doubles as the inline content id.
            mapOf(
                iconName to InlineTextContent(
                    Placeholder(
                        width = size.sp,
                        height = size.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
                    )
                ) {
                    // IconContent returns a composable taking the content id, which is invoked
                    // here with the slot's id.
                    IconContent(icon, viewObject)(it)
                }
            )
        } else {
            emptyMap()
        }
    } else {
        emptyMap()
    }

    // A style with no color renders black.
    val color = style?.color?.let { it.parseColor() } ?: Color.Black

    Box(modifier = modifier) {
        Text(
            text = annotatedString,
            modifier = Modifier.applyStyle(style),
            color = color,
            fontSize = (style?.textSize ?: 17).sp,
            fontWeight = ActionHandler.parseFontWeight(style?.fontWeight),
            fontFamily = ActionHandler.parseFontFamily(style?.fontFamily),
            textAlign = ActionHandler.parseTextAlign(style?.textAlign),
            overflow = ActionHandler.parseTextOverflow(style?.overflow),
            maxLines = style?.maxLines ?: Int.MAX_VALUE,
            inlineContent = inlineContent
        )
    }
}
