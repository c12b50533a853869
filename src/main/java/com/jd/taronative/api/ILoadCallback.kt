package com.jd.taronative.api

import com.jd.taronative.api.interfaces.LoadCallback

/**
 * The answer of a card's asynchronous load: drawn, or failed with its error.
 */
interface ILoadCallback : LoadCallback
