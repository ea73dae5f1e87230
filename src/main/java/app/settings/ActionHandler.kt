/*
 * Turns string-coded actions and layout or text settings into navigation callbacks and Compose
 * values. handleAction reads an action's type and reports the result through the caller's
 * onNavigate callback. The link, sms, phone and email types build a URI that is sent last as
 * OPEN_BROWSER. The alert and default branches first store the variable's value in enteredValues
 * under its key. The parse functions are plain lookups from a string to a Compose constant, and
 * unknown or null input gets a default value or null.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import app.flow.enteredValues
import app.flow.alertShown
import app.theme.montserrat

import io.tormera.android.data.models.Action
import io.tormera.android.data.models.Variable

import java.net.URLEncoder

object ActionHandler {

    /**
     * Calls onNavigate at most once per call. Direct events are sent inside the when, and link
     * events are sent after it. A null action has a null actionType, so it takes the else branch
     * and advances to the next page.
     */
    fun handleAction(
        action: Action?, variable: Variable?,
        onNavigate: (NavigationEvent, Any?) -> Unit
    ) {
        // Only the link, sms, phone and email branches set this; every other branch leaves it
        // null, so no OPEN_BROWSER is sent for them.
        var link: String? = null
        // Reset on every action so only the alert branch leaves alertShown set.
        alertShown.value = false
        // Matching is exact and case-sensitive, so "Link" or "SMS" falls into the else branch and
        // is treated as a page advance.
        when (action?.actionType) {
            "goBack" -> onNavigate(NavigationEvent.GO_BACK, null)
            "callback" -> onNavigate(NavigationEvent.CALL_BACK, action.actionData)
            "zendesk" -> onNavigate(NavigationEvent.ZENDESK, null)
            "pickFile" -> onNavigate(NavigationEvent.PICK_FILE, null)
            "close" -> onNavigate(NavigationEvent.CLOSE, null)
            "link" -> link = action.actionData?.url
            "sms" -> link = if (action.actionData?.phoneNum == null) {
                // With no phone number no link is built, so the action has no effect beyond
                // resetting alertShown.
                null
            } else {
                "sms:" + action.actionData!!.phoneNum + "?body=" + URLEncoder.encode(action.actionData!!.value, "utf-8").replace("+", "%20")
            }
            "phone" -> link = if (action.actionData?.phoneNum == null) {
                null
            } else {
                "tel:" + action.actionData!!.phoneNum
            }
            "email" -> link = if (action.actionData?.email == null) {
                // With no email address no link is built and nothing is sent.
                null
            } else {
                "mailto:" + action.actionData!!.email + "?subject=" + URLEncoder.encode(action.actionData!!.value, "utf-8").replace("+", "%20")
            }
            "alert" -> {
                // With a null variable, both the key and the value written are null.
                enteredValues[variable?.key] = variable?.value
                // Set before onNavigate so the handler of NEXT_PAGE_ALERT already sees the flag as
                // true.
                alertShown.value = true
                onNavigate(NavigationEvent.NEXT_PAGE_ALERT, null)
            }
            else -> {
                // Stored before navigating so the value is already recorded when NEXT_PAGE is
                // handled.
                enteredValues[variable?.key] = variable?.value
                onNavigate(NavigationEvent.NEXT_PAGE, null)
            }
        }
        // A "link" action whose url is null ends here with nothing sent.
        if (link != null) {
            onNavigate(NavigationEvent.OPEN_BROWSER, link)
        }
    }

    /**
     * "Center" has no case of its own; it, null and any unknown name all give Alignment.Center.
     */
    fun parseAlignment(alignment: String?): Alignment =
        when (alignment) {
            "TopStart" -> Alignment.TopStart
            "TopCenter" -> Alignment.TopCenter
            "TopEnd" -> Alignment.TopEnd
            "CenterStart" -> Alignment.CenterStart
            "CenterEnd" -> Alignment.CenterEnd
            "BottomStart" -> Alignment.BottomStart
            "BottomCenter" -> Alignment.BottomCenter
            "BottomEnd" -> Alignment.BottomEnd
            else -> Alignment.Center
        }

    /**
     * "Fit" is reached only through the else branch, as are null and unknown names.
     */
    fun parseContentScale(contentScale: String?): ContentScale =
        when (contentScale) {
            "Crop" -> ContentScale.Crop
            "FillHeight" -> ContentScale.FillHeight
            "FillWidth" -> ContentScale.FillWidth
            "FillBounds" -> ContentScale.FillBounds
            "Inside" -> ContentScale.Inside
            "None" -> ContentScale.None
            else -> ContentScale.Fit
        }

    /**
     * Case is mixed: "Bottom" is capitalised while the rest are lower camel case, so "bottom"
     * gives Arrangement.Top.
     */
    fun parseVerticalArrangement(arrangement: String?): Arrangement.Vertical =
        when (arrangement) {
            "Bottom" -> Arrangement.Bottom
            "center" -> Arrangement.Center
            "spaceBetween" -> Arrangement.SpaceBetween
            "spaceAround" -> Arrangement.SpaceAround
            "spaceEvenly" -> Arrangement.SpaceEvenly
            else -> Arrangement.Top
        }

    /**
     * "start", null and unknown names all give Arrangement.Start.
     */
    fun parseHorizontalArrangement(arrangement: String?): Arrangement.Horizontal =
        when (arrangement) {
            "center" -> Arrangement.Center
            "end" -> Arrangement.End
            "spaceBetween" -> Arrangement.SpaceBetween
            "spaceAround" -> Arrangement.SpaceAround
            "spaceEvenly" -> Arrangement.SpaceEvenly
            else -> Arrangement.Start
        }

    /**
     * "top" is not listed and reaches Alignment.Top only as the default.
     */
    fun parseVerticalAlignment(alignment: String?): Alignment.Vertical =
        when (alignment) {
            "bottom" -> Alignment.Bottom
            "centerVertically" -> Alignment.CenterVertically
            else -> Alignment.Top
        }

    fun parseHorizontalAlignment(alignment: String?): Alignment.Horizontal =
        when (alignment) {
            "end" -> Alignment.End
            "centerHorizontally" -> Alignment.CenterHorizontally
            else -> Alignment.Start
        }

    /**
     * "None" and unknown names both give KeyboardCapitalization.None.
     */
    fun parseKeyboardCapitalization(capitalization: String?): KeyboardCapitalization =
        when (capitalization) {
            "Characters" -> KeyboardCapitalization.Characters
            "Sentences" -> KeyboardCapitalization.Sentences
            "Words" -> KeyboardCapitalization.Words
            else -> KeyboardCapitalization.None
        }

    /**
     * "Text" is listed explicitly and is also the fallback.
     */
    fun parseKeyboardType(keyboardType: String?): KeyboardType =
        when (keyboardType) {
            "Text" -> KeyboardType.Text
            "Ascii" -> KeyboardType.Ascii
            "Number" -> KeyboardType.Number
            "Phone" -> KeyboardType.Phone
            "Uri" -> KeyboardType.Uri
            "Email" -> KeyboardType.Email
            "Password" -> KeyboardType.Password
            "NumberPassword" -> KeyboardType.NumberPassword
            else -> KeyboardType.Text
        }

    /**
     * "None" maps to ImeAction.None, while null or unknown input gives ImeAction.Default, so the
     * two are not interchangeable.
     */
    fun parseImeAction(imeAction: String?): ImeAction =
        when (imeAction) {
            "Go" -> ImeAction.Go
            "Done" -> ImeAction.Done
            "Next" -> ImeAction.Next
            "Search" -> ImeAction.Search
            "Send" -> ImeAction.Send
            "Previous" -> ImeAction.Previous
            "None" -> ImeAction.None
            else -> ImeAction.Default
        }

    fun parseTextOverflow(overflow: String?): TextOverflow =
        when (overflow) {
            "visible" -> TextOverflow.Visible
            "ellipsis" -> TextOverflow.Ellipsis
            else -> TextOverflow.Clip
        }

    /**
     * Unlike the layout parsers, this returns null for unknown names, so the caller decides what
     * font applies. Only "Montserrat" is capitalised.
     */
    fun parseFontFamily(fontFamily: String?): FontFamily? =
        when (fontFamily) {
            "Montserrat" -> montserrat
            "default" -> FontFamily.Default
            "sansSerif" -> FontFamily.SansSerif
            "serif" -> FontFamily.Serif
            "monospace" -> FontFamily.Monospace
            "cursive" -> FontFamily.Cursive
            else -> null
        }

    /**
     * Returns null rather than a default for null or unknown input.
     */
    fun parseTextAlign(textAlign: String?): TextAlign? =
        when (textAlign) {
            "start" -> TextAlign.Start
            "end" -> TextAlign.End
            "left" -> TextAlign.Left
            "right" -> TextAlign.Right
            "center" -> TextAlign.Center
            "justify" -> TextAlign.Justify
            else -> null
        }

    /**
     * Returns null for unknown names; "normal" is needed to get FontWeight.Normal explicitly.
     */
    fun parseFontWeight(fontWeight: String?): FontWeight? =
        when (fontWeight) {
            "normal" -> FontWeight.Normal
            "bold" -> FontWeight.Bold
            "thin" -> FontWeight.Thin
            "light" -> FontWeight.Light
            "extraLight" -> FontWeight.ExtraLight
            "semiBold" -> FontWeight.SemiBold
            "extraBold" -> FontWeight.ExtraBold
            "medium" -> FontWeight.Medium
            "black" -> FontWeight.Black
            else -> null
        }
}
