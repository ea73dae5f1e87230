/*
 * Builds a Compose layout for one Screen node. It picks a container from the style's
 * containerType, then the node's own type, then "scroll", and hands each child to
 * WidgetRenderer.renderWidget. The outer modifier carries marginPadding and, when the node has an
 * action, a click handler. The inner container gets applyStyle and the arrangement and alignment
 * that ActionHandler parses. An unrecognized type renders the node itself as a single widget.
 */
package app.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.Dp
import app.settings.ActionHandler
import app.settings.NavigationEvent
import app.ui.widgets.applyStyle
import app.ui.widgets.marginPadding
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

/**
 * Lays out one Screen node by its container type and renders each child through WidgetRenderer.
 * The launchAction, onFilesPicked and onRate callbacks pass unchanged to every child.
 */
@ExperimentalComposeUiApi
@Composable
fun ScreenContainer(
    rootView: Screen,
    launchAction: (NavigationEvent, Any?) -> Unit,
    onFilesPicked: (List<KFile>) -> Unit,
    onRate: (Int) -> Unit
) {
    // CompositionLocals can only be read during composition, so the handler is captured here for
    // the non-composable click lambda to use later.
    val uriHandler = LocalUriHandler.current
    // Null when platform, android or style is missing. Every later read goes through ?. or an
    // elvis default, so a node without styles still renders.
    val styles = rootView.platform?.android?.style
    // Declared var so the click handler can be chained on after the margin padding.
    var modifier = Modifier.marginPadding(style = styles)

    // Only nodes with an action become clickable. The modifier lands on the outer Box or on the
    // Card, so the whole container is the tap target.
    if (rootView.action != null) {
        modifier = modifier.clickable {
            // A fresh ButtonClickAction is built on each click from the current node and the
            // captured uriHandler.
            ButtonClickAction(
                screen = rootView,
                uriHandler = uriHandler,
                launchAction = launchAction
            ).invoke()
        }
    }

    // Style wins over the node type. For example, containerType "row" with type "column" gives a
    // Row, and both null gives a LazyColumn.
    val type = styles?.containerType ?: rootView.type ?: "scroll"
    // Elvis only skips null. A non-null but empty views list hides children entirely and renders
    // nothing.
    val children = rootView.views ?: rootView.children ?: emptyList()

    // Matching is exact and case-sensitive, so "Row" or "Scroll" fall through to the else branch.
    when (type) {
        "column", "container" -> {
            // The outer Box owns the margin and click, and the inner layout owns applyStyle, so
            // the two modifier chains never mix.
            Box(modifier = modifier) {
                Column(
                    modifier = Modifier.applyStyle(styles),
                    verticalArrangement = ActionHandler.parseVerticalArrangement(styles?.verticalArrangement),
                    horizontalAlignment = ActionHandler.parseHorizontalAlignment(styles?.horizontalAlignment)
                ) {
                    // Every child is composed eagerly. Long lists belong in the scroll branch
                    // instead.
                    children.forEach { child ->
                        WidgetRenderer.renderWidget(
                            widget = child,
                            launchAction = launchAction,
                            onFilesPicked = onFilesPicked,
                            onRate = onRate
                        )
                    }
                }
            }
        }

        "row" -> {
            Box(modifier = modifier) {
                Row(
                    modifier = Modifier.applyStyle(styles),
                    horizontalArrangement = ActionHandler.parseHorizontalArrangement(styles?.horizontalArrangement),
                    verticalAlignment = ActionHandler.parseVerticalAlignment(styles?.verticalAlignment)
                ) {
                    children.forEach { child ->
                        WidgetRenderer.renderWidget(
                            widget = child,
                            launchAction = launchAction,
                            onFilesPicked = onFilesPicked,
                            onRate = onRate
                        )
                    }
                }
            }
        }

        "box" -> {
            Box(modifier = modifier) {
                Box(
                    modifier = Modifier.applyStyle(styles),
                    contentAlignment = ActionHandler.parseAlignment(styles?.contentAlignment)
                ) {
                    children.forEach { child ->
                        WidgetRenderer.renderWidget(
                            widget = child,
                            launchAction = launchAction,
                            onFilesPicked = onFilesPicked,
                            onRate = onRate
                        )
                    }
                }
            }
        }

        "scroll" -> {
            Box(modifier = modifier) {
                LazyColumn(
                    modifier = Modifier.applyStyle(styles),
                    verticalArrangement = ActionHandler.parseVerticalArrangement(styles?.verticalArrangement),
                    horizontalAlignment = ActionHandler.parseHorizontalAlignment(styles?.horizontalAlignment)
                ) {
                    // The lazy list composes only visible children. Items are keyed by position,
                    // so reordering children recomposes by index.
                    items(children) { child: Screen ->
                        WidgetRenderer.renderWidget(
                            widget = child,
                            launchAction = launchAction,
                            onFilesPicked = onFilesPicked,
                            onRate = onRate
                        )
                    }
                }
            }
        }

        "cardRow" -> {
            // Children line up in a Row inside the Card, as cardColumn stacks them in a Column.
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(Dp(styles?.cornerShape ?: 0f)),
                elevation = Dp(styles?.elevation ?: 0f)
            ) {
                // This Row gets no arrangement or alignment from styles, and the Card takes no
                // applyStyle. Only cornerShape and elevation are read.
                Row {
                    children.forEach { child ->
                        WidgetRenderer.renderWidget(
                            widget = child,
                            launchAction = launchAction,
                            onFilesPicked = onFilesPicked,
                            onRate = onRate
                        )
                    }
                }
            }
        }

        "cardColumn" -> {
            // A missing cornerShape or elevation falls back to 0f, giving square corners and no
            // shadow.
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(Dp(styles?.cornerShape ?: 0f)),
                elevation = Dp(styles?.elevation ?: 0f)
            ) {
                Column {
                    children.forEach { child ->
                        WidgetRenderer.renderWidget(
                            widget = child,
                            launchAction = launchAction,
                            onFilesPicked = onFilesPicked,
                            onRate = onRate
                        )
                    }
                }
            }
        }

        else -> {
            // The node itself is passed as the widget, so its children are not iterated here. The
            // margin and click modifier built above is not applied on this path.
            WidgetRenderer.renderWidget(
                widget = rootView,
                launchAction = launchAction,
                onFilesPicked = onFilesPicked,
                onRate = onRate
            )
        }
    }
}
