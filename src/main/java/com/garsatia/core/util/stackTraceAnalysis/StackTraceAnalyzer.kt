package com.garsatia.core.util.stackTraceAnalysis

object StackTraceAnalyzer {

    /**
     * Filters the stack trace to include only elements whose class name contains the specified substring.
     *
     * @param substring The substring to filter the stack trace elements by.
     * @return A formatted string containing the filtered stack trace lines.
     */
    private fun filterStackTrace(substring: String): String {
        val filteredStackTrace = mutableListOf<StackTraceElement>()
        // The captured trace includes getStackTrace and this object's own frames, so a substring
        // matching this package lists them too.
        val stackTrace = Thread.currentThread().stackTrace
        // An empty substring keeps every frame.
        stackTrace.filter { it.className.contains(substring) }
            .forEach { filteredStackTrace.add(it) }

        return joinStackTrace(filteredStackTrace)
    }

    /**
     * Formats the stack trace by filtering it to include only elements whose class name contains the specified substring.
     *
     * @param substring The substring to filter the stack trace elements by.
     * @return A formatted string containing the filtered stack trace lines.
     */
    fun formatStackTrace(substring: String): String {
        return filterStackTrace(substring)
    }

    /**
     * Joins a list of stack trace elements into a formatted string.
     *
     * @param stackTraceElements The list of stack trace elements to join.
     * @return A formatted string containing the joined stack trace elements.
     */
    private fun joinStackTrace(stackTraceElements: MutableList<StackTraceElement>): String {
        // The prefix is written even for an empty list, so no match yields "\n at " rather than
        // "".
        return stackTraceElements.joinToString(prefix = "\n at ", separator = "\n at ") {
            it.toString()
        }
    }
}
