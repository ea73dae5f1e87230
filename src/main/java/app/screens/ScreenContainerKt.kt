/*
 * Turns a server-described Screen into Compose layout. The container kind comes from the Android
 * platform style's containerType, then the screen's own type, then "scroll". A margin modifier,
 * plus a click handler when the screen has an action, wraps a separately styled inner layout.
 * Child views are read from views, else children, and are drawn through Widget with the same three
 * callbacks. Card kinds hand their content to ColumnContainer or RowContainer instead.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.settings.ActionHandler
import app.settings.NavigationEvent
import io.tormera.android.data.models.v1.Screen
import app.settings.ActionHandler.parseAlignment
import app.settings.ActionHandler.parseHorizontalAlignment
import app.settings.ActionHandler.parseHorizontalArrangement
import app.settings.ActionHandler.parseVerticalAlignment
import app.settings.ActionHandler.parseVerticalArrangement
import widgets.KFile
import widgets.applyPadding
import widgets.applyStyle

/**
 * launchAction, onFilesPicked and onRate are not called here; they are forwarded unchanged to
 * every child widget or container.
 */
@ExperimentalComposeUiApi
@Composable
fun renderScreen(
    rootView: Screen,
    launchAction: (NavigationEvent, Any?) -> Unit,
    onFilesPicked: (List<KFile>) -> Unit,
    onRate: (Int) -> Unit
) {
    val uriHandler = LocalUriHandler.current

    // Any link in this chain may be null, and every later use is null-safe, so a screen with no
    // Android style falls back to default arrangements and 0.dp corner and elevation.
    val style = rootView.style?.platformStyle?.android?.style

    var modifier : Modifier = Modifier.applyPadding(style?.margin)
    if (rootView.action != null){
        // clickable is chained after the margin padding, so the clickable area lies inside the
        // margin rather than covering it.
        modifier = modifier.clickable(onClick = ScreenActionRunner(rootView, uriHandler , launchAction))
    }

    // Precedence example: containerType "row" with type "box" gives a Row; with both null the
    // screen becomes a scrolling list.
    when (style?.containerType ?: rootView.type ?: "scroll") {
        "scroll" -> {
            // The outer Box holds margin and click handling, while the inner layout gets
            // applyStyle, keeping the two modifier chains separate.
            Box(modifier = modifier, Alignment.TopStart ) {
                // LazyColumn takes a list-scope builder rather than composable children, so the
                // children are supplied through ScreenListBuilder instead of a forEach.
                LazyColumn(
                    Modifier.applyStyle(rootView.style),
                    verticalArrangement = parseVerticalArrangement(style?.verticalArrangement),
                    horizontalAlignment = parseHorizontalAlignment(style?.horizontalAlignment),
                    content = ScreenListBuilder(rootView, launchAction, onFilesPicked, onRate)
                )
            }
        }
        "box" -> {
           Box(modifier, Alignment.TopStart ) {
               // views wins over children when both are set; if both are null the box is drawn
               // with no content.
               Box(Modifier.applyStyle(rootView.style), parseAlignment(style?.contentAlignment)) {
                   (rootView.views ?: rootView.children ?: emptyList()).forEach {
                       app.screens.Widget(it, launchAction, onFilesPicked, onRate)
                   }
               }
           }
        }
        "row" -> {
            Box(modifier, Alignment.TopStart ) {
                Row(
                    Modifier.applyStyle(rootView.style),
                    horizontalArrangement = parseHorizontalArrangement(style?.horizontalArrangement),
                    verticalAlignment = parseVerticalAlignment(style?.verticalAlignment),
                ) {
                    (rootView.views ?: rootView.children ?: emptyList()).forEach {
                        app.screens.Widget(it, launchAction, onFilesPicked, onRate)
                    }
                }
            }
        }
        "cardColumn" -> {
            // The card gets only the margin and click modifier; the styled inner layout comes from
            // ColumnContainer.
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(style?.cornerShape?.dp ?: 0.dp),
                elevation = style?.elevation?.dp ?: 0.dp,
                content = { app.screens.ColumnContainer(rootView, launchAction, onFilesPicked, onRate) }
            )
        }
        "cardRow" -> {
            // Same card setup as cardColumn, but the children are laid out by RowContainer.
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(style?.cornerShape?.dp ?: 0.dp),
                elevation = style?.elevation?.dp ?: 0.dp,
                content = { app.screens.RowContainer(rootView, launchAction, onFilesPicked, onRate) }
            )
        }
        "column",  "container" -> {

            // "column" and "container" share this branch, so both produce the same styled Column.
            Box(modifier, Alignment.TopStart ) {
                Column(
                    Modifier.applyStyle(rootView.style),
                    verticalArrangement = parseVerticalArrangement(style?.verticalArrangement),
                    horizontalAlignment = parseHorizontalAlignment(style?.horizontalAlignment)
                ) {
                    (rootView.views ?: rootView.children ?: emptyList()).forEach {
                        app.screens.Widget(it, launchAction, onFilesPicked, onRate)
                    }
                }
            }
        }

        else -> {
            // Any other container type renders the screen itself as a single widget.
            app.screens.Widget(widget = rootView, launchAction = launchAction, onRate = onRate, onFilesPicked = onFilesPicked)
        }
    }
}
