/* Stand-in for the Meizu push SDK (not served): a status the app's receivers take and do not read. */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
}
