/*
 * Subclass of the push SDK's PushService with no overrides.
 */
package com.galtetra.push;

import com.igexin.sdk.PushService;

public class MyGeTuiService extends PushService {
}
