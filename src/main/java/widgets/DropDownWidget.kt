/*
 * A composable dropdown that shows a screen variable's current text and opens a menu of choices
 * under it. The starting text is the matching UploadState variable's default, else the stored
 * entered value, else the variable's own value; it is reported through onTextChange while nothing
 * is stored for the key. One remembered Boolean state holds whether the menu is open and is shared
 * by the row click, the arrow icon, the menu's dismissal and DropdownMenuContent.
 * DropdownMenuContent also gets the selected text state and the callback.
 */
package widgets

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow.UploadState
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen

@Composable
fun DropDownWidget(
    viewObject: Screen,
    onTextChange: (String) -> Unit
) {
    // This is null when no screen variable's name equals the key, so a stored value or the
    // variable's own value is used instead.
    val screenVariable = UploadState.screenVariables.find { it.name == viewObject.variable?.key }
    // This stays null when nothing is stored under the key; a stored value is turned into text
    // with toString.
    val persistedValue = UploadState.enteredValues[viewObject.variable?.key]?.toString()
    // A variable default wins; without one the stored entered value is used.
    val initialValue   = screenVariable?.defaultValue ?: persistedValue

    // The menu starts closed, and this one state object drives the arrow icon, the menu's expanded
    // flag and every handler below.
    val isDropdownExpanded = remember { mutableStateOf(false) }
    // The initial text is read only on first composition, so later changes to the entered values do
    // not replace what the user has picked.
    val selectedText       = remember { mutableStateOf(initialValue ?: viewObject.variable?.value.orEmpty()) }

    // Reports the starting value while nothing is stored yet for this key
    if (!viewObject.variable?.key.isNullOrEmpty() && UploadState.enteredValues[viewObject.variable?.key] == null) {
        // The fallback order matches the initial text: default or stored value first, then the
        // variable's own value, and nothing is sent when both are null. This runs on each
        // recomposition until a value is stored for the key.
        initialValue?.let { onTextChange(it) } ?: viewObject.variable?.value?.let { onTextChange(it) }
    }

    val isExpanded  = isDropdownExpanded
    // The key is the same remembered state object on every recomposition, so this handler is built
    // only once.
    val toggleExpanded  = remember(isExpanded) { ToggleBoolState(isExpanded) }

    val arrowIcon  = if (isDropdownExpanded.value) Icons.Filled.KeyboardArrowUp
    else Icons.Filled.KeyboardArrowDown
    val iconDesc = "contentDescription"
    val onIconClick = remember(isExpanded) { ToggleBoolStateAlt(isExpanded) }

    // The margin is null when the Android platform style or any step below it is missing, and it
    // is passed to applyPadding as it is.
    val margin = viewObject.style?.platformStyle?.let {
        it.android?.style?.margin
    }

    Box(modifier = Modifier.applyPadding(margin), contentAlignment = Alignment.TopStart) {
        // The whole column takes clicks, while the arrow icon has its own handler built from the
        // same state.
        val styleModifier = Modifier.applyStyle(viewObject.style).clickable(onClick = toggleExpanded)
        Column(
            modifier = styleModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = selectedText.value,
                    color = viewObject.style?.commonStyle?.color?.let { colorString ->
                        colorString.parseColor()
                    } ?: Color.Black,
                    fontSize = (viewObject.style?.platformStyle?.let { it.android?.style?.textSize } ?: 17).sp,
                    fontWeight = ActionHandler.parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
                    fontFamily = ActionHandler.parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
                    maxLines = viewObject.style?.platformStyle?.let {
                        // Without a set limit the text may wrap over any number of lines.
                        it.android?.style?.maxLines
                    } ?: Int.MAX_VALUE,
                    modifier = Modifier.padding(0.dp, 0.dp, 8.dp, 0.dp),
                    overflow = ActionHandler.parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),
                    textAlign = ActionHandler.parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),
                )

                Icon(imageVector = arrowIcon, contentDescription = iconDesc, modifier = Modifier.clickable(onClick = onIconClick))

            }

            // Closing the menu from outside goes through a handler built on the shared expanded
            // state.
            val onExpandedChange = remember(isExpanded) { ResetFlagAction(isExpanded) }

            DropdownMenu(
                expanded = isDropdownExpanded.value,
                onDismissRequest = onExpandedChange,
            ) {
                // DropdownMenuContent returns a function that is called with the menu's column
                // scope. It gets the same text and expanded states, so it can change the shown
                // text and the open flag directly.
                DropdownMenuContent(
                    screen = viewObject,
                    selectedValueState = selectedText,
                    onItemSelected = onTextChange,
                    menuExpandedState = isDropdownExpanded
                )(this)

            }
        }
    }
}
