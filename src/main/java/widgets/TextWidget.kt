/*
 * Renders one screen entry as styled text inside a padded box, taking size, weight, family,
 * alignment, overflow, line limit and color from the entry's style. When the style names an icon,
 * the text becomes a single inline placeholder sized to the font and filled by the icon
 * composable; otherwise the title, or failing that the value, is shown.
 */
package widgets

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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen

@Composable
fun TextWidget(viewObject: Screen) {

    // Padding and styling each start from this empty modifier rather than being chained, so margin
    // applies to the outer box and style applies to the text itself.
    val baseModifier = Modifier
    val padding = viewObject.style?.platformStyle?.android?.style?.margin
    val paddingModifier = baseModifier.applyPadding(padding)
    Box(
        paddingModifier,
    ) {
        // Title wins over value, and both missing gives an empty string; this is only used when no
        // icon name is set.
        val data = viewObject.data?.title ?: viewObject.data?.value.orEmpty()
        var annotatedString: AnnotatedString
        var inlineContent: Map<String, InlineTextContent> = emptyMap()
        // Any non-null icon name replaces the whole text with the icon, so the title or value is
        // not shown at all.
        var iconName: String? = viewObject.style?.platformStyle?.android?.style?.iconName
        if (iconName != null) {

            // Only these three exact names resolve; any other name gives null.
            val iconVector: ImageVector? = when (iconName) {
                "Icons.Sharp.Close" -> Icons.Sharp.Close
                "Icons.Sharp.ArrowBack" -> Icons.Sharp.ArrowBack
                "Icons.Sharp.ArrowForwardIos" -> Icons.Sharp.ArrowForwardIos
                else -> null
            }

            // The icon name doubles as the inline content id, with "[icon]" as the alternate text.
            annotatedString = buildAnnotatedString {
                appendInlineContent(iconName, "[icon]")
            }

            // For an unrecognised name the map stays empty, so no inline content is registered for
            // that id.
            if (iconVector != null) {
                // The placeholder is a square whose side equals the font size, e.g. textSize 24
                // gives 24.sp by 24.sp, and the shared default of 17 keeps it in step with the
                // text.
                inlineContent = mapOf(
                    iconName to InlineTextContent(
                        Placeholder(
                            width = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
                            height = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
                        )
                    ) {
                        // Builds the icon composable for this vector and screen, then calls it
                        // with the placeholder's alternate text.
                        TextWidgetIcon(iconVector, viewObject)(it)
                    }
                )
            }
        }else{
            annotatedString = AnnotatedString(data)
        }

        val stylingModifier = baseModifier.applyStyle(viewObject.style)
        // A missing color gives black, while an unparsable one falls back to gray inside
        // parseColor.
        val textColor = viewObject.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Black
        val boldTextTitle = viewObject.style?.platformStyle?.android?.style?.textSize ?: 17
        val textOverflow = parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow)
        val fontWeightTitle = parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight)

        /* Title Text */
        Text(
            text = annotatedString,
            modifier = stylingModifier,
            color = textColor,
            fontSize = boldTextTitle.sp,
            fontWeight = fontWeightTitle,
            fontFamily = parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
            letterSpacing = TextUnit.Unspecified,
            textAlign = parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),
            lineHeight = TextUnit.Unspecified,
            overflow = textOverflow,
            maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE,
            inlineContent = inlineContent
        )
    }
}
