/*
 * Wraps app content in a Material 3 theme whose density is scaled to a 375-unit design width.
 * NutTheme sets whether the window fits system insets, picks the dark or light scheme, and styles
 * the status and navigation bars through the Accompanist controller. It then passes control to
 * NutCompositionLocalProvider, which overrides LocalDensity and supplies TestColors before
 * MaterialTheme and Surface render the content. The shape and typography values are shared at file
 * level and also returned by getShapes and getTypography.
 */
package com.jd.nut.components.theme

import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private const val designWidth = 375f //设计稿的宽度
/**
 * The first two positional arguments are primary and onPrimary, so onPrimary is blackAlpha070
 * here.
 */
private val darkColors = darkColorScheme(ThemeColors.blackAlpha030,ThemeColors.blackAlpha070,secondary = ThemeColors.blackAlpha050,background = ThemeColors.blackAlpha070)

/**
 * Takes the same arguments as the dark scheme, so the two differ only in the roles left at library
 * defaults.
 */
private val lightColors =  lightColorScheme(ThemeColors.blackAlpha030,ThemeColors.blackAlpha070,secondary = ThemeColors.blackAlpha050,background = ThemeColors.blackAlpha070)

private val typography = Typography(
    displayLarge = TextStyle(),
    displayMedium = TextStyle(),
    displaySmall = TextStyle(),
    headlineLarge = TextStyle(),
    headlineMedium = TextStyle(),
    headlineSmall = TextStyle(),
    bodyLarge = TextStyle(fontFamily = FontFamily.SansSerif)
)

/**
 * Positional order is extraSmall, small, medium, large, extraLarge.
 */
private val shapes = Shapes(RoundedCornerShape(2.dp), RoundedCornerShape(4.dp), RoundedCornerShape(6.dp), RoundedCornerShape(8.dp), RoundedCornerShape(12.dp))


@Composable
fun NutTheme(
    window: Window,
    isFitSystem: Boolean = true,
    statusBarColor: Color = ThemeColors.whiteAlpha100,
    darkIcons: Boolean = true,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Runs on every recomposition rather than inside an effect; with false, content is laid out
    // behind the system bars.
    WindowCompat.setDecorFitsSystemWindows(window,isFitSystem)
    val colors = if (darkTheme) {
        darkColors
    } else {
        lightColors
    }
    // Built from the chosen scheme's onPrimary, so LocalTestColor follows darkTheme.
    val testColors = TestColors(colors.onPrimary)
    SideEffect { }
    val systemUiController = rememberSystemUiController()


    // Keyed on the controller, darkTheme, statusBarColor and darkIcons, so a change to any of them
    // reapplies the status bar style.
    LaunchedEffect(systemUiController, darkTheme, statusBarColor, darkIcons) {
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = darkIcons
        )
        // The navigation bar is set to white whatever darkTheme is.
        systemUiController.setNavigationBarColor(Color.White)
    }
    NutCompositionLocalProvider(testColors = testColors){
        MaterialTheme(colorScheme = colors, shapes = shapes, typography = typography) {
            Surface (content = content)
        }
    }



}

@Composable
fun NutCompositionLocalProvider(testColors : TestColors = lightTestColors(),content: @Composable () -> Unit){
    val context = LocalContext.current
    val metrics = context.resources.displayMetrics
    val fontScale = LocalDensity.current.fontScale
    // Density is pixels per dp, so 375.dp spans the full screen width. For example, a 1080px-wide
    // screen gives 2.88. The current fontScale is kept.
    val density = Density(metrics.widthPixels / designWidth, fontScale)
    CompositionLocalProvider(LocalTestColor provides testColors,LocalDensity provides density, content = content)
}

/**
 * This default uses the light scheme even when the system is dark.
 */
private fun lightTestColors(): TestColors = TestColors(lightColors.onPrimary)

fun getShapes(): Shapes{
    return shapes
}

fun getTypography(): Typography{
    return typography
}
