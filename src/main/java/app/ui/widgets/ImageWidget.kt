/*
 * Draws a screen element either as one of a few sharp material icons or as a remotely loaded
 * image, inside a box styled from the element's Android style. The icon is picked by exact match
 * on iconName. Any other value, null included, falls through to loading data.url with Coil through
 * the image loader taken from the composition.
 */
package app.ui.widgets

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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import app.settings.ActionHandler
import app.theme.parseColor
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import io.tormera.android.data.models.v2.Screen

@Composable
fun ImageWidget(viewObject: Screen) {
    // The same style object drives the outer box here and the inner content through
    // applyStyle.
    val updatedModifier = Modifier.applyStyle(viewObject.platform?.android?.style)

    // The child is pinned to the top start corner, which only shows when the child is smaller than
    // the styled box.
    Box(modifier = updatedModifier, contentAlignment = Alignment.TopStart) {

        // Only three names map to a vector, and the match is case-sensitive with the full
        // "Icons.Sharp." prefix, so "Close" alone yields null and an image is requested instead.
        val imageVector: ImageVector? = when (viewObject.platform?.android?.style?.iconName) {
            "Icons.Sharp.ArrowBack" -> Icons.Sharp.ArrowBack
            "Icons.Sharp.Close" -> Icons.Sharp.Close
            "Icons.Sharp.ArrowForwardIos" -> Icons.Sharp.ArrowForwardIos
            else -> null
        }
        if (imageVector != null) {
            // The tint falls back to "#000000" when the style or its tint is absent, so an icon is
            // black unless a tint is set.
            Icon(
                imageVector = imageVector,
                contentDescription = "icon",
                modifier = Modifier.applyStyle(viewObject.platform?.android?.style),
                tint = (viewObject.platform?.android?.style?.tint ?: "#000000").parseColor()
            )
        } else
            Image(
                painter = rememberImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = viewObject.data?.url)
                        .build(),
                    imageLoader = LocalImageLoader.current
                ),
                contentDescription = "url",
                modifier = Modifier.applyStyle(viewObject.platform?.android?.style),
                alignment = ActionHandler.parseAlignment(viewObject.platform?.android?.style?.alignment),
                contentScale = ActionHandler.parseContentScale(viewObject.platform?.android?.style?.contentScale)
            )
    }
}
