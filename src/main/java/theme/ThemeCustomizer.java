/*
 * Single-method hook through which an implementer applies its own style.
 */
package theme;

/**
 * 定义自定义样式接口
 *
 */
public interface ThemeCustomizer {
    void customTheme();
}
