/*
 * Event carrying an account pin and its new integer filter value.
 */
package jd.dd.eventdata

class EventFilterChange(val pin: String, val filter: Int)
