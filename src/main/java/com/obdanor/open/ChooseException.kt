package com.obdanor.open

/** A file choice that failed for a reason the user is told (its message). */
class ChooseException(message: String) : Exception(message)
