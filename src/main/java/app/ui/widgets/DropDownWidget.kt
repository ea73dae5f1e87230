/*
 * Renders a styled dropdown for a Screen: a tappable row with the selected text and an arrow icon,
 * above a DropdownMenu whose content DropdownMenuContent builds. Two remembered states tie the
 * parts together. expandedState drives the icon and the menu's expanded flag, and it is passed to
 * every click and dismiss action. selectedTextState holds the shown text and is passed, with
 * onTextChange, to the menu content. Before drawing, the variable's default value is reported
 * through onTextChange when UploadState has nothing stored for its key.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow.UploadState
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

@Composable
fun dropDown(viewObject: Screen, onTextChange: (String) -> Unit) {
    // The menu starts closed, and remember keeps the flag across recompositions.
    val expandedState = remember { mutableStateOf(false) }
    // Starts from the variable's value, or an empty string when the variable or its value is null;
    // because it is remembered, it ignores later changes to viewObject.
    val selectedTextState = remember { mutableStateOf(viewObject.variable?.value.orEmpty()) }

    val variable = viewObject.variable
    val key = variable?.key
    val defaultValue = variable?.value

    // Report the variable's default value while nothing is stored for its key yet
    if (!key.isNullOrEmpty() && UploadState.enteredValues[key] == null && defaultValue != null) {
        // This runs in the composition body, so it fires again on each recomposition until
        // UploadState.enteredValues holds the key; for example, key "city" with default "Paris"
        // and no entry calls onTextChange("Paris").
        onTextChange(defaultValue)
    }

    val isExpanded = isExpanded(expandedState)
    // Up arrow while open, down arrow while closed.
    val icon = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
    val style = viewObject.platform?.android?.style

    Box(Modifier.marginPadding(style), contentAlignment = Alignment.TopStart) {
        Column(
            Modifier
                .applyStyle(viewObject.platform?.android?.style)
                .clickable(onClick = ToggleStateAction(expandedState)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Missing style values fall back to black text, 17 sp and no line limit.
                Text(
                    text = selectedTextState.value,
                    Modifier.padding(end = 8.dp),
                    color = viewObject.platform?.android?.style?.color?.let { it.parseColor() }
                        ?: Color.Black,
                    fontSize = (viewObject.platform?.android?.style?.textSize ?: 17).sp,
                    fontWeight = parseFontWeight(viewObject.platform?.android?.style?.fontWeight),
                    fontFamily = parseFontFamily(viewObject.platform?.android?.style?.fontFamily),
                    textAlign = parseTextAlign(viewObject.platform?.android?.style?.textAlign),
                    overflow = parseTextOverflow(viewObject.platform?.android?.style?.overflow),
                    maxLines = viewObject.platform?.android?.style?.maxLines ?: Int.MAX_VALUE
                )
                // The icon has its own clickable, so a tap on the arrow goes to ToggleFlagAction
                // rather than the column's ToggleStateAction.
                Icon(
                    icon, "contentDescription",
                    Modifier.clickable(onClick = ToggleFlagAction(expandedState))
                )
            }

            // Because the content shares selectedTextState and expandedState, any change it makes
            // shows up in the Text and the menu's open state on recomposition.
            DropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = ResetFlagAction(expandedState),
                content = {
                    DropdownMenuContent(
                        viewObject,
                        selectedTextState,
                        onTextChange,
                        expandedState
                    )(this)
                }
            )
        }
    }
}

/**
 * Reading .value here during composition subscribes the caller to the flag.
 */
fun isExpanded(expandedState: MutableState<Boolean>): Boolean {
    return expandedState.value
}
