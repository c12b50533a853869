/*
 * Keeps composable lambdas as shared singleton values so callers reuse the same instances; each
 * draws the register screen or one fixed LeadingText label.
 */
package com.meltatix.login.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletons {
    object JmRegisterScreenKt {
        /**
         * Ignores the back stack entry it receives.
         */
        val navBackStackEntryContent: @Composable (NavBackStackEntry) -> Unit = {
            JmRegisterScreen()
        }
        val loginAccountLabel: @Composable () -> Unit = {
            LeadingText(label = "登录账号")
        }
        val verificationCodeLabel: @Composable () -> Unit = {
            LeadingText(label = "验证码")
        }
        /**
         * Shows the same text as loginAccountLabel.
         */
        val loginAccountFieldLabel: @Composable () -> Unit = {
            LeadingText(label = "登录账号")
        }
        val loginPasswordLabel: @Composable () -> Unit = {
            LeadingText(label = "登录密码")
        }
    }
}
