package processor

/** The engine controller's holder of its processors; the controller hands it out through getProcessorHolder(). */
class ProcessorsHolder
