/*
 * Renders one element of a Screen model as either a Material vector icon or a remote image inside
 * a Box. The Android margin becomes padding on the Box. An iconName matching one of three known
 * strings selects an icon drawn with the configured tint. Any other value, including none, loads
 * viewObject.data?.url through Coil, using alignment and content scale parsed by ActionHandler.
 * Style modifiers go on the inner icon or image, not on the Box.
 */
package widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.material.icons.sharp.ArrowForwardIos
import androidx.compose.material.icons.sharp.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.settings.ActionHandler
import app.theme.parseColor
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import io.tormera.android.data.models.v1.Screen

@Composable
fun ImageWidget(viewObject: Screen) {
    val margin = viewObject.style?.platformStyle?.android?.style?.margin

    var modifier: Modifier = Modifier
    // The margin is applied as padding on the outer Box, kept apart from the child's own style
    // modifier.
    modifier = modifier.applyPadding(margin)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val iconName = viewObject.style?.platformStyle?.android?.style?.iconName

        // Only exact matches of these three strings yield an icon; any other name, or a null
        // iconName, gives null and routes to the image branch.
        val icon = when (iconName) {
            "Icons.Sharp.Close" -> Icons.Sharp.Close
            "Icons.Sharp.ArrowBack" -> Icons.Sharp.ArrowBack
            "Icons.Sharp.ArrowForwardIos" -> Icons.Sharp.ArrowForwardIos

            else -> null
        }

        if (icon != null) {


            val iconModifier = Modifier.applyStyle(viewObject.style)
            // Falls back to black when no tint is configured
            val tintColor =
                (viewObject.style?.platformStyle?.android?.style?.tint ?: "#000000").parseColor()

            Icon(
                imageVector = icon,
                contentDescription = "icon",
                modifier = iconModifier,
                tint = tintColor
            )


        } else {
            // The request is built with the current Context and loaded by the composition-local
            // image loader.
            val painter =
                rememberImagePainter(
                    ImageRequest.Builder(
                        LocalContext.current
                    ).data(
                        viewObject.data?.url
                    ).build(),
                    LocalImageLoader.current
                )

            val imageModifier = Modifier.applyStyle(viewObject.style)

            // Missing contentScale and alignment values are passed to ActionHandler as null.
            val contentScaleValue =
                ActionHandler.parseContentScale(viewObject.style?.platformStyle?.android?.style?.contentScale)

            Image(
                painter = painter,
                contentDescription = "url",
                modifier = imageModifier,
                alignment = ActionHandler.parseAlignment(viewObject.style?.platformStyle?.android?.style?.alignment),
                contentScale = contentScaleValue
            )

        }

    }
}
