package com.jd.taronative.api.interfaces;

import org.json.JSONObject;

/**
 * The host's reminders for the templates (the basic config's reminder provider): a template adds, checks and
 * removes a reminder by its parameters; the answer goes back to the template's callback.
 */
public interface ITNReminderProvider {
    Object addReminder(JSONObject params);

    Object checkReminder(JSONObject params);

    Object removeReminder(JSONObject params);
}
