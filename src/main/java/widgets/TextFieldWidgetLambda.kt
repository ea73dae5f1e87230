/*
 * Composable function object that shows the screen's placeholder as text styled from its Android
 * style settings.
 */
package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler
import io.tormera.android.data.models.v1.Screen

class TextFieldWidgetLambda(val screen: Screen) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The placeholder must be present, because !! throws when it or the data is null; the text
        // size defaults to 17 sp when unset.
        Text(
            text = screen.data?.placeholder!!,
            style = TextStyle(
                fontSize = (screen.style?.platformStyle?.android?.style?.textSize
                    ?: 17).sp,
                fontWeight = ActionHandler.parseFontWeight(screen.style?.platformStyle?.android?.style?.fontWeight),
                fontFamily = ActionHandler.parseFontFamily(screen.style?.platformStyle?.android?.style?.fontFamily)
            ),
        )
    }
}
