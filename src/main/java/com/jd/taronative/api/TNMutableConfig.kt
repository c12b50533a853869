package com.jd.taronative.api

/**
 * The settings a host may change on a card container after it is made (handed to the page context).
 */
class TNMutableConfig
