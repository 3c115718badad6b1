/*
 * Declares one static method that takes an Android Context and has an empty body.
 */
package hhh.xiaoge;

import android.content.Context;

public class ContextHandler {
    public static void xiaoge(final Context context) {
    }
}
