package com.jd.taronative.api.interfaces.view

/**
 * What a card container opens to its host of its page context.
 */
interface TNExternalApi
