package app.proxy

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * A callable element wrapping a reflective [Member], exposing its return type,
 * its parameters and a way to invoke it.
 */
interface Callable {
    /** The underlying JVM [Member]. */
    fun getMember(): Member

    /** The return type of this callable. */
    fun getReturnType(): Type

    /** The parameters of this callable. */
    fun getParameters(): List<*>

    /** The number of arguments a call takes: one per parameter. */
    val countArguments: Int get() = getParameters().size

    /**
     * Invokes the underlying member with the provided arguments.
     *
     * @param args the arguments to pass to the member.
     * @return the result of the invocation.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /**
     * Companion object containing shared static utility for [Callable].
     */
    companion object CallableArgs {
        /**
         * Validates the number of arguments passed to the [Callable].
         *
         * @param callable the target [Callable].
         * @param args the arguments to validate.
         * @throws IllegalArgumentException if the number of arguments does not match.
         */
        fun checkArgs(callable: Callable, args: Array<Any?>) {
            // Only the argument count is compared, not the argument types. A callable that takes
            // no arguments passes only with an empty array.
            require(callable.countArguments == args.size) {
                "Callable expects ${callable.countArguments} arguments, but ${args.size} were provided."
            }
        }
    }
}
