/*
 * Renders a screen's title as one Text inside a row, reading every text attribute from the
 * screen's Android style and falling back to a fixed value where a field is missing.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

/**
 * The class itself serves as the row-content lambda; the received rowScope is not used.
 */
internal class ButtonLabelContent(val screen: Screen) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Fallbacks: a missing title gives empty text, a missing color gives black, missing
        // maxLines gives no line limit and a missing textSize gives 17 sp.
        Text(
            text = screen.data?.title ?: "",
            color = screen.platform?.android?.style?.color?.let { it.parseColor() } ?: Color.Black,
            maxLines = screen.platform?.android?.style?.maxLines ?: Int.MAX_VALUE,
            fontStyle = null,
            fontWeight = ActionHandler.parseFontWeight(
                screen.platform?.android?.style?.fontWeight
            ),
            fontFamily = ActionHandler.parseFontFamily(
                screen.platform?.android?.style?.fontFamily
            ),
            textAlign = ActionHandler.parseTextAlign(
                screen.platform?.android?.style?.textAlign
            ),
            fontSize = (screen.platform?.android?.style?.textSize ?: 17).sp,
            overflow = ActionHandler.parseTextOverflow(
                screen.platform?.android?.style?.overflow
            )
        )
    }
}
